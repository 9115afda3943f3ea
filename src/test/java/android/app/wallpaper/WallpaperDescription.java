package android.app.wallpaper;

/**
 * Test-only shim: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class, which the
 * SDK 35 android-all lacks, so WallpaperManager could not load without it.
 */
public final class WallpaperDescription {
}
