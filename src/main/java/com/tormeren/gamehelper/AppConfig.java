package com.tormeren.gamehelper;

import android.content.Context;
import android.content.Intent;

import com.android.volley.RequestQueue;

/**
 * The app's shared state: its context and request queue, the screen measures of the floating
 * windows, the tutorial flag value and the game the main screen is opened for.
 */
public class AppConfig {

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

    public static int screenWidth = 1280;
    public static int screenHeight = 720;
    public static float scale = 1.0f;
    public static int densityDpi = 160;
    public static float dpiScale = 1.0f;

    /**
     * Applies the gamepad service's "all" state broadcast: each extra fills the AppConfig2 field of
     * its name, and a field whose extra is absent keeps its value.
     */
    public static void update(Intent intent) {
        AppConfig2.connected = intent.getIntExtra("connected", AppConfig2.connected);
        AppConfig2.connectMode = intent.getIntExtra("connectMode", AppConfig2.connectMode);
        AppConfig2.connectState = intent.getIntExtra("connectState", AppConfig2.connectState);
        AppConfig2.connectionState = intent.getIntExtra("connectionState", AppConfig2.connectionState);
        AppConfig2.deviceId = intent.getIntExtra("deviceId", AppConfig2.deviceId);
        AppConfig2.deviceCount = intent.getIntExtra("deviceCount", AppConfig2.deviceCount);
        AppConfig2.mode = intent.getIntExtra("mode", AppConfig2.mode);
        AppConfig2.remoteType = intent.getIntExtra("remoteType", AppConfig2.remoteType);
        AppConfig2.reportFlag = intent.getIntExtra("reportFlag", AppConfig2.reportFlag);
        AppConfig2.mappingStatus = intent.getIntExtra("mappingStatus", AppConfig2.mappingStatus);
        AppConfig2.driver = intent.getIntExtra("driver", AppConfig2.driver);
        AppConfig2.errorState = intent.getIntExtra("errorState", AppConfig2.errorState);
        AppConfig2.gameHallState = intent.getIntExtra("gameHallState", AppConfig2.gameHallState);
        AppConfig2.bonded = intent.getBooleanExtra("bonded", AppConfig2.bonded);
        AppConfig2.bleConnected = intent.getBooleanExtra("bleConnected", AppConfig2.bleConnected);
        AppConfig2.deviceName = stringExtra(intent, "deviceName", AppConfig2.deviceName);
        AppConfig2.bleDeviceName = stringExtra(intent, "bleDeviceName", AppConfig2.bleDeviceName);
        AppConfig2.version = stringExtra(intent, "version", AppConfig2.version);
        AppConfig2.cfgName = stringExtra(intent, "cfgName", AppConfig2.cfgName);
        AppConfig2.deviceIdKey = stringExtra(intent, "deviceIdKey", AppConfig2.deviceIdKey);
    }

    private static String stringExtra(Intent intent, String name, String value) {
        String extra = intent.getStringExtra(name);
        return extra == null ? value : extra;
    }
}
