package com.tormeren.android.tutorial.floating;

import android.app.Activity;

/**
 * Runs after the help images have opened: the main screen follows and the tutorial closes.
 */
public class HelpDelayTask implements Runnable {
    final Activity activity;

    public HelpDelayTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Opening the main screen and closing the tutorial are both left to launchMotionelf.
        FloatingHelper.launchMotionelf(this.activity);
    }
}
