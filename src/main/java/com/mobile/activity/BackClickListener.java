/*
 * Click listener that finishes the given mobile_activity_gamepad_test_key activity whenever its
 * view is clicked.
 */
package com.mobile.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final mobile_activity_gamepad_test_key activity;

    BackClickListener(mobile_activity_gamepad_test_key activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
