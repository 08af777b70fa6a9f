/*
 * Handler that passes each message's obj, cast to String, to the activity's showMessage on the
 * handler's looper thread.
 */
package com.mobile.activity;

import android.os.Handler;
import android.os.Message;

class StringMessageHandler extends Handler {
    final mobile_activity_gamepad_test_key activity;

    StringMessageHandler(mobile_activity_gamepad_test_key activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        this.activity.showMessage((String) msg.obj);
    }
}
