/*
 * Handler that writes each message's obj into the activity's infoText; String.valueOf turns a null
 * obj into the text "null".
 */
package com.mobile.activity;

import android.os.Handler;
import android.os.Message;

class TextUpdateHandler extends Handler {
    final mobile_activity_gamepad_test_key activity;

    TextUpdateHandler(mobile_activity_gamepad_test_key activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        this.activity.infoText.setText(String.valueOf(msg.obj));
    }
}
