package com.android.motionelf;

/**
 * Stand-in for the key-mapping driver's config limits (a device, not rebuilt here).
 */
public class MotionConfig {

    /** Above zero while key-config files may be read. */
    public static int maxConfigLines = 1000;
}
