/*
 * Broadcast receiver for Activity_Gamepad_Test_Key. The "all" action refreshes AppConfig from the
 * intent. The "ble_row_data" action logs the byte payload as hex and passes it to the activity's
 * onRawData.
 */
package com.mobile.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tormeren.gamehelper.AppConfig;
import com.tormeren.gamehelper.FloatingUtils;

class GamepadDataReceiver extends BroadcastReceiver {
    final Activity_Gamepad_Test_Key activity;

    GamepadDataReceiver(Activity_Gamepad_Test_Key activity) {
        this.activity = activity;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        // Each handled broadcast must carry an action extra, because equals is called on it
        // directly.
        if (action.equals("all")) {
            AppConfig.update(intent);
        }
        if (action.equals("ble_row_data")) {
            byte[] extra = intent.getByteArrayExtra("extra");
            Log.e("mydatatest", "data:" + FloatingUtils.bytesToHex(extra));
            this.activity.onRawData(extra);
        }
    }
}
