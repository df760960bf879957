/*
 * Tests browsing and the three main-screen buttons: set (R.id.relativity) makes the selected
 * wallpaper the device's, save (R.id.further) writes it to Downloads, and share (R.id.abhijit)
 * sends it through the FileProvider. Each test starts the app, picks a wallpaper with select and
 * clicks a button. It then compares centre pixels of decoded bitmaps with the wallpaper's own
 * resource and follows the confirmation into braves. SDK_INT is changed by reflection to reach the
 * older save path and restored after each test.
 */
package com.sydetor.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /**
     * The real SDK level is read before any test changes SDK_INT, so tearDown can restore it for
     * later tests.
     */
    private final int sdk = Build.VERSION.SDK_INT;
    private allowing app;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        app = Host.start().get();
        idle();
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    static void idle() {
        // 100 ms of main-looper time lets posted work, such as a decode's result, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void select(allowing app, int position) {
        ((Gallery) app.findViewById(R.id.otis)).setSelection(position);
        idle();
    }

    private String wallpaper(int position) {
        return app.getResources().getStringArray(R.array.believer)[position];
    }

    private int resource(int position) {
        // Wallpaper names resolve as resources of the type stored under "lighted".
        return app.getResources().getIdentifier(wallpaper(position), Host.setting("lighted"), app.getPackageName());
    }

    private static int colour(Bitmap bitmap) {
        // The centre pixel is the value compared between a full decode and the preview, set or
        // saved image.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The colour of a wallpaper's full image. */
    private int colour(int position) {
        return colour(BitmapFactory.decodeResource(app.getResources(), resource(position)));
    }

    private int preview() {
        return colour(((BitmapDrawable) ((ImageView) app.findViewById(R.id.artist)).getDrawable()).getBitmap());
    }

    /** braves opens next and shows the message just stored under "christine". */
    private void assertBravesShows(String message) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(braves.class.getName(), next.getComponent().getClassName());
        braves screen = Robolectric.buildActivity(braves.class, next).setup().get();
        assertEquals(message, ((TextView) screen.findViewById(R.id.lightning)).getText().toString());
    }

    @Test
    public void browsingPreviewsTheSelectedWallpaperAndCancelsAnOlderDecode() {
        List<Runnable> decodes = new ArrayList<>();
        // Decodes are held instead of run, so the first is still pending when the second selection
        // starts.
        ShadowPausedAsyncTask.overrideExecutor(decodes::add);

        select(app, 1);
        allowing.DecodeTask older = ReflectionHelpers.getField(app, "decodeTask");
        select(app, 2);
        decodes.forEach(Runnable::run);
        idle();

        // The newer selection cancelled the held decode for position 1, and only position 2's
        // image reached the preview.
        assertTrue(older.isCancelled());
        assertEquals(colour(2), preview());
    }

    @Test
    public void setMakesTheSelectedWallpaperTheDevicesAndOpensBraves() {
        select(app, 2);
        app.findViewById(R.id.relativity).performClick();

        // Robolectric's WallpaperManager keeps the bitmap that was set as the system wallpaper.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(colour(2), colour(wallpaper));
        // One set leaves 1 under both "mario" and "stirling".
        assertEquals(1, Host.prefs().getLong("mario", 0));
        assertEquals(1, Host.prefs().getLong("stirling", 0));
        assertBravesShows(Host.setting("ettan"));
    }

    @Test
    public void saveWritesAJpegIntoMediaStoreDownloads() throws Exception {
        select(app, 1);
        app.findViewById(R.id.further).performClick();

        // At the current SDK the save goes into MediaStore: one row, named after the wallpaper,
        // with a relative path under Downloads and the R.string.adaptors folder.
        Uri files = MediaStore.Files.getContentUri("external_primary");
        String[] columns = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.RELATIVE_PATH};
        try (Cursor saved = app.getContentResolver().query(files, columns, null, null, null)) {
            assertEquals(1, saved.getCount());
            saved.moveToFirst();
            assertTrue(saved.getString(1).startsWith(wallpaper(1)));
            assertTrue(saved.getString(2).startsWith(Environment.DIRECTORY_DOWNLOADS + File.separator + app.getString(R.string.adaptors)));
            try (InputStream in = app.getContentResolver().openInputStream(ContentUris.withAppendedId(files, saved.getLong(0)))) {
                int jpeg = colour(BitmapFactory.decodeStream(in));
                int expected = colour(1);
                // JPEG compression shifts colours a little, so the summed channel difference must
                // only stay under 12.
                assertTrue(Math.abs(Color.red(jpeg) - Color.red(expected)) + Math.abs(Color.green(jpeg) - Color.green(expected))
                        + Math.abs(Color.blue(jpeg) - Color.blue(expected)) < 12);
            }
        }
        assertEquals(1, Host.prefs().getLong("windy", 0));
        assertEquals(1, Host.prefs().getLong("woodstock", 0));
        // The save message stored under "christine" names the saved wallpaper.
        assertTrue(Host.setting("christine").contains(wallpaper(1)));
        assertBravesShows(Host.setting("christine"));
    }

    private static List<Path> downloads() throws Exception {
        // On the older save path tested below, saves land as plain files in the public Downloads
        // folder.
        Path folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toPath();
        if (!Files.exists(folder)) {
            return new ArrayList<>();
        }
        try (Stream<Path> files = Files.walk(folder)) {
            return files.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }

    @Test
    public void saveOnApi28AsksForStorageThenCopiesIntoDownloads() throws Exception {
        // At API 28 the save needs WRITE_EXTERNAL_STORAGE, so the click only asks for it and
        // writes nothing yet.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        select(app, 1);
        app.findViewById(R.id.further).performClick();

        ShadowActivity.PermissionsRequest asked = shadowOf(app).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertTrue(downloads().isEmpty());

        shadowOf(app.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Granting the permission and then delivering the result runs the held save.
        app.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        List<Path> saved = downloads();
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).getFileName().toString().startsWith(wallpaper(1)));
        try (InputStream image = app.getResources().openRawResource(resource(1))) {
            // This path copies the resource's bytes unchanged, so the file matches it byte for
            // byte.
            assertTrue(Arrays.equals(image.readAllBytes(), Files.readAllBytes(saved.get(0))));
        }
        assertEquals(1, Host.prefs().getLong("windy", 0));
        assertBravesShows(Host.setting("christine"));

        // With the permission held, a save copies at once; below API 23 it is held from the
        // install.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        select(app, 2);
        app.findViewById(R.id.further).performClick();
        // At API 22 no request is needed, so a second file appears at once and "windy" reaches 2.
        assertEquals(2, downloads().size());
        assertEquals(2, Host.prefs().getLong("windy", 0));
    }

    @Test
    public void shareSendsThePngThroughTheFileProvider() throws Exception {
        select(app, 1);
        app.findViewById(R.id.abhijit).performClick();

        Intent chooser = shadowOf(app).getNextStartedActivity();
        // Share opens a chooser that wraps an ACTION_SEND carrying the PNG's content URI.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(uri);
        assertEquals("com.sydetor.wallpaperhd", uri.getAuthority());
        assertEquals("image/png", send.getType());
        // The read grant lets the receiving app open the URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            // PNG is lossless, so the centre pixel matches exactly, unlike the JPEG save.
            assertEquals(colour(1), colour(BitmapFactory.decodeStream(in)));
        }
    }
}
