/*
 * Forwards each Volley string response body to the feedback activity's onFeedbackResponse. With
 * Volley's default delivery, this runs on the main thread.
 */
package com.mobile.activity;

import com.android.volley.Response;

class FeedbackResponseListener implements Response.Listener<String> {
    final mobile_activity_feedback activity;

    FeedbackResponseListener(mobile_activity_feedback activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        this.activity.onFeedbackResponse(response);
    }
}
