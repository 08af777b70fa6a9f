package com.android.motionelf;

/**
 * Stand-in for the key-mapping driver's activation state (a device, not rebuilt here). The driver
 * is not activated unless a test's own call sets it (no step of the runner does).
 */
public class MotionelfState {

    public static boolean activated = false;

    public static boolean isActivated() {
        return activated;
    }
}
