package com.tormeren.android.tutorial.flymapping;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tormeren.gamehelper.AppConfig;

/**
 * The gamepad service's state broadcast while the root tutorial is open: the mapping status
 * it reports is shown at once.
 */
class RootGamepadReceiver extends BroadcastReceiver {
    final ActivityTutorialRoot activity;

    RootGamepadReceiver(ActivityTutorialRoot activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the "all" action updates AppConfig and then the status. Any other action, or none,
        // is ignored.
        if ("all".equals(intent.getStringExtra("action"))) {
            AppConfig.update(intent);
            this.activity.refreshStatus();
        }
    }
}
