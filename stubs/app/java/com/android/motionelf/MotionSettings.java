package com.android.motionelf;

/**
 * Stand-in for the key-mapping driver's settings (a device, not rebuilt here).
 */
public class MotionSettings {

    /** The most lines a key-config file is read to. */
    public static int maxLines = 1000;

    public static boolean upYunSync = false;

    public static boolean isUpYunSync() {
        return upYunSync;
    }
}
