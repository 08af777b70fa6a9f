package com.tormeren.gamehelper;

/**
 * The gamepad service's state as its "all" broadcast last reported it (AppConfig.update).
 */
public class GamepadState {

    /** 1 while the pad is connected. */
    public static int connected = 0;
    /** 0: 2.4G receiver, 1: Bluetooth. */
    public static int connectMode = 0;
    /**
     * Fields without a note hold whatever the service last reported; each starts at 0, false or
     * empty.
     */
    public static int connectState = 0;
    public static int connectionState = 0;
    /** Above 0 once a pad is known; games are only detected then. */
    public static int deviceId = 0;
    public static int deviceCount = 0;
    /** The controller type: 1 for a pad whose buttons depend on its model (deviceName). */
    public static int mode = 0;
    /** 0: system mapping, 1: remote mapping. */
    public static int remoteType = 0;
    public static int reportFlag = 0;
    /** Above 0 while the key-mapping driver is switched on. */
    public static int mappingStatus = 0;
    public static int driver = 0;
    public static int errorState = 0;
    public static int gameHallState = 0;
    public static boolean bonded = false;
    public static boolean bleConnected = false;
    public static String deviceName = "";
    public static String bleDeviceName = "";
    public static String version = "";
    public static String cfgName = "";
    /**
     * Passed to FloatingUtils.getMacOrDefault whenever an event is reported.
     */
    public static String deviceIdKey = "";
}
