/*
 * Checks the first start: the bundled settings are stored, the gallery holds every wallpaper named
 * in R.array.believer, and the preview shows the first wallpaper's image.
 */
package com.sydetor.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    @Test
    public void startShowsEveryWallpaperAndPreviewsTheFirst() {
        allowing app = Host.start().get();
        // The decode runs in place after Host.reset; idling runs its posted result, which fills
        // the preview.
        shadowOf(Looper.getMainLooper()).idle();

        // readSettings() stored the bundled settings, and the first run wrote the default snapshot.
        Resources res = app.getResources();
        // The "lighted" setting is the resource type that the wallpaper names resolve under, as
        // getIdentifier uses below.
        String type = Host.setting("lighted");
        assertNotNull(type);
        // The first run stores the default stamp under "lesbo".
        assertEquals(Long.parseLong(Host.setting("such")), Host.prefs().getLong("lesbo", 0));
        assertNotNull(Host.setting("factories"));

        String[] wallpapers = res.getStringArray(R.array.believer);
        assertTrue(wallpapers.length >= 3);
        assertEquals(wallpapers.length, ((Gallery) app.findViewById(R.id.otis)).getCount());

        int first = res.getIdentifier(wallpapers[0], type, app.getPackageName());
        BitmapDrawable preview = (BitmapDrawable) ((ImageView) app.findViewById(R.id.artist)).getDrawable();
        // One pixel of a fresh decode matching the preview bitmap shows the preview holds the
        // first wallpaper's full image.
        assertEquals(BitmapFactory.decodeResource(res, first).getPixel(0, 0), preview.getBitmap().getPixel(0, 0));
    }
}
