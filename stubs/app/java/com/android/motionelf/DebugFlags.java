package com.android.motionelf;

/**
 * Stand-in for the key-mapping driver's debug switch (a device, not rebuilt here).
 */
public class DebugFlags {

    public static boolean logEnabled = false;
}
