/*
 * Handles messages for the feedback activity on its looper. A message with what 1 shows the
 * network-error toast using that activity as context; any other code is ignored.
 */
package com.mobile.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.game.motionelf.R;

class FeedbackResultHandler extends Handler {
    final mobile_activity_feedback activity;

    FeedbackResultHandler(mobile_activity_feedback activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        // 1: the feedback did not reach the server.
        if (msg.what == 1) {
            Toast.makeText(this.activity, R.string.str_msg_network_error, Toast.LENGTH_SHORT).show();
        }
    }
}
