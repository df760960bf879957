/*
 * Loads and shows interstitial ads through whichever of the AdMob, Facebook and Unity Ads SDKs
 * matches the lowercased network name, comparing it with type strings read from one
 * SharedPreferences file. Every field is static, so the two slots, the activities, the keys and
 * the preference handle are shared by all callers and by every SDK callback. A show either happens
 * at once or after the funding activity returns, in which case onActivityResult calls
 * showLoadedAd, and showSlotOne decides which slot it uses. Show and click counters are kept per
 * day under a prefix, the date digits and a key, and each is also added to an overall key whose
 * suffix is read from "keystone".
 */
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
 * Static ad state shared by two independent slots. loadAndShow loads an ad and shows it as soon as
 * it loads, through showLoaded. preload only preloads an ad, which isPreloaded checks and
 * showPreloaded shows. setNetwork and init must both run before anything else: adNetwork, the three
 * type strings and dateDash start out null.
 */
public class Ads {

    /**
     * One request object shared by both AdMob slots, rebuilt on every AdMob load before loadAd
     * receives it.
     */
    private static AdRequest adRequest;
    /**
     * The preload slot's Facebook ad. isPreloaded checks it, showLoadedAd shows it when
     * showSlotOne is false, and release destroys it.
     */
    private static InterstitialAd facebookSlotTwo;
    /**
     * Per-key click counter suffix for the loadAndShow slot. The Unity finish handlers of both
     * slots also use it.
     */
    public static String slotOneKey;
    /**
     * Key passed to the most recent showPreloaded or showLoaded, set before that call bumps the
     * show counters.
     */
    public static String shownKey;
    /**
     * Application context of the latest showPreloaded. It builds the funding intent there and is
     * used for Toasts there and in showLoadedAd.
     */
    private static Context appContext;
    /**
     * Null until setNetwork runs. Every dispatch compares it with the type strings using equals,
     * so a null here throws inside each method's try and ends in its catch.
     */
    private static String adNetwork;
    /**
     * Activity of the latest loadAndShow or preload. isPreloaded and showPreloaded compare its
     * class name with the caller's, Unity shows run against it, and showLoaded launches funding
     * from it.
     */
    private static Activity adActivity;
    /**
     * Incremented by each loadAndShow and preload call, and reset to 0 only by init's first run.
     * isPreloaded reads 0 as nothing requested.
     */
    private static int adRequestCount;
    /**
     * The preload slot's AdMob ad. It is replaced on every AdMob preload and set to null by
     * release.
     */
    public static com.google.android.gms.ads.InterstitialAd adMobSlotTwo;
    /**
     * The loadAndShow slot's Facebook ad. Its own load callback shows it, and showLoadedAd can
     * show it again when showSlotOne is true.
     */
    private static InterstitialAd facebookSlotOne;
    /**
     * Click counter suffix for the preload slot's AdMob and Facebook listeners.
     */
    public static String slotTwoKey;
    /**
     * Each Unity id pair is reset to "" on every Unity load and filled only when the placement
     * group splits into exactly two parts at '#'.
     */
    public static String unitySlotOneGameId = "";
    public static String unitySlotOnePlacement = "";
    public static String unitySlotTwoGameId = "";
    public static String unitySlotTwoPlacement = "";
    /**
     * The three type strings come from init. A stored empty string still counts as loaded, because
     * init's guard only checks facebookType for null.
     */
    private static String facebookType;
    private static String adMobType;
    private static String unityType;
    /**
     * Nearly every method and callback reassigns this handle. Each reassignment opens the same
     * file name, so only the Context it came from changes.
     */
    private static SharedPreferences prefs;
    /**
     * Default for every string read, and the replacement used to strip dateDash from dates.
     */
    private static String emptyString;
    /**
     * The loadAndShow slot's AdMob ad. Its onAdLoaded hands off to showLoaded, and showLoadedAd
     * shows it when showSlotOne is true.
     */
    private static com.google.android.gms.ads.InterstitialAd adMobSlotOne;
    /**
     * Activity of the latest showPreloaded, which launches the funding activity for that path.
     */
    private static Activity hostActivity;
    /**
     * Set to true by showLoaded and false by showPreloaded. showLoadedAd reads it either at once
     * or later through onActivityResult.
     */
    private static boolean showSlotOne;
    /**
     * Used only as the fallback string for the request code parse in init.
     */
    private static String intervalDefault;
    /**
     * Removed from java.sql.Date's yyyy-mm-dd text, so daily keys carry yyyymmdd.
     */
    private static String dateDash;
    /**
     * Key from whichever of loadAndShow or preload ran last.
     */
    public static String lastKey;
    /**
     * Appended to AdMob error codes in messages and to logged exception text.
     */
    private static String errorSuffix;
    /**
     * The same activity as adActivity, used as the Context for load callback Toasts and for
     * showLoaded's funding intent.
     */
    private static Context activityContext;
    /**
     * Parsed once in init. onActivityResult must receive this same code for the delayed show to go
     * on.
     */
    private static int activityRequestCode;

    /**
     * Only the lowercased network name is kept. It must equal one of the type strings loaded in
     * init exactly, or every dispatch falls into the final else branch.
     */
    public static void setNetwork(String network) {

        // There is no try here, so a null network throws NullPointerException to the caller.
        // Lowercasing uses the default locale.
        adNetwork = network.toLowerCase();
    }

    /**
     * Reads all configuration from preferences once. Because only facebookType guards the body,
     * repeat calls do nothing, even from another activity.
     */
    public static void init(Activity context) {

        if (facebookType == null) {

            // Every method here opens this same file by name.
            prefs = context.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

            // Zeroing here is the only reset of the request count. Later loads only ever add to
            // it.
            adRequestCount = 0;
            emptyString = "";
            errorSuffix = prefs.getString("jung", emptyString);
            intervalDefault = prefs.getString("intervene", emptyString);
            facebookType = prefs.getString("wing", emptyString);
            adMobType = prefs.getString("packaging", emptyString);
            unityType = prefs.getString("voicemail", emptyString);
            // If neither the "prosecutor" value nor the fallback parses as an int,
            // NumberFormatException escapes init. By then facebookType is already set, so init
            // never runs again and dateDash stays null.
            activityRequestCode = Integer.parseInt(prefs.getString("prosecutor", intervalDefault));
            // dateDash is assigned last. Until it is set, every daily key built with
            // replace(dateDash, ...) throws.
            dateDash = "-";
        }
    }

    /**
     * Reads today's show count for key, the count that showPreloaded and showLoaded increment. It
     * is 0 when nothing has been recorded today.
     */
    public static long shownToday(Activity hostActivity, String key) {

        // The date string uses the JVM's default time zone, so each counter starts again from 0 at
        // local midnight.
        String dailyKey = "swapnil" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + key;
        // This also reassigns the shared handle to this caller's activity.
        prefs = hostActivity.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);
        return prefs.getLong(dailyKey, 0);
    }

    /**
     * Reads the daily click count for key. Clicks are counted by AdMob onAdLeftApplication,
     * Facebook onAdClicked, and Unity finishes with COMPLETED or ERROR. The value is 0 when
     * nothing was recorded today.
     */
    public static long clickedToday(Activity hostActivity, String key) {

        String dailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + key;
        prefs = hostActivity.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);
        return prefs.getLong(dailyKey, 0);
    }

    /**
     * Counts one call for key and decides from that count. It is true on call skip+1 and then on
     * every cycle-th call, while the stored "rock" count stays below drawCap. With skip=2 and
     * cycle=3, calls 1 and 2 are false, call 3 is true, calls 4 and 5 are false, and call 6 is
     * true.
     */
    public static Boolean shouldShow(Activity hostActivity, String key, Long skip, Long cycle, Long drawCap) {

        boolean returnValue;

        prefs = hostActivity.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String countKey = "milfhunter" + key;
        long localCount = prefs.getLong(countKey, 0);
        // The count is stored before the decision, so it grows on every call, including the false
        // ones. apply writes in the background but updates the in-memory value at once.
        editor.putLong(countKey, ++localCount).apply();
        prefs = hostActivity.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);
        // This class never writes the "rock" count, so it is 0 unless set elsewhere, and any
        // drawCap above 0 then passes.
        long draw = prefs.getLong("rock" + key, 0);
        // Null skip, cycle or drawCap throws NullPointerException on unboxing, and this method has
        // no try.
        Long condition = localCount - skip - 1;
        // The && order means the modulo runs only once localCount > skip. A cycle of 0 throws
        // ArithmeticException from that point.
        if (localCount > skip && condition % cycle == 0 && draw < drawCap) {

            returnValue = true;
        } else {

            returnValue = false;
        }

        return returnValue;
    }

    /**
     * Loads into the first slot. placementGroup is the ad unit id for AdMob and Facebook, and
     * "gameId#placement" for Unity. Every failure is caught below and only printed or toasted.
     */
    public static void loadAndShow(String placementGroup, Activity context, Long delay, String placementKey) {

        // The prefs handle is opened before the try so the catch block can read the "diaries"
        // flag.
        prefs = context.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

        try {
            adActivity = context;
            activityContext = context;

            slotOneKey = placementKey;
            // slotOneKey is static, so a second loadAndShow before the first ad is clicked moves
            // the clicks to the new key.
            lastKey = slotOneKey;
            // A count above zero is what lets isPreloaded report anything but false.
            adRequestCount++;

            // Matching is exact. If no type string matches and the name is not Unity, nothing is
            // loaded and no message is shown.
            if (adNetwork.equals(adMobType)) {

                // Each call builds a new ad object and drops the previous one, so only the newest
                // load reaches showLoaded.
                adMobSlotOne = new com.google.android.gms.ads.InterstitialAd(context);
                adMobSlotOne.setAdUnitId(placementGroup);
                adRequest = new AdRequest.Builder().build();
                adMobSlotOne.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                        // This null check only matters after release has set the field to null
                        // while a load was still pending.
                        if (adMobSlotOne != null) {
                            // adActivity is the activity of the most recent loadAndShow or preload
                            // call, so showLoaded may run against a newer activity than the one
                            // that loaded this ad.
                            showLoaded(adActivity, delay, placementKey);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        // Load failures are always printed. The boolean at "diaries" gates each
                        // Toast in this class.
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

                        // One leave-application event counts as a click twice: once under this
                        // slot's key and once under the overall key.
                        SharedPreferences.Editor editor = prefs.edit();
                        String insideDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + slotOneKey;
                        editor.putLong(insideDailyKey, prefs.getLong(insideDailyKey, 0) + 1);

                        String overallDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("keystone", emptyString);
                        editor.putLong(overallDailyKey, prefs.getLong(overallDailyKey, 0) + 1);

                        editor.apply();

                        // The handle is reopened from the latest activity, which may differ from
                        // the one that loaded this ad.
                        prefs = adActivity.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {

                    }
                });

                // Loading is asynchronous. The result arrives later in onAdLoaded or
                // onAdFailedToLoad.
                adMobSlotOne.loadAd(adRequest);

            } else if (adNetwork.equals(facebookType)) {

                // The Facebook constructor takes the placement id directly, and there is no
                // separate request object.
                facebookSlotOne = new InterstitialAd(context, placementGroup);

                facebookSlotOne.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        // The Facebook path prints the SDK message without errorSuffix, unlike the
                        // AdMob path.
                        System.out.println(adError.getErrorMessage());
                       if (prefs.getBoolean("diaries",false))
                       {
                           Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();

                       }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                        // The Facebook ad in this slot is shown straight from the load callback
                        // and skips showLoaded. Its show is not counted as a daily show.
                        if (facebookSlotOne != null)
                            facebookSlotOne.show();

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        // Same double count as the AdMob path, here triggered by a Facebook click.
                        SharedPreferences.Editor editor = prefs.edit();
                        String insideDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + slotOneKey;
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

                // The load is asynchronous, and onAdLoaded shows the ad.
                facebookSlotOne.loadAd();

            } else if (adNetwork.equals(unityType)) {

                // "g#p" gives two parts. Text without '#' gives one part, and two '#' signs give
                // three, both going to the else branch.
                String[] idList = placementGroup.split("#");

                // Clearing the ids first means a malformed group never leaves the previous
                // placement in place.
                unitySlotOneGameId = "";
                unitySlotOnePlacement = "";

                if (idList.length == 2) {

                    unitySlotOneGameId = idList[0];
                    unitySlotOnePlacement = idList[1];

                    // When the placement is already ready, no listener is registered and nothing
                    // is shown during this call.
                    if (!UnityAds.isReady(unitySlotOnePlacement)) {

                        // The "diaries" flag is passed as the SDK's test-mode argument.
                        UnityAds.initialize(adActivity, unitySlotOneGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                                // unitySlotOnePlacement is static and may be reassigned by a later
                                // loadAndShow call or cleared by isPreloaded. Only a placement
                                // matching the current value is shown.
                                if (s.equals(unitySlotOnePlacement)) {
                                    UnityAds.show(adActivity, unitySlotOnePlacement);
                                }

                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

                                // COMPLETED and ERROR both bump the click counters, and SKIPPED
                                // does not. These counters use slotOneKey even when preload started
                                // the load.
                                if (finishState == UnityAds.FinishState.COMPLETED) {

                                    // The same double counting as the other networks, keyed by the
                                    // static slotOneKey at the time the ad finishes.
                                    SharedPreferences.Editor editor = prefs.edit();

                                    String insideDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + slotOneKey;
                                    editor.putLong(insideDailyKey, prefs.getLong(insideDailyKey, 0) + 1);

                                    String overallDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("keystone", emptyString);
                                    editor.putLong(overallDailyKey, prefs.getLong(overallDailyKey, 0) + 1);

                                    editor.apply();

                                    prefs = adActivity.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {

                                    SharedPreferences.Editor editor = prefs.edit();

                                    String insideDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + slotOneKey;
                                    editor.putLong(insideDailyKey, prefs.getLong(insideDailyKey, 0) + 1);

                                    String overallDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("keystone", emptyString);
                                    editor.putLong(overallDailyKey, prefs.getLong(overallDailyKey, 0) + 1);

                                    editor.apply();

                                    prefs = adActivity.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

                                }

                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

                                // Unity errors are printed and optionally toasted. They do not
                                // touch any counter.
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
            // The message may be null, for example for a NullPointerException, and it is printed
            // as "null".
            System.out.println(ex.getMessage());
            if (prefs.getBoolean("diaries",false))
            {
                Toast.makeText(activityContext, ex.getMessage(), Toast.LENGTH_LONG).show();

            }

        }

    }

    /**
     * Preloads the slot that showPreloaded later shows. key becomes the daily click key. Nothing is
     * shown here, and the Unity listener's ready callback is empty.
     */
    public static void preload(String placementGroup, Activity context, String key) {

        // Opened before the try so the catch block can read the "diaries" flag.
        prefs = context.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

        try {
            adActivity = context;
            activityContext = context;

            slotTwoKey = key;
            lastKey = slotTwoKey;

            // This increment is what lets isPreloaded move past its count check.
            adRequestCount++;

            if (adNetwork.equals(adMobType)) {

                // A new ad object replaces any earlier preload, including one that has loaded but
                // has not been shown.
                adMobSlotTwo = new com.google.android.gms.ads.InterstitialAd(context);
                adMobSlotTwo.setAdUnitId(placementGroup);
                adRequest = new AdRequest.Builder().build();
                adMobSlotTwo.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                        // Preload failures go to Log.e with errorSuffix, not to standard output as
                        // in loadAndShow.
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

                        // Counts clicks under slotTwoKey and the overall key.
                        SharedPreferences.Editor editor = prefs.edit();
                        String insideDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + slotTwoKey;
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

                adMobSlotTwo.loadAd(adRequest);

            } else if (adNetwork.equals(facebookType)) {

                // Replaces any earlier Facebook preload without destroying it.
                facebookSlotTwo = new InterstitialAd(context, placementGroup);

                facebookSlotTwo.setAdListener(new InterstitialAdListener() {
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

                        // Counts clicks under slotTwoKey and the overall key.
                        SharedPreferences.Editor editor = prefs.edit();
                        String insideDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + slotTwoKey;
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

                facebookSlotTwo.loadAd();

            } else if (adNetwork.equals(unityType)) {

                // Unlike loadAndShow, a group that does not split into exactly two parts is
                // ignored here without a message.
                String[] idList = placementGroup.split("#");

                unitySlotTwoGameId = "";
                unitySlotTwoPlacement = "";

                if (idList.length == 2) {

                    unitySlotTwoGameId = idList[0];
                    unitySlotTwoPlacement = idList[1];

                    // Unity ready state is tracked by the SDK, not here. isPreloaded reads it
                    // through unitySlotTwoPlacement.
                    if (!UnityAds.isReady(unitySlotTwoPlacement)) {

                        // Registering the listener only at initialize means an already-ready
                        // placement gets no finish handler from this call.
                        UnityAds.initialize(adActivity, unitySlotTwoGameId, new IUnityAdsListener() {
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

                                    String insideDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + slotOneKey;
                                    editor.putLong(insideDailyKey, prefs.getLong(insideDailyKey, 0) + 1);

                                    String overallDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("keystone", emptyString);
                                    editor.putLong(overallDailyKey, prefs.getLong(overallDailyKey, 0) + 1);

                                    editor.apply();

                                    prefs = adActivity.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

                                } else if (finishState == UnityAds.FinishState.SKIPPED) {

                                } else if (finishState == UnityAds.FinishState.ERROR) {

                                    SharedPreferences.Editor editor = prefs.edit();

                                    String insideDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + slotOneKey;
                                    editor.putLong(insideDailyKey, prefs.getLong(insideDailyKey, 0) + 1);

                                    String overallDailyKey = "focused" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("keystone", emptyString);
                                    editor.putLong(overallDailyKey, prefs.getLong(overallDailyKey, 0) + 1);

                                    editor.apply();

                                    prefs = adActivity.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

                                }

                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

                                // Unity errors are printed and optionally toasted. They do not
                                // touch any counter.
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
                // An unknown network name leads here, with an optional message read from "hsbc".
                if (prefs.getBoolean("diaries",false))
                {
                    Toast.makeText(activityContext, prefs.getString("hsbc", emptyString), Toast.LENGTH_LONG).show();

                }

            }

        }
        catch (Exception ex)
        {
            // Exceptions are both printed and logged with errorSuffix.
            System.out.println(ex.getMessage());
            Log.e("identify", ex.getMessage() + errorSuffix);
            if (prefs.getBoolean("diaries",false))
            {
                Toast.makeText(activityContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Reports whether the preload slot can be shown in context. This is false when nothing has
     * been requested yet, when context is a different activity class from the one that loaded, or
     * when the network is unknown. Exceptions end in false too.
     */
    public static boolean isPreloaded(Activity context) {

        // Stays false unless a network branch returns. The else branch and the catch both fall
        // through to it.
        boolean returnValue = false;

        // adActivity is null until the first loadAndShow or preload.
        if (adActivity == null) {
            return false;
        }

        if (context == null) {
            return false;
        }

        prefs = context.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

        // Only class names are compared, so a new instance of the same activity class passes.
        if (!adActivity.getLocalClassName().equals(context.getLocalClassName())) {
            return false;
        }

        try {
            // This check sits inside the try, where a null adNetwork below would also end in
            // false.
            if (adRequestCount == 0) {
                return false;
            }

            // Only the preload slot is checked. The loadAndShow slot never affects this result.
            if (adNetwork.equals(adMobType)) {

                if (adMobSlotTwo == null) {
                    return false;
                }

                // isLoaded stays false while loading, after a failure and after the ad has been
                // shown.
                return adMobSlotTwo.isLoaded();

            } else if (adNetwork.equals(facebookType)) {

                if (facebookSlotTwo == null) {

                    return false;
                }

                return facebookSlotTwo.isAdLoaded();

            } else if (adNetwork.equals(unityType)) {

                // For Unity this also clears the loadAndShow slot's ids, and only the preload
                // placement is checked.
                unitySlotOneGameId = "";
                unitySlotOnePlacement = "";

                // If the preload did not split into two parts, the placement is "" and the SDK is
                // asked about that placement.
                return (UnityAds.isReady(unitySlotTwoPlacement));
            } else {
                if (prefs.getBoolean("diaries",false))
                {
                    Toast.makeText(context, prefs.getString("hsbc", emptyString), Toast.LENGTH_LONG).show();

                }

            }
        }
        catch (Exception ex) {
            // Unlike the other methods, nothing is printed to standard output here.
            Log.e("identify", ex.getMessage() + errorSuffix);
            if (prefs.getBoolean("diaries",false))
            {
                Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();

            }

        }

        return returnValue;
    }

    /**
     * Shows the preload slot, directly or after the funding activity returns RESULT_OK when
     * delay is not 0. It does nothing but a message when the calling activity class
     * differs from the one that loaded. It throws, inside the try, if neither loader has run yet.
     */
    public static void showPreloaded(Activity context, long delay, String key) {

        // The handle is opened first because the catch block reads it.
        prefs = context.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

        // This must be set before any path that ends in showLoadedAd, including the later
        // onActivityResult. A showPreloaded call made between showLoaded and that result switches
        // which slot is shown.
        showSlotOne = false;

        try {
            hostActivity = context;
            appContext = context.getApplicationContext();

            // A null adActivity, before any load, throws here and ends in the catch.
            if (!adActivity.getLocalClassName().equals(hostActivity.getLocalClassName())) {

                if (prefs.getBoolean("diaries",false))
                {
                    // The message comes from the "dasharathi" preference. No counter changes on
                    // this path.
                    Toast.makeText(appContext, prefs.getString("dasharathi", emptyString), Toast.LENGTH_LONG).show();

                }

                return;
            }

            shownKey = key;

            SharedPreferences.Editor editor = prefs.edit();
            // The show counters are bumped before any show is attempted. A delayed show that the
            // funding activity cancels is still counted.
            String insideDailyKey = "swapnil" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + key;
            editor.putLong(insideDailyKey, prefs.getLong(insideDailyKey, 0) + 1);

            String overallDailyKey = "swapnil" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("keystone", emptyString);
            editor.putLong(overallDailyKey, prefs.getLong(overallDailyKey, 0) + 1);

            editor.apply();

            prefs = context.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

            // delay 0 shows at once, and any other value, including a negative one, goes through
            // the funding activity first.
            if (delay != 0) {

                // The delay and the "hilfiger" preference value travel as intent extras.
                Intent intent = new Intent(appContext, funding.class);
                intent.putExtra("barbuda", delay);
                intent.putExtra("hilfiger", prefs.getString("hilfiger", emptyString));
                // Uses the request code read in init. onActivityResult must see the same code
                // to continue.
                hostActivity.startActivityForResult(intent, activityRequestCode);
            } else {

                // showLoadedAd reads showSlotOne, which was set to false above.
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
     * Shows the loadAndShow slot, reached from its AdMob load callback. It uses adActivity and
     * activityContext from the last load, not context, to launch funding.
     */
    public static void showLoaded(Activity context, long delay, String key) {

        // The handle is opened first because the catch block reads it.
        prefs = context.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

        // Setting this to true makes showLoadedAd pick the loadAndShow slot, now or after funding
        // returns.
        showSlotOne = true;

        try {

            shownKey = key;

            SharedPreferences.Editor editor = prefs.edit();
            // These counters use key, which the AdMob listener passes as its placementKey.
            String insideDailyKey = "swapnil" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + key;
            editor.putLong(insideDailyKey, prefs.getLong(insideDailyKey, 0) + 1);

            String overallDailyKey = "swapnil" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateDash, emptyString) + prefs.getString("keystone", emptyString);
            editor.putLong(overallDailyKey, prefs.getLong(overallDailyKey, 0) + 1);

            editor.apply();

            prefs = context.getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);

            // delay 0 shows at once, and any other value waits for the funding activity's result.
            if (delay != 0) {

                // "marketing" gets the "deductible" value before funding launches. showLoadedAd
                // overwrites it with the "modest" value when it shows.
                prefs.edit().putString("marketing", prefs.getString("deductible", emptyString)).apply();

                Intent intent = new Intent(activityContext, funding.class);
                intent.putExtra("barbuda", delay);
                intent.putExtra("hilfiger", prefs.getString("hilfiger", emptyString));
                // The result goes to adActivity, which the host must forward to onActivityResult
                // with the same request code.
                adActivity.startActivityForResult(intent, activityRequestCode);
            } else {

                showLoadedAd();
            }

        } catch (Exception ex) {
            // Exceptions here are neither printed nor logged, only optionally toasted.
            if (prefs.getBoolean("diaries",false))
            {
                Toast.makeText(activityContext, ex.getMessage(), Toast.LENGTH_LONG).show();

            }

        }
    }

    /**
     * AdMob ads are only dereferenced. Facebook ads are destroyed but still referenced, and Unity
     * needs nothing. A null adNetwork skips everything, so this is safe before setNetwork.
     */
    public static void release(Activity context) {

        // Only the current network's objects are released. Objects created under another network
        // name stay in place.
        try {

            if (adNetwork != null) {

                if (adNetwork.equals(adMobType)) {

                    if (adMobSlotTwo != null) {

                        // Nulling both fields makes showLoadedAd and isPreloaded treat the AdMob
                        // slots as empty.
                        adMobSlotTwo = null;
                    }

                    if (adMobSlotOne != null) {

                        adMobSlotOne = null;
                    }

                } else if (adNetwork.equals(facebookType)) {

                    if (facebookSlotTwo != null) {

                        // The fields still hold the destroyed ads, so later checks see non-null
                        // objects.
                        facebookSlotTwo.destroy();

                    }

                    if (facebookSlotOne != null) {

                        facebookSlotOne.destroy();

                    }
                } else if (adNetwork.equals(unityType)) {

                } else {
                    // An unknown network name only produces the optional message from "hsbc".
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
     * Continues a delayed show. Only the request code read in init together with RESULT_OK shows
     * the ad. Any other result leaves the loaded ad unshown, although its show counters were
     * already bumped.
     */
    static void onActivityResult(int request, int response, Intent data) {

        // Any other request code is ignored, so other activity results can pass through this
        // method.
        if (request == activityRequestCode && response == Activity.RESULT_OK) {
            showLoadedAd();
        }

    }

    /**
     * showSlotOne picks the slot: true shows the loadAndShow ad, false shows the preload ad. A
     * missing ad is skipped silently, except on Unity, where show is always attempted.
     */
    static void showLoadedAd() {

        try {

            // The "modest" value is stored in "marketing" right before each show, and not at all
            // when the slot is empty.
            String marketingType = prefs.getString("modest", emptyString);

            // A null adNetwork throws here and ends in the catch.
            if (adNetwork.equals(adMobType)) {

                if (showSlotOne) {

                    // After release, or before any load, the AdMob fields are null and this branch
                    // does nothing.
                    if (adMobSlotOne != null) {
                        prefs.edit().putString("marketing", marketingType).apply();
                        adMobSlotOne.show();
                    }
                } else {

                    if (adMobSlotTwo != null) {
                        prefs.edit().putString("marketing", marketingType).apply();
                        adMobSlotTwo.show();
                    }
                }

            } else if (adNetwork.equals(facebookType)) {

                if (showSlotOne) {

                    // A Facebook ad that its load callback has already shown is shown again from
                    // here.
                    if (facebookSlotOne != null) {
                        prefs.edit().putString("marketing", marketingType).apply();
                        facebookSlotOne.show();
                    }
                } else {

                    if (facebookSlotTwo != null) {
                        prefs.edit().putString("marketing", marketingType).apply();
                        facebookSlotTwo.show();
                    }
                }

            } else if (adNetwork.equals(unityType)) {

                // Unity has no null check, so show is called even when the placement is "".
                if (showSlotOne) {

                    prefs.edit().putString("marketing", marketingType).apply();
                    // Unity shows run against adActivity from the latest load, not the activity
                    // that asked for the show.
                    UnityAds.show(adActivity, unitySlotOnePlacement);

                } else {

                    prefs.edit().putString("marketing", marketingType).apply();
                    UnityAds.show(adActivity, unitySlotTwoPlacement);

                }

            } else {
                // An unknown network name only produces the optional "hsbc" message.
                if (prefs.getBoolean("diaries",false))
                {
                    Toast.makeText(appContext, prefs.getString("hsbc", emptyString), Toast.LENGTH_LONG).show();

                }

            }
        }
        catch (Exception ex) {

            // Exceptions are logged without errorSuffix, and appContext stays null until a
            // showPreloaded call sets it.
            Log.e("identify", ex.getMessage());
            if (prefs.getBoolean("diaries",false))
            {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
