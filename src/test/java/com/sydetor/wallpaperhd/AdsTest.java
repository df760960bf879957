/*
 * Drives Ads through whole app starts. Each test publishes a remote snapshot with an ad line in
 * darker21 (slot one) or darker22 (slot two) and restarts the app so it fetches and applies that
 * snapshot. It then checks shows through Host.shows and the daily tallies through Ads.shownToday
 * and Ads.clickedToday. Ad callbacks are reached by reflection on Ads' static ad fields and
 * invoked by hand. AdLine parsing and the skip, cycle and draw-cap arithmetic of Ads.shouldShow
 * are also tested directly.
 */
package com.sydetor.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Stamp of the bundled defaults; publishing under defaultStamp + 1 makes the next start fetch
     * and apply the new snapshot.
     */
    private long defaultStamp;
    /**
     * The three counter keys are read from the stored settings and passed to Ads.shownToday and
     * Ads.clickedToday: slot one, slot two and the overall tally.
     */
    private String slotOne;
    private String slotTwo;
    private String overall;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        // reset empties the remote store, so this first start stores the bundled settings that
        // Host.setting reads and writes the defaults; every setting lookup below depends on it.
        Host.start();
        defaultStamp = Host.defaultStamp();
        slotOne = Host.setting("towards");
        slotTwo = Host.setting("nishkama");
        overall = Host.setting("keystone");
    }

    /** Publishes a snapshot with these ad lines, then starts the app anew. */
    private allowing startWith(String darker21, String darker22) {
        Snapshot snapshot = Host.snapshot();
        snapshot.darker21 = darker21;
        snapshot.darker22 = darker22;
        // One above the default stamp, so the start below applies this snapshot instead of keeping
        // the local one.
        Host.remote(defaultStamp + 1, snapshot);
        return Host.start().get();
    }

    @Test
    public void slotOneAdMobShowsOnLoadCountsItAndItsDailyShowCapHolds() {
        // line(1, 5, 0, ...) means show cap 1, click cap 5, skip 0, draw cap 1000, cycle 1 and no
        // delay, so the ad shows on the first start.
        allowing app = startWith(Host.line(1, 5, 0, "packaging", "admob-one"), null);
        assertEquals(1, Host.shows("admob-one"));
        // An AdMob show is counted for both the slot and the overall tally.
        assertEquals(1, Ads.shownToday(app, slotOne));
        assertEquals(1, Ads.shownToday(app, overall));

        // The user leaves for the ad's app: a click for the slot and overall.
        com.google.android.gms.ads.InterstitialAd ad = ReflectionHelpers.getStaticField(Ads.class, "adMobSlotOne");
        // Leaving for the ad's app is reported through the listener stored on the AdMob ad; it is
        // counted as a click.
        ReflectionHelpers.<com.google.android.gms.ads.AdListener>getField(ad, "listener").onAdLeftApplication();
        assertEquals(1, Ads.clickedToday(app, slotOne));
        assertEquals(1, Ads.clickedToday(app, overall));

        // A second start on the same day finds the show cap of 1 already reached, so the show
        // count stays at 1.
        Host.start();
        assertEquals(1, Host.shows("admob-one"));
    }

    @Test
    public void slotOneFacebookShowsOnLoadAndAClickCapsLaterAds() {
        // Show cap 5 and click cap 1: here the click cap is the one the test runs into.
        allowing app = startWith(Host.line(5, 1, 0, "wing", "facebook-one"), null);
        assertEquals(1, Host.shows("facebook-one"));
        // The Facebook show is not added to the slot's show tally.
        assertEquals(0, Ads.shownToday(app, slotOne));

        com.facebook.ads.InterstitialAd ad = ReflectionHelpers.getStaticField(Ads.class, "facebookSlotOne");
        ReflectionHelpers.<com.facebook.ads.InterstitialAdListener>getField(ad, "listener").onAdClicked(ad);
        assertEquals(1, Ads.clickedToday(app, slotOne));
        assertEquals(1, Ads.clickedToday(app, overall));

        // With the click cap of 1 reached by the one click, the next start shows no Facebook ad.
        Host.start();
        assertEquals(1, Host.shows("facebook-one"));
    }

    @Test
    public void slotOneUnityShowsWhenReadyAndCountsItsFinish() {
        // The unit has the form game id#placement; the show is logged under the placement alone.
        allowing app = startWith(Host.line(5, 5, 0, "voicemail", "game#unity-one"), null);
        assertEquals(1, Host.shows("unity-one"));
        // The finish of the Unity ad is counted in the click tallies for the slot and overall.
        assertEquals(1, Ads.clickedToday(app, slotOne));
        assertEquals(1, Ads.clickedToday(app, overall));
    }

    @Test
    public void preAdScreenWaitsItsDelayThenTheAdShowsButBackShowsNone() {
        // With a 3000 ms delay the app starts funding for a result, passing the delay in
        // "barbuda", rather than showing the ad at once.
        allowing app = startWith(Host.line(5, 5, 3000, "packaging", "admob-later"), null);
        Intent request = shadowOf(app).getNextStartedActivityForResult().intent;
        assertEquals(funding.class.getName(), request.getComponent().getClassName());
        assertEquals(3000, request.getLongExtra("barbuda", 0));
        assertEquals(0, Host.shows("admob-later"));

        ActivityController<funding> left = Robolectric.buildActivity(funding.class, request).setup();
        // funding shows the "calculate" setting as its text.
        assertEquals(Host.setting("calculate"), ((TextView) left.get().findViewById(R.id.lightning)).getText().toString());
        // Back before the delay returns RESULT_CANCELED; handing that result to the app shows no
        // ad.
        left.get().onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(left.get()).getResultCode());
        shadowOf(app).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(0, Host.shows("admob-later"));

        funding waited = Robolectric.buildActivity(funding.class, request).setup().get();
        // At 2900 ms the posted run has not fired; the next 100 ms reach 3000, and funding
        // finishes with RESULT_OK.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(waited.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(waited.isFinishing());
        // Handing RESULT_OK back to the app makes it show the waiting ad.
        shadowOf(app).receiveResult(request, shadowOf(waited).getResultCode(), null);
        assertEquals(1, Host.shows("admob-later"));
    }

    @Test
    public void slotTwoPreloadsShowsOnceBrowsingPassesItsCountAndReloadsOnResume() {
        Snapshot snapshot = Host.snapshot();
        snapshot.throughout = 0;
        snapshot.darker22 = Host.line(5, 5, 0, "packaging", "admob-two");
        Host.remote(defaultStamp + 1, snapshot);
        ActivityController<allowing> started = Host.start();
        allowing app = started.get();
        // Slot two loads ahead: right after the start it is preloaded but not yet shown.
        assertTrue(Ads.isPreloaded(app));
        assertEquals(0, Host.shows("admob-two"));

        // Positions run 1, 2, 0, 1 and so on, so each selection changes the wallpaper; the loop
        // stops at the first show or after 10 selections.
        for (int views = 0; views < 10 && Host.shows("admob-two") == 0; views++) {
            WallpaperTest.select(app, (views + 1) % 3);
        }
        assertEquals(1, Host.shows("admob-two"));
        assertEquals(1, Ads.shownToday(app, slotTwo));
        // The show uses up the preloaded ad; the pause and resume below load the next one.
        assertFalse(Ads.isPreloaded(app));

        started.pause().resume();
        // The reload finishes on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(Ads.isPreloaded(app));
    }

    @Test
    public void aDrawAboveArmorTurnsAdsOffForTheRun() {
        Snapshot snapshot = Host.snapshot();
        snapshot.armor = 0;
        snapshot.darker21 = Host.line(5, 5, 0, "packaging", "admob-off");
        Host.remote(defaultStamp + 1, snapshot);
        Host.start();
        // A default of true makes this fail if "acted" was never written.
        assertFalse(Host.prefs().getBoolean("acted", true));
        assertEquals(0, Host.shows("admob-off"));
    }

    @Test
    public void theDebugSnapshotTurnsOnDiariesAndErrorsShowAsToasts() {
        Snapshot snapshot = Host.snapshot();
        // The "musicians" setting in thereto selects the debug snapshot, which turns on "diaries".
        snapshot.thereto = Host.setting("musicians");
        // The network field "nonesuch" matches no network setting, so loading slot two fails and
        // its error, the "hsbc" setting, appears as a toast.
        snapshot.darker22 = "5,5,0,1000,1,0,nonesuch,unit";
        Host.remote(defaultStamp + 1, snapshot);
        ActivityController<allowing> started = Host.start();
        assertTrue(Host.prefs().getBoolean("diaries", false));

        started.pause().resume();
        assertEquals(Host.setting("hsbc"), ShadowToast.getTextOfLatestToast());
        // A later resume asks isPreloaded first, which shows the error too, then reloads.
        started.pause().resume();
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void adLineParsesAFullLineAndFallsBackOnOthers() {
        // Spaces are removed from every field, the network is lowercased, a cycle of 0 is read as
        // 1, and fields after the eighth are ignored.
        AdLine parsed = new AdLine(" 1, 2 ,3,4,0,5, Ad Mob ,unit x,ignored");
        assertEquals(1, parsed.showCap);
        assertEquals(2, parsed.clickCap);
        assertEquals(3, parsed.skip);
        assertEquals(4, parsed.drawCap);
        assertEquals(1, parsed.cycle);
        assertEquals(5, parsed.delay);
        assertEquals("admob", parsed.network);
        assertEquals("unitx", parsed.unit);

        // Seven fields, or a non-number in the first field, leave every field at 0 or empty; a
        // non-number in the delay field throws instead, as the last check shows.
        for (String line : new String[] {"1,2,3,4,5,6,admob", "x,2,3,4,5,6,admob,unit"}) {
            AdLine fallback = new AdLine(line);
            assertEquals(0, fallback.showCap + fallback.drawCap + fallback.cycle + fallback.delay);
            assertEquals("", fallback.network + fallback.unit);
        }
        assertThrows(NumberFormatException.class, () -> new AdLine("1,2,3,4,5,later,admob,unit"));
    }

    @Test
    public void shouldShowSkipsThenCyclesAndHonoursTheDrawCap() {
        allowing app = Host.start().get();
        StringBuilder hits = new StringBuilder();
        for (int call = 1; call <= 9; call++) {
            // Skip 2 and cycle 3: calls 1 and 2 are skipped, then every third call shows, giving
            // 3, 6 and 9.
            if (Ads.shouldShow(app, "cycled", 2L, 3L, 1000L)) {
                hits.append(call);
            }
        }
        assertEquals("369", hits.toString());

        // With 5 stored under "rock" plus the key, a draw cap of 5 blocks the show and a cap of 6
        // allows it, so the stored value must be below the cap.
        Host.prefs().edit().putLong("rockcapped", 5).apply();
        assertFalse(Ads.shouldShow(app, "capped", 0L, 1L, 5L));
        assertTrue(Ads.shouldShow(app, "capped", 0L, 1L, 6L));
    }

    @Test
    public void destroyReleasesTheAdsAndCancelsARunningDecode() {
        Snapshot snapshot = Host.snapshot();
        snapshot.darker22 = Host.line(5, 5, 0, "wing", "facebook-two");
        Host.remote(defaultStamp + 1, snapshot);
        ActivityController<allowing> started = Host.start();
        allowing app = started.get();
        assertTrue(Ads.isPreloaded(app));

        // An executor that drops the task leaves the decode unfinished, so destroy finds it still
        // running.
        ShadowPausedAsyncTask.overrideExecutor(decode -> { });
        WallpaperTest.select(app, 1);
        allowing.DecodeTask running = ReflectionHelpers.getField(app, "decodeTask");
        started.destroy();
        // Destroy cancels the running decode and releases the preloaded Facebook ad.
        assertTrue(running.isCancelled());
        assertFalse(Ads.isPreloaded(app));
    }
}
