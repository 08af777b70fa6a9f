package com.tormeren.gamehelper;

import android.os.Environment;

/**
 * Device-identity fallback and the key-mapping start mode.
 */
public class AppState {

    /** Reported when neither a device id nor a MAC address can be read. */
    public static String defaultMac = "";

    /**
     * Every field here is static and shared across the app; storageRoot below is fixed once, when
     * this class loads.
     */
    public static int mode = 0;

    /** The storage the hall installs game data packs into (Android/data, Android/obb). */
    public static String storageRoot = Environment.getExternalStorageDirectory().getPath();

    /** Set once the hall's last data pack is unpacked. */
    public static boolean pathTaskDone = false;
}
