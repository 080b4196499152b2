/*
 * Stand-in for the Unity Ads SDK (com.unity3d.ads), an ad service; no network, no real ads.
 * initialize with a game id that is not empty makes every placement the app has asked about
 * ready and announces each through onUnityAdsReady; an empty game id reports an error. Showing a
 * ready placement reports it started, then finished COMPLETED. Callbacks come on the main thread.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static IUnityAdsListener listener;

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, final String gameId, final IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        post(new Runnable() {
            @Override
            public void run() {
                if (gameId == null || gameId.isEmpty()) {
                    adsListener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "Unity Ads: empty game id");
                    return;
                }
                ready.addAll(asked);
                // A copy, since a listener may show (and so take) a placement while they are announced.
                for (String placement : ready.toArray(new String[0])) {
                    adsListener.onUnityAdsReady(placement);
                }
            }
        });
    }

    public static void show(Activity activity, final String placementId) {
        final IUnityAdsListener current = listener;
        if (current == null) {
            return;
        }
        final boolean shown = ready.remove(placementId);
        post(new Runnable() {
            @Override
            public void run() {
                if (!shown) {
                    current.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Unity Ads: placement not ready: " + placementId);
                    return;
                }
                current.onUnityAdsStart(placementId);
                current.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
