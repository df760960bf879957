package com.sydetor.wallpaperhd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Static ad state shared by two independent slots. handsome loads an ad and shows it as soon as it
 * loads, through overly. hashmat only preloads an ad, which pains checks and constants shows.
 * scoop and scandal must both run before anything else: adNetwork, the three type strings and
 * dateDash start out null.
 */
public class michele {

    private static AdRequest adRequest;
    private static InterstitialAd facebookInterstitialSecondary;
    public static String nite;
    public static String texts;
    private static Context appContext;
    private static String adNetwork;
    private static Activity adActivity;
    private static String adPlacementCache;
    private static int adRequestCount;
    public static com.google.android.gms.ads.InterstitialAd helpdesk;
    private static InterstitialAd facebookInterstitial;
    public static String francesco;
    public static String subjected = "";
    public static String flies = "";
    public static String voucher = "";
    public static String adsense = "";
    private static String facebookType;
    private static String adMobType;
    private static String unityType;
    private static SharedPreferences prefs;
    private static String emptyString;
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitialSecondary;
    private static Activity hostActivity;
    private static boolean fromOverly;
    private static String intervalDefault;
    private static String dateDash;
    public static String naomi;
    private static String errorSuffix;
    private static Context activityContext;
    private static int activityRequestCode;

    /**
     * Only the lowercased network name is kept. It must equal one of the type strings loaded in
     * scandal exactly, or every dispatch falls into the final else branch.
     */
    public static void scoop(String networkList) {

        adNetwork = networkList.toLowerCase();
    }

    /**
     * Runs once per process: the null check on facebookType skips later calls. Integer.parseInt
     * throws if the stored request code is missing, non-numeric or empty, and that leaves the
     * other fields half set.
     */
    public static void scandal(Activity context) {

        if (facebookType == null) {

            prefs = context.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

            adRequestCount = 0;
            emptyString = "";
            errorSuffix = prefs.getString("jung", emptyString);
            intervalDefault = prefs.getString("intervene", emptyString);
            facebookType = prefs.getString("wing", emptyString);
            adMobType = prefs.getString("packaging", emptyString);
            unityType = prefs.getString("voicemail", emptyString);
            activityRequestCode = Integer.parseInt(prefs.getString("prosecutor", intervalDefault));
            // Removed from java.sql.Date.toString(), which is yyyy-mm-dd. Daily keys therefore
            // carry yyyymmdd and restart from zero each local day.
            dateDash = "-";
        }
    }

    /**
     * Reads today's show count for key, the count that constants and overly increment. It is 0
     * when nothing has been recorded today.
     */
    public static long sanity(Activity hostActivity, String key) {

        String dailyKey = "swapnil" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + key;
        prefs = hostActivity.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);
        return prefs.getLong(dailyKey, 0);
    }

    /**
     * Reads today's count for key that the ad listeners increment on click, leave-application or
     * Unity finish. It is 0 when nothing has been recorded today.
     */
    public static long tides(Activity hostActivity, String key) {

        String dailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + key;
        prefs = hostActivity.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);
        return prefs.getLong(dailyKey, 0);
    }

    /**
     * Decides whether this call should show an ad, and counts every call for key, including ones
     * that return false. With skip=2 and cycle=3, calls 3, 6, 9… return true. A cycle of 0 throws
     * ArithmeticException, and a null Long argument throws NullPointerException on unboxing.
     */
    public static Boolean rutgers(Activity hostActivity, String key, Long skip, Long cycle, Long recentClickCount) {

        boolean returnValue;

        prefs = hostActivity.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String countKey = "milfhunter" + key;
        long localCount = prefs.getLong(countKey, 0);
        // The counter is written before the test, so a false result still advances the cycle.
        editor.putLong(countKey, ++localCount).apply();
        prefs = hostActivity.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);
        long clicks = prefs.getLong("rock" + key, 0);
        // Subtracting 1 makes the first call after the skip window hit remainder 0.
        Long condition = localCount - skip - 1;
        if (localCount > skip && condition % cycle == 0 && clicks < recentClickCount) {

            returnValue = true;
        } else {

            returnValue = false;
        }

        return returnValue;
    }

    /**
     * Loads the slot that is shown on load. placementKey becomes the key for the later daily click
     * counts. For Unity, placementGroup must be exactly two '#'-separated parts: the id passed to
     * UnityAds.initialize, then the placement.
     */
    public static void handsome(String placementGroup, Activity context, Long callbackValue, String placementKey) {

        prefs = context.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

        try {
            adActivity = context;
            activityContext = context;

            nite = placementKey;
            naomi = nite;

            adPlacementCache = adPlacementCache;
            // A count above zero is what lets pains report anything but false.
            adRequestCount++;

            if (adNetwork.equals(adMobType)) {

                adMobInterstitialSecondary = new com.google.android.gms.ads.InterstitialAd(context);
                adMobInterstitialSecondary.setAdUnitId(placementGroup);
                adRequest = new AdRequest.Builder().build();
                adMobInterstitialSecondary.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                        if (adMobInterstitialSecondary != null) {
                            // adActivity is the activity of the most recent handsome or hashmat
                            // call, so overly may run against a newer activity than the one that
                            // loaded this ad.
                            overly(adActivity, callbackValue, placementKey);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        System.out.println(errorCode + errorSuffix);
                        if (prefs.getBoolean("diaries",false))
                        {
                            Toast.makeText(activityContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();

                        }

                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {

                        SharedPreferences.Editor editor = prefs.edit();
                        // Each event bumps two daily counters: one per key and one under the
                        // "keystone" key. Both read the stored value rather than the editor. If
                        // the two keys are equal, the second put overwrites the first and the
                        // count rises by 1, not 2.
                        String insideDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + nite;
                        editor.putLong(insideDailyKey, prefs.getLong(insideDailyKey, 0) + 1);

                        String overallDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("keystone", emptyString);
                        editor.putLong(overallDailyKey, prefs.getLong(overallDailyKey, 0) + 1);

                        editor.apply();

                        prefs = adActivity.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                });

                adMobInterstitialSecondary.loadAd(adRequest);

            } else if (adNetwork.equals(facebookType)) {

                facebookInterstitial = new InterstitialAd(context, placementGroup);

                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        System.out.println(adError.getErrorMessage());
                       if (prefs.getBoolean("diaries",false))
                       {
                           Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();

                       }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        // The Facebook ad in this slot is shown straight from the load callback
                        // and skips overly. Its show is not counted as a daily show.
                        if (facebookInterstitial != null)
                            facebookInterstitial.show();

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor editor = prefs.edit();
                        String insideDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + nite;
                        editor.putLong(insideDailyKey, prefs.getLong(insideDailyKey, 0) + 1);

                        String overallDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("keystone", emptyString);
                        editor.putLong(overallDailyKey, prefs.getLong(overallDailyKey, 0) + 1);

                        editor.apply();

                        prefs = adActivity.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

                facebookInterstitial.loadAd();

            } else if (adNetwork.equals(unityType)) {

                String[] idList = placementGroup.split("#");

                subjected = "";
                flies = "";

                if (idList.length == 2) {

                    subjected = idList[0];
                    flies = idList[1];

                    // Initialization is requested only when the placement is not ready yet. If it
                    // is already ready, this call shows nothing.
                    if (!UnityAds.isReady(flies)) {

                        UnityAds.initialize(adActivity, subjected, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                                // flies is static and may be reassigned by a later handsome call
                                // or cleared by pains. Only a placement matching the current value
                                // is shown.
                                if (s.equals(flies)) {
                                    UnityAds.show(adActivity, flies);
                                }

                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

                                // COMPLETED and ERROR both bump the click counters, and SKIPPED
                                // does not. These counters use nite even when hashmat started the
                                // load.
                                if (finishState == UnityAds.FinishState.COMPLETED) {

                                    SharedPreferences.Editor editor = prefs.edit();

                                    String insideDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + nite;
                                    editor.putLong(insideDailyKey, prefs.getLong(insideDailyKey, 0) + 1);

                                    String overallDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("keystone", emptyString);
                                    editor.putLong(overallDailyKey, prefs.getLong(overallDailyKey, 0) + 1);

                                    editor.apply();

                                    prefs = adActivity.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {

                                    SharedPreferences.Editor editor = prefs.edit();

                                    String insideDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + nite;
                                    editor.putLong(insideDailyKey, prefs.getLong(insideDailyKey, 0) + 1);

                                    String overallDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("keystone", emptyString);
                                    editor.putLong(overallDailyKey, prefs.getLong(overallDailyKey, 0) + 1);

                                    editor.apply();

                                    prefs = adActivity.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

                                }

                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

                                System.out.println(s);
                                if (prefs.getBoolean("diaries",false))
                                    Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                            }
                        },prefs.getBoolean("diaries",false));

                    }

                } else {
                    // Error
                    if (prefs.getBoolean("diaries",false))
                        Toast.makeText(activityContext, prefs.getString("hsbc", emptyString), Toast.LENGTH_LONG).show();

                }

            }
        }
        catch (Exception ex)
        {
            System.out.println(ex.getMessage());
            if (prefs.getBoolean("diaries",false))
            {
                Toast.makeText(activityContext, ex.getMessage(), Toast.LENGTH_LONG).show();

            }

        }

    }

    /**
     * Preloads the slot that constants later shows. key becomes the daily click key. Nothing is
     * shown here, and the Unity listener's ready callback is empty.
     */
    public static void hashmat(String placementGroup, Activity context, String key) {

        prefs = context.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

        try {
            adActivity = context;
            activityContext = context;

            adPlacementCache = adPlacementCache;

            francesco = key;
            naomi = francesco;

            adRequestCount++;

            if (adNetwork.equals(adMobType)) {

                helpdesk = new com.google.android.gms.ads.InterstitialAd(context);
                helpdesk.setAdUnitId(placementGroup);
                adRequest = new AdRequest.Builder().build();
                helpdesk.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        Log.e("identify", errorCode + errorSuffix);
                        if (prefs.getBoolean("diaries",false))
                        {
                            Toast.makeText(activityContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {

                        SharedPreferences.Editor editor = prefs.edit();
                        String insideDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + francesco;
                        editor.putLong(insideDailyKey, prefs.getLong(insideDailyKey, 0) + 1);

                        String overallDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("keystone", emptyString);
                        editor.putLong(overallDailyKey, prefs.getLong(overallDailyKey, 0) + 1);

                        editor.apply();

                        prefs = adActivity.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onAdClosed() {

                    }
                });

                helpdesk.loadAd(adRequest);

            } else if (adNetwork.equals(facebookType)) {

                facebookInterstitialSecondary = new InterstitialAd(context, placementGroup);

                facebookInterstitialSecondary.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        Log.e("identify", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("diaries",false))
                        {
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();

                        }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor editor = prefs.edit();
                        String insideDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + francesco;
                        editor.putLong(insideDailyKey, prefs.getLong(insideDailyKey, 0) + 1);

                        String overallDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("keystone", emptyString);
                        editor.putLong(overallDailyKey, prefs.getLong(overallDailyKey, 0) + 1);

                        editor.apply();

                        prefs = adActivity.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

                facebookInterstitialSecondary.loadAd();

            } else if (adNetwork.equals(unityType)) {

                String[] idList = placementGroup.split("#");

                voucher = "";
                adsense = "";

                if (idList.length == 2) {

                    voucher = idList[0];
                    adsense = idList[1];

                    // Unity ready state is tracked by the SDK, not here. pains reads it through
                    // adsense.
                    if (!UnityAds.isReady(adsense)) {

                        UnityAds.initialize(adActivity, voucher, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

                                if (finishState == UnityAds.FinishState.COMPLETED) {

                                    SharedPreferences.Editor editor = prefs.edit();

                                    String insideDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + nite;
                                    editor.putLong(insideDailyKey, prefs.getLong(insideDailyKey, 0) + 1);

                                    String overallDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("keystone", emptyString);
                                    editor.putLong(overallDailyKey, prefs.getLong(overallDailyKey, 0) + 1);

                                    editor.apply();

                                    prefs = adActivity.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {

                                    SharedPreferences.Editor editor = prefs.edit();

                                    String insideDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + nite;
                                    editor.putLong(insideDailyKey, prefs.getLong(insideDailyKey, 0) + 1);

                                    String overallDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("keystone", emptyString);
                                    editor.putLong(overallDailyKey, prefs.getLong(overallDailyKey, 0) + 1);

                                    editor.apply();

                                    prefs = adActivity.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

                                }

                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

                                System.out.println(s);
                                if (prefs.getBoolean("diaries",false))
                                    Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();

                            }
                        },prefs.getBoolean("diaries",false));

                    }

                }

            }

            else
            {
                if (prefs.getBoolean("diaries",false))
                {
                    Toast.makeText(activityContext, prefs.getString("hsbc", emptyString), Toast.LENGTH_LONG).show();

                }

            }

        }
        catch (Exception ex)
        {
            System.out.println(ex.getMessage());
            Log.e("identify", ex.getMessage() + errorSuffix);
            if (prefs.getBoolean("diaries",false))
            {
                Toast.makeText(activityContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Reports whether the hashmat slot can be shown in context. This is false when nothing has
     * been requested yet, when context is a different activity class from the one that loaded, or
     * when the network is unknown. Exceptions end in false too.
     */
    public static boolean pains(Activity context) {

        boolean returnValue = false;

        if (adActivity == null) {
            return false;
        }

        if (context == null) {
            return false;
        }

        prefs = context.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

        // Activities are compared by local class name, not by instance, so a new instance of the
        // same activity class passes.
        if (!adActivity.getLocalClassName().equals(context.getLocalClassName())) {
            return false;
        }

        try {
            if (adRequestCount == 0) {
                return false;
            }

            if (adNetwork.equals(adMobType)) {

                if (helpdesk == null) {
                    return false;
                }

                return helpdesk.isLoaded();

            } else if (adNetwork.equals(facebookType)) {

                if (facebookInterstitialSecondary == null) {

                    return false;
                }

                return facebookInterstitialSecondary.isAdLoaded();

            } else if (adNetwork.equals(unityType)) {

                // For Unity this also clears the handsome slot's ids, and only the hashmat
                // placement is checked.
                subjected = "";
                flies = "";

                return (UnityAds.isReady(adsense));
            } else {
                if (prefs.getBoolean("diaries",false))
                {
                    Toast.makeText(context, prefs.getString("hsbc", emptyString), Toast.LENGTH_LONG).show();

                }

            }
        }
        catch (Exception ex) {
            Log.e("identify", ex.getMessage() + errorSuffix);
            if (prefs.getBoolean("diaries",false))
            {
                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();

            }

        }

        return returnValue;
    }

    /**
     * Shows the hashmat slot, directly or after the funding activity returns RESULT_OK when
     * callbackValue is not 0. It does nothing but a message when the calling activity class
     * differs from the one that loaded. It throws, inside the try, if neither loader has run yet.
     */
    public static void constants(Activity context, long callbackValue, String key) {

        prefs = context.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

        // This must be set before any path that ends in showLoadedAd, including the later
        // onActivityResult. A constants call made between overly and that result switches which
        // slot is shown.
        fromOverly = false;

        try {
            hostActivity = context;
            appContext = context.getApplicationContext();

            if (!adActivity.getLocalClassName().equals(hostActivity.getLocalClassName())) {

                if (prefs.getBoolean("diaries",false))
                {
                    Toast.makeText(appContext, prefs.getString("dasharathi", emptyString), Toast.LENGTH_LONG).show();

                }

                return;
            }

            texts = key;

            SharedPreferences.Editor editor = prefs.edit();
            // The show is counted before it happens, including when funding is launched first and
            // the ad never appears.
            String insideDailyKey = "swapnil" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + key;
            editor.putLong(insideDailyKey, prefs.getLong(insideDailyKey, 0) + 1);

            String overallDailyKey = "swapnil" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("keystone", emptyString);
            editor.putLong(overallDailyKey, prefs.getLong(overallDailyKey, 0) + 1);

            editor.apply();

            prefs = context.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

            if (callbackValue != 0) {

                Intent intent = new Intent(appContext, funding.class);
                intent.putExtra("barbuda", callbackValue);
                intent.putExtra("hilfiger", prefs.getString("hilfiger", emptyString));
                // Uses the request code read in scandal. onActivityResult must see the same code
                // to continue.
                hostActivity.startActivityForResult(intent, activityRequestCode);
            } else {

                showLoadedAd();

            }

        }
        catch (Exception ex) {

            Log.e("identify", ex.getMessage() + errorSuffix);
            if (prefs.getBoolean("diaries",false))
            {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();

            }

        }

    }

    /**
     * Shows the handsome slot, reached from its AdMob load callback. It uses adActivity and
     * activityContext from the last load, not context, to launch funding.
     */
    public static void overly(Activity context, long callbackValue, String key) {

        prefs = context.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

        fromOverly = true;

        try {

            texts = key;

            SharedPreferences.Editor editor = prefs.edit();
            String insideDailyKey = "swapnil" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + key;
            editor.putLong(insideDailyKey, prefs.getLong(insideDailyKey, 0) + 1);

            String overallDailyKey = "swapnil" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("keystone", emptyString);
            editor.putLong(overallDailyKey, prefs.getLong(overallDailyKey, 0) + 1);

            editor.apply();

            prefs = context.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

            if (callbackValue != 0) {

                // Only this path copies "deductible" into "marketing" before funding. showLoadedAd
                // overwrites it with "modest" right before showing.
                prefs.edit().putString("marketing", prefs.getString("deductible", emptyString)).apply();

                Intent intent = new Intent(activityContext, funding.class);
                intent.putExtra("barbuda", callbackValue);
                intent.putExtra("hilfiger", prefs.getString("hilfiger", emptyString));
                adActivity.startActivityForResult(intent, activityRequestCode);
            } else {

                showLoadedAd();
            }

        } catch (Exception ex) {
            if (prefs.getBoolean("diaries",false))
            {
                Toast.makeText(activityContext, ex.getMessage(), Toast.LENGTH_LONG).show();

            }

        }
    }

    /**
     * AdMob ads are only dereferenced. Facebook ads are destroyed but still referenced, and Unity
     * needs nothing. A null adNetwork skips everything, so this is safe before scoop.
     */
    public static void ordinary(Activity context) {

        try {

            if (adNetwork != null) {

                if (adNetwork.equals(adMobType)) {

                    if (helpdesk != null) {

                        helpdesk = null;
                    }

                    if (adMobInterstitialSecondary != null) {

                        adMobInterstitialSecondary = null;
                    }

                } else if (adNetwork.equals(facebookType)) {

                    if (facebookInterstitialSecondary != null) {

                        facebookInterstitialSecondary.destroy();

                    }

                    if (facebookInterstitial != null) {

                        facebookInterstitial.destroy();

                    }
                } else if (adNetwork.equals(unityType)) {

                } else {
                    if (prefs.getBoolean("diaries",false))
                    {
                        Toast.makeText(context, prefs.getString("hsbc", emptyString), Toast.LENGTH_LONG).show();

                    }

                }
            }
        }
        catch (Exception ex) {
            Log.e("identify", ex.getMessage());
            if (prefs.getBoolean("diaries",false))
            {
                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Must be forwarded from the host activity's onActivityResult. Otherwise ads queued behind
     * funding are never shown.
     */
    static void onActivityResult(int request, int response, Intent data) {

        if (request == activityRequestCode && response == Activity.RESULT_OK) {
            showLoadedAd();
        }

    }

    /**
     * fromOverly picks the slot: true shows the handsome ad, false shows the hashmat ad. A missing
     * ad is skipped silently, except on Unity, where show is always attempted.
     */
    static void showLoadedAd() {

        try {

            String marketingType = prefs.getString("modest", emptyString);

            if (adNetwork.equals(adMobType)) {

                if (fromOverly) {

                    if (adMobInterstitialSecondary != null) {
                        prefs.edit().putString("marketing", marketingType).apply();
                        adMobInterstitialSecondary.show();
                    }
                } else {

                    if (helpdesk != null) {
                        prefs.edit().putString("marketing", marketingType).apply();
                        helpdesk.show();
                    }
                }

            } else if (adNetwork.equals(facebookType)) {

                if (fromOverly) {

                    if (facebookInterstitial != null) {
                        prefs.edit().putString("marketing", marketingType).apply();
                        facebookInterstitial.show();
                    }
                } else {

                    if (facebookInterstitialSecondary != null) {
                        prefs.edit().putString("marketing", marketingType).apply();
                        facebookInterstitialSecondary.show();
                    }
                }

            } else if (adNetwork.equals(unityType)) {

                if (fromOverly) {

                    prefs.edit().putString("marketing", marketingType).apply();
                    UnityAds.show(adActivity, flies);

                } else {

                    prefs.edit().putString("marketing", marketingType).apply();
                    UnityAds.show(adActivity, adsense);

                }

            } else {
                if (prefs.getBoolean("diaries",false))
                {
                    Toast.makeText(appContext, prefs.getString("hsbc", emptyString), Toast.LENGTH_LONG).show();

                }

            }
        }
        catch (Exception ex) {

            Log.e("identify", ex.getMessage());
            if (prefs.getBoolean("diaries",false))
            {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
