package com.tormeren.floating;

/**
 * The package name of the running game as the key-config server knows it.
 */
public class AppUtils {

    public static String getPkgName(String launchPackage) {
        // A null package becomes "", so callers can compare or concatenate without a null check.
        return launchPackage == null ? "" : launchPackage;
    }
}
