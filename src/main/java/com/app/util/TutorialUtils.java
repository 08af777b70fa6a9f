package com.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The tutorial flag, kept as a stored preference, and picture decoding for the tutorial screens.
 */
public class TutorialUtils {

    /**
     * Preference file name; both methods must use the same one. Renaming it makes every install
     * read 0 again.
     */
    private static final String PREFS = "tutorial";
    private static final String TUTORIAL_FLAG = "tutorial_flag";

    /** The stored tutorial flag; 0 until a tutorial screen sets it (AppConfig.tutorialDoneFlag). */
    public static int getTutorialFlag(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(TUTORIAL_FLAG, 0);
    }

    public static void setTutorialFlag(Context context, int flag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(TUTORIAL_FLAG, flag);
        // commit writes to disk before returning, so the flag is stored before the caller goes on.
        editor.commit();
    }

    /** The drawable resource as a bitmap, or null when there is none. */
    public static Bitmap decodeBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
