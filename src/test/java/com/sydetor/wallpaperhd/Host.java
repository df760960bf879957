package com.sydetor.wallpaperhd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.unity3d.ads.UnityAds;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Set;

/**
 * Test helper: starts the app as the launcher does, reads its settings once readSettings() has
 * stored them, and seeds the remote settings through the Firebase replacement's own API.
 */
final class Host {

    static ActivityController<allowing> start() {
        return Robolectric.buildActivity(allowing.class).setup();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("amitrasudan", Context.MODE_PRIVATE);
    }

    static String setting(String key) {
        return prefs().getString(key, null);
    }

    /**
     * The static state of Ads and of the stand-ins outlives a test; each test starts anew, with
     * the background decodes run in place.
     */
    static void reset() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (Field field : Ads.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, field.getType() == int.class ? (Object) 0 : field.getType() == boolean.class ? false : null);
            }
        }
        Ads.unitySlotOneGameId = Ads.unitySlotOnePlacement = Ads.unitySlotTwoGameId = Ads.unitySlotTwoPlacement = "";
        ReflectionHelpers.<Set<?>>getStaticField(UnityAds.class, "asked").clear();
        ReflectionHelpers.<Set<?>>getStaticField(UnityAds.class, "ready").clear();
        ReflectionHelpers.setStaticField(UnityAds.class, "listener", null);
        FirebaseDatabase.getInstance().getReference("").setValue(null);
    }

    /** A snapshot that the remote owner would publish: ads on for every draw, no ad lines. */
    static Snapshot snapshot() {
        Snapshot snapshot = new Snapshot();
        snapshot.armor = defaultStamp();
        snapshot.throughout = 10;
        snapshot.slab = 20;
        snapshot.thereto = setting("shifting");
        return snapshot;
    }

    static long defaultStamp() {
        return Long.parseLong(setting("such"));
    }

    static void remote(long stamp, Snapshot snapshot) {
        StampedSnapshot settings = new StampedSnapshot();
        settings.monday = stamp;
        settings.however = snapshot;
        FirebaseDatabase.getInstance().getReference(setting("physician") + setting("elementary")).setValue(settings);
    }

    /** An ad line: daily show cap, daily click cap, skip, draw cap, cycle, delay, network, unit. */
    static String line(int shows, int clicks, long delay, String network, String unit) {
        return shows + "," + clicks + ",0,1000,1," + delay + "," + setting(network) + "," + unit;
    }

    /** How often the ad stand-ins have shown this unit or placement. */
    static long shows(String unit) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.equals("shown " + unit)).count();
    }

    /** The remote settings object as the remote store holds it now. */
    static StampedSnapshot remote() {
        StampedSnapshot[] read = new StampedSnapshot[1];
        FirebaseDatabase.getInstance().getReference(setting("physician") + setting("elementary")).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        read[0] = snapshot.getValue(StampedSnapshot.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return read[0];
    }
}
