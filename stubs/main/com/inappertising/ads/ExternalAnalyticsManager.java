// Stand-in for the inappertising ad and analytics SDK, which no registry serves: it sends nothing
// and only logs each event it is given.
package com.inappertising.ads;

import android.util.Log;

import java.util.Map;

public class ExternalAnalyticsManager {
    public static final String TAG = "ExternalAnalytics";

    public static void sendOnlyAppMetricsEvent(String eventName, Map<String, ?> params) {
        Log.i(TAG, eventName + " " + params);
    }
}
