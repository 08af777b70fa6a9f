package com.tormeren.floating;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.tormeren.gamehelper.ApiUrls;
import com.tormeren.gamehelper.FloatingUtils;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The packages the server lists as games, kept in the preferences between starts.
 */
public class GameList {

    /**
     * Static and in memory: init and update refill it, and isGame reads it.
     */
    public static ArrayList<String> games = new ArrayList<String>();
    private static final String PREF = "APP_MANAGE_SHARE";
    private static final String KEY = "GAMES_V2_LIST";

    public static void init(Context ctx) {
        games.clear();
        // Stored as comma-separated names with a trailing comma, e.g. "a,b,". Empty pieces from
        // the split are skipped, so an empty store gives an empty list.
        String stored = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE).getString(KEY, "");
        for (String pkg : stored.split(",")) {
            if (!pkg.equals("")) {
                games.add(pkg);
            }
        }
    }

    /** Replaces the list with the server's and stores it. */
    public static void update(Context ctx, JSONArray list) {
        // A null list keeps both the list in memory and the stored one.
        if (list == null) {
            return;
        }
        games.clear();
        StringBuilder stored = new StringBuilder();
        for (int i = 0; i < list.length(); i++) {
            String pkg = list.optString(i, "");
            // Empty entries are dropped, so they never reach the stored string.
            if (!pkg.equals("")) {
                games.add(pkg);
                stored.append(pkg).append(',');
            }
        }
        SharedPreferences.Editor editor = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit();
        editor.putString(KEY, stored.toString());
        // commit writes synchronously, so the list is stored before this returns.
        editor.commit();
    }

    public static boolean isGame(String pkg) {
        return games.contains(pkg);
    }

    /** The game's key-config file, or null when it has none. */
    public static File loadProfile(String pkg, Context ctx) {
        File file = ProfileStore.getConfigFile(pkg);
        return file.exists() ? file : null;
    }

    /** The key-test config that the app copies from its assets at start. */
    public static File loadDebugProfile(Context ctx) {
        // Returned whether or not the file exists, unlike loadProfile.
        return ProfileStore.getConfigFile("test_keymapping");
    }

    /**
     * Sends the server the names of the key configs on this phone ("<package>[.<name>]").
     */
    public static void uploadConfig(Context ctx) {
        // Same folder as ProfileStore.getConfigFile. listFiles gives null when the folder is
        // missing or unreadable, and then nothing is sent.
        File[] files = new File(Environment.getExternalStorageDirectory(), "/Android/data/com.android.motionelf/cfg/").listFiles();
        if (files == null) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (File file : files) {
            if (file.getName().endsWith(".x9.cfg")) {
                // Strips the 7-character ".x9.cfg": "com.a.b.x9.cfg" becomes "com.a.b". The sent
                // string keeps a trailing comma.
                names.append(file.getName().substring(0, file.getName().length() - 7)).append(',');
            }
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("cfgs", names.toString());
        FloatingUtils.sendVolleyRequest(ApiUrls.getUploadUrl(), map);
    }
}
