/*
 * Stand-in for the Android 16 class android.app.wallpaper.WallpaperDescription, for the host only:
 * Robolectric 4.18.1's wallpaper shadow names it in its method signatures, and on Android SDK 35,
 * where it does not exist, WallpaperManager cannot start without it. The app never uses it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
