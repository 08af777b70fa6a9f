/*
 * Turns any Volley request error into an empty message with what = 1 on the feedback activity's
 * resultHandler.
 */
package com.mobile.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FeedbackErrorListener implements Response.ErrorListener {
    final mobile_activity_feedback activity;

    FeedbackErrorListener(mobile_activity_feedback activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.resultHandler.sendEmptyMessage(1);
    }
}
