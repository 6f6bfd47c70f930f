package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in a method signature, so
 * WallpaperManager can't load on SDK 35 without it (robolectric issue 11520). Only its name is
 * needed.
 */
public final class WallpaperDescription {
}
