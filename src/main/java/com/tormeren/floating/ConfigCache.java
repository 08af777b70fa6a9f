/*
 * Keeps static, process-wide maps keyed by string for lists, strategy entries, strategies and
 * images. The entry and list getters test the key first and return null when it is absent.
 */
package com.tormeren.floating;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds cached configurations and strategy data for the floating view.
 */
public class ConfigCache {

    public static HashMap<String, ArrayList> listCache = new HashMap<>();
    private static HashMap<String, StrategyInfo> entryCache = new HashMap<>();
    public static HashMap strategyCache = new HashMap<>();
    public static Map imageCache = new HashMap<>();

    public static void putEntry(String key, StrategyInfo strategyInfo) {
        entryCache.put(key, strategyInfo);
    }

    public static StrategyInfo getEntry(String key) {
        // A key stored with a null value also yields null, so only hasEntry can tell that case
        // from a missing key.
        return hasEntry(key) ? entryCache.get(key) : null;
    }

    public static boolean hasEntry(String key) {
        return entryCache.containsKey(key);
    }

    public static ArrayList getList(String key) {
        return hasList(key) ? listCache.get(key) : null;
    }

    public static boolean hasList(String key) {
        return listCache.containsKey(key);
    }
}
