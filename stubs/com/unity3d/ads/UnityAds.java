/*
 * Stand-in for Unity Ads, which is not rebuilt here: no network, nothing drawn. It serves every
 * placement: initialize with a game id makes ready each placement asked about with isReady. As in
 * the SDK, the listener of the latest initialize hears of every show. Listeners are told on the
 * main looper.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INVALID_ARGUMENT }

    private static final Set<String> asked = new HashSet<>();
    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener, boolean testMode) {
        listener = unityAdsListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (gameId.isEmpty()) {
                unityAdsListener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "no game id");
                return;
            }
            for (String placementId : new ArrayList<>(asked)) {
                ready.add(placementId);
                unityAdsListener.onUnityAdsReady(placementId);
            }
        });
    }

    /** Shows a ready placement once, to its end; one that is not ready finishes with ERROR. */
    public static void show(Activity activity, String placementId) {
        IUnityAdsListener told = listener;
        boolean shown = ready.remove(placementId);
        if (shown) {
            Log.i("UnityAds", "shown " + placementId);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (told == null) {
                return; // not initialized
            }
            if (shown) {
                told.onUnityAdsStart(placementId);
            }
            told.onUnityAdsFinish(placementId, shown ? FinishState.COMPLETED : FinishState.ERROR);
        });
    }
}
