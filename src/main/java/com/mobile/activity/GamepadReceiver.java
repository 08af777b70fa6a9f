/*
 * Broadcast receiver for mobile_activity_gamepad_test_key that ignores everything until
 * positionsReady is set. A raw "ble_row_data" payload is stored on the activity with hasNewData
 * raised, then processed on the UI thread by RawDataRunnable. The "all" action updates AppConfig
 * and calls onConfigUpdated.
 */
package com.mobile.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tormeren.gamehelper.AppConfig;

class GamepadReceiver extends BroadcastReceiver {
    final mobile_activity_gamepad_test_key activity;

    GamepadReceiver(mobile_activity_gamepad_test_key activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        // PositionSnapshotTask sets positionsReady once stick origins are recorded; broadcasts
        // before that are dropped.
        if (this.activity.positionsReady) {
            if (action.equals("ble_row_data")) {
                this.activity.rawData = intent.getByteArrayExtra("extra");
                this.activity.hasNewData = true;
                this.activity.runOnUiThread(new RawDataRunnable(this));
                return;
            }
            if (action.equals("all")) {
                AppConfig.update(intent);
                this.activity.onConfigUpdated();
            }
        }
    }
}
