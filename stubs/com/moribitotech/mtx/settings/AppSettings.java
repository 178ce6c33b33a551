// Replaces the MTX framework (com.moribitotech.mtx), which no registry serves: only what Cari Kata calls.
package com.moribitotech.mtx.settings;

/** Screen size and the ratios that scale a layout made for the target size onto the screen. */
public class AppSettings {
    public static float SCREEN_W;
    public static float SCREEN_H;
    private static float targetW;
    private static float targetH;

    public static void setUp(float screenW, float screenH, float worldW, float worldH, float targetWidth, float targetHeight) {
        SCREEN_W = screenW;
        SCREEN_H = screenH;
        targetW = targetWidth;
        targetH = targetHeight;
    }

    public static float getWorldPositionXRatio() {
        return SCREEN_W / targetW;
    }

    public static float getWorldPositionYRatio() {
        return SCREEN_H / targetH;
    }

    /** The smaller of the two ratios, so that a layout scaled by it fits the screen both ways. */
    public static float getWorldSizeRatio() {
        return Math.min(getWorldPositionXRatio(), getWorldPositionYRatio());
    }
}
