package com.tormeren.gamehelper;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

/**
 * Which maker's system the phone runs, by its manufacturer, and the system's About-phone screen.
 */
public class RomUtils {

    public static boolean isXiaomi() {
        return isMaker("xiaomi");
    }

    public static boolean isHuawei() {
        return isMaker("huawei");
    }

    public static boolean isVivo() {
        return isMaker("vivo");
    }

    public static boolean isOppo() {
        return isMaker("oppo");
    }

    public static boolean isMeizu() {
        return isMaker("meizu");
    }

    public static boolean isOnePlus() {
        return isMaker("oneplus");
    }

    /**
     * Lowercased substring match, so any casing of the maker name, or a longer name containing it,
     * matches; a null MANUFACTURER gives false.
     */
    private static boolean isMaker(String maker) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains(maker);
    }

    /** Opens the About-phone settings screen; false when the system has none to open. */
    public static boolean openAboutPhone(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS);
            // Starting an activity from a context that is not an activity throws without this
            // flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
