// Stand-in for the inappertising ad and analytics SDK, which no registry serves: showing an ad only
// logs that it was shown.
package com.inappertising.ads;

import android.util.Log;

import com.inappertising.ads.ad.mediation.AdControl;

public class Interstitial extends AdControl {
    public static final String TAG = "Interstitial";

    public void showAd() {
        Log.i(TAG, "showAd");
    }
}
