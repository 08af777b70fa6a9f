package com.tormeren.gamehelper;

/**
 * Device-identity fallback and the key-mapping start mode.
 */
public class AppState {

    /** Reported when neither a device id nor a MAC address can be read. */
    public static String defaultMac = "";

    public static int mode = 0;
}
