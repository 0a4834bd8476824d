/*
 * Static holder for one fullscreen interstitial ad. loadFullscreen creates it with a listener that
 * tracks whether an ad is ready. showInterstitial shows the ad only when it is ready, sending an
 * analytics impression event first. isLoadInterstitial exposes the same readiness flag.
 */
package drums.kit.simple.utils;

import android.app.Activity;
import android.util.Log;

import com.inappertising.ads.ExternalAnalyticsManager;
import com.inappertising.ads.Interstitial;
import com.inappertising.ads.SDKManager;
import com.inappertising.ads.ad.mediation.AdControl;

import java.util.Collections;

/**
 * Загрузка и показ полноэкранной рекламы
 */

public class InappertisingUtils {

    private static boolean mLoadInterstitial;
    private static Interstitial mInterstitial;

    public static void loadFullscreen(Activity activity) {
        // Cleared first, so a show requested before the new ad loads does nothing.
        mLoadInterstitial = false;
        SDKManager.AdListener adListener = new SDKManager.AdListener() {
            @Override
            public void onAdLoaded(AdControl adControl) {
                Log.d("TAG", "onAdLoaded ");
                mLoadInterstitial = true;
            }

            @Override
            public void onAdFailedToLoad(String errorMessage, AdControl adControl) {
                Log.d("TAG", "onAdFailedToLoad ");
                mLoadInterstitial = false;
            }

            @Override
            public void onGetReward(AdControl adControl, boolean success) {
                Log.d("TAG", "onGetReward ");
            }
        };
        mInterstitial = SDKManager.createInterstitialAd(activity, adListener);
    }

    public static void showInterstitial() {
        // While the flag is false nothing runs here, so mInterstitial is never touched before
        // loadFullscreen has created it.
        if (mLoadInterstitial) {
            Log.d("TAG", "showInterstitial ");
            ExternalAnalyticsManager.sendOnlyAppMetricsEvent("ad.impression.interstitial", Collections.emptyMap());
            mInterstitial.showAd();
            // Reset after showing, so one loaded ad is shown at most once until the listener
            // reports another load.
            mLoadInterstitial = false;
        }
    }

    public static boolean isLoadInterstitial() {
        return mLoadInterstitial;
    }
}
