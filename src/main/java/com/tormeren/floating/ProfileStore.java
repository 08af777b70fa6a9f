package com.tormeren.floating;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The key profile of the game in the foreground: one ItemConfig per key line of its key-config
 * file (code, x and y as screen fractions, the mode the key is mapped to).
 */
public class ProfileStore {

    public ArrayList<ItemConfig> items = new ArrayList<ItemConfig>();

    public ProfileStore(Context context) {
    }

    /** The game's active key-config file, <cfg folder>/<package>.x9.cfg. */
    public static File getConfigFile(String pkg) {
        return new File(Environment.getExternalStorageDirectory() + "/Android/data/com.android.motionelf/cfg/", pkg + ".x9.cfg");
    }

    /**
     * Reads the game's key-config file; true when it exists, that is when a profile applies. Lines
     * that are not key lines (name, settings) or do not parse are skipped.
     */
    public boolean load(String pkg) {
        // Cleared first, so a missing file leaves an empty list rather than the last game's keys.
        clear();
        File file = getConfigFile(pkg);
        if (!file.exists()) {
            return false;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "GB2312"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.trim().split(",");
                // The field count says where the mode is: 5 or 6 fields put it at index 3, 8 or 9
                // at index 4. Other counts are not key lines. E.g. "5,0.25,0.8,0,2" maps key 5 at
                // 25%/80% of the screen to mode 2.
                int binding = fields.length == 5 || fields.length == 6 ? 3 : fields.length == 8 || fields.length == 9 ? 4 : -1;
                if (binding < 0) {
                    continue;
                }
                try {
                    ItemConfig item = new ItemConfig();
                    item.code = Integer.parseInt(fields[0]);
                    item.x = Float.parseFloat(fields[1]);
                    item.y = Float.parseFloat(fields[2]);
                    // Only the low byte counts: 258 & 0xff is 2. A mode of 0 leaves the key
                    // disabled.
                    item.mode = Integer.parseInt(fields[binding]) & 0xff;
                    item.enabled = item.mode != 0;
                    items.add(item);
                } catch (NumberFormatException e) {
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void clear() {
        items.clear();
    }
}
