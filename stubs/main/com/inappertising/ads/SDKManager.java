// Stand-in for the inappertising ad and analytics SDK, which no registry serves: every interstitial
// it creates reports itself loaded at once.
package com.inappertising.ads;

import android.app.Activity;
import android.util.Log;

import com.inappertising.ads.ad.mediation.AdControl;

public class SDKManager {
    public static final String TAG = "SDKManager";

    public interface AdListener {
        void onAdLoaded(AdControl adControl);

        void onAdFailedToLoad(String errorMessage, AdControl adControl);

        void onGetReward(AdControl adControl, boolean success);
    }

    public static Interstitial createInterstitialAd(Activity activity, AdListener listener) {
        Log.i(TAG, "createInterstitialAd " + activity.getClass().getSimpleName());
        Interstitial interstitial = new Interstitial();
        listener.onAdLoaded(interstitial);
        return interstitial;
    }
}
