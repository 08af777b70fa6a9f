package com.tormeren.gamehelper;

import android.content.Context;
import android.content.Intent;

import com.android.volley.RequestQueue;

/**
 * The app's shared state: its context and request queue, the screen measures of the floating
 * windows, the tutorial flag value and the game the main screen is opened for.
 */
public class AppConfig {

    /**
     * Must be set before the first StatsLogger.log, which initialises the stats reporter with it.
     */
    public static Context context;
    public static RequestQueue requestQueue;
    public static boolean debug = false;

    /** The tutorial preference holds this value once the tutorial is done. */
    public static int tutorialDoneFlag = 1;

    public static int gameId = 0;
    public static String pkgName = "";
    public static String action = "";
    public static boolean fromMyGames = false;

    public static long floatingStartTime = 0;
    public static long lastStartTime = 0;

    /**
     * Defaults until measured: a 1280×720 screen at 160 dpi, the density at which scale and
     * dpiScale are 1.0.
     */
    public static int screenWidth = 1280;
    public static int screenHeight = 720;
    public static float scale = 1.0f;
    public static int densityDpi = 160;
    public static float dpiScale = 1.0f;

    /**
     * Applies the gamepad service's "all" state broadcast: each extra fills the GamepadState field of
     * its name, and a field whose extra is absent keeps its value.
     */
    public static void update(Intent intent) {
        // For example, an intent holding only deviceId=7 sets deviceId to 7 and leaves connected
        // and every other field as it was.
        GamepadState.connected = intent.getIntExtra("connected", GamepadState.connected);
        GamepadState.connectMode = intent.getIntExtra("connectMode", GamepadState.connectMode);
        GamepadState.connectState = intent.getIntExtra("connectState", GamepadState.connectState);
        GamepadState.connectionState = intent.getIntExtra("connectionState", GamepadState.connectionState);
        GamepadState.deviceId = intent.getIntExtra("deviceId", GamepadState.deviceId);
        GamepadState.deviceCount = intent.getIntExtra("deviceCount", GamepadState.deviceCount);
        GamepadState.mode = intent.getIntExtra("mode", GamepadState.mode);
        GamepadState.remoteType = intent.getIntExtra("remoteType", GamepadState.remoteType);
        GamepadState.reportFlag = intent.getIntExtra("reportFlag", GamepadState.reportFlag);
        GamepadState.mappingStatus = intent.getIntExtra("mappingStatus", GamepadState.mappingStatus);
        GamepadState.driver = intent.getIntExtra("driver", GamepadState.driver);
        GamepadState.errorState = intent.getIntExtra("errorState", GamepadState.errorState);
        GamepadState.gameHallState = intent.getIntExtra("gameHallState", GamepadState.gameHallState);
        // Booleans follow the same rule: an absent extra keeps the value, a present one overwrites
        // it.
        GamepadState.bonded = intent.getBooleanExtra("bonded", GamepadState.bonded);
        GamepadState.bleConnected = intent.getBooleanExtra("bleConnected", GamepadState.bleConnected);
        GamepadState.deviceName = stringExtra(intent, "deviceName", GamepadState.deviceName);
        GamepadState.bleDeviceName = stringExtra(intent, "bleDeviceName", GamepadState.bleDeviceName);
        GamepadState.version = stringExtra(intent, "version", GamepadState.version);
        GamepadState.cfgName = stringExtra(intent, "cfgName", GamepadState.cfgName);
        GamepadState.deviceIdKey = stringExtra(intent, "deviceIdKey", GamepadState.deviceIdKey);
    }

    /**
     * A null extra, whether absent or explicitly null, keeps the old value; an empty string still
     * overwrites it.
     */
    private static String stringExtra(Intent intent, String name, String value) {
        String extra = intent.getStringExtra(name);
        return extra == null ? value : extra;
    }
}
