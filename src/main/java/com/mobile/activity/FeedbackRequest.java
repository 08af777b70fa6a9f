/*
 * Volley string request that reads its form parameters from the feedback activity's params map.
 * Volley reads them when it builds a POST or PUT body, so the map must be filled before the
 * request runs.
 */
package com.mobile.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class FeedbackRequest extends StringRequest {
    final mobile_activity_feedback activity;

    FeedbackRequest(mobile_activity_feedback activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map getParams() {
        return this.activity.params;
    }
}
