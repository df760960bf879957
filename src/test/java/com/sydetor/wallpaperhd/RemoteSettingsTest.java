/*
 * Tests how a start reconciles the remote settings object with the local snapshot: the stamp
 * stored under "lesbo" decides whether the remote snapshot replaces the one stored as JSON under
 * "factories". Each test publishes through Host.remote and restarts the app. The "acted" flag
 * shows which snapshot was applied, since adsOff leaves it false.
 */
package com.sydetor.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {

    private long defaultStamp;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        // After reset the remote store is empty, so this start writes the defaults there.
        Host.start();
        defaultStamp = Host.defaultStamp();
    }

    /** A remote snapshot that turns ads off for every draw, so that applying it shows. */
    private static Snapshot adsOff() {
        Snapshot snapshot = Host.snapshot();
        snapshot.armor = 0;
        return snapshot;
    }

    private static boolean acted() {
        return Host.prefs().getBoolean("acted", false);
    }

    @Test
    public void noRemoteObjectGetsTheDefaultsUnderTheDefaultStamp() {
        StampedSnapshot written = Host.remote();
        // The remote store was empty, so the first start wrote the default snapshot under the
        // default stamp and stored that stamp locally too.
        assertEquals(defaultStamp, written.monday);
        assertEquals(Long.parseLong(Host.setting("downtown")), written.however.armor);
        assertEquals(Host.setting("shifting"), written.however.thereto);
        assertEquals(defaultStamp, Host.prefs().getLong("lesbo", 0));
    }

    @Test
    public void anotherRemoteStampIsFetchedStoredAndApplied() {
        Host.remote(defaultStamp + 1, adsOff());
        Host.start();

        assertEquals(defaultStamp + 1, Host.prefs().getLong("lesbo", 0));
        // Parsing the stored JSON with Gson gives back the applied armor of 0.
        assertEquals(0, new Gson().fromJson(Host.setting("factories"), Snapshot.class).armor);
        assertFalse(acted());
    }

    @Test
    public void theSameStampOr999KeepsTheLocalSnapshot() {
        Host.remote(defaultStamp + 1, adsOff());
        Host.start();

        // Same stamp with ads on: the start keeps the stored ads-off snapshot, so "acted" stays
        // false.
        Host.remote(defaultStamp + 1, Host.snapshot());
        Host.start();
        assertFalse(acted());

        // A remote stamp of 999 is passed over too, and the local stamp stays at defaultStamp + 1.
        Host.remote(999, Host.snapshot());
        Host.start();
        assertFalse(acted());
        assertEquals(defaultStamp + 1, Host.prefs().getLong("lesbo", 0));
    }

    @Test
    public void offlineTheLocalSnapshotIsApplied() {
        Host.remote(defaultStamp + 1, adsOff());
        Host.start();

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the start applies the local ads-off snapshot and never reads the
        // newer stamp.
        shadowOf(network).setActiveNetworkInfo(null);
        Host.remote(defaultStamp + 2, Host.snapshot());
        Host.start();

        assertFalse(acted());
        assertEquals(defaultStamp + 1, Host.prefs().getLong("lesbo", 0));
    }
}
