/*
 * Not app code: Robolectric 4.18.1's wallpaper shadow names this class of a newer Android SDK,
 * which android-all 15 lacks; without it setWallpaper fails with NoClassDefFoundError. An empty
 * class of that name on the class path mends it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
