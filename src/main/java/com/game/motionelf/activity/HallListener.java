/*
 * Receives the Volley reply for the hall catalog request started in ActivityMotionelf.onCreate: a
 * JSON reply goes to onHallLoaded, and any error shows a long network-error toast and leaves the
 * catalog empty.
 */
package com.game.motionelf.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.game.motionelf.R;

import org.json.JSONObject;

/**
 * 大厅目录请求的结果：成功时交给主界面显示，失败时提示网络错误
 */
class HallListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    final ActivityMotionelf activity;

    HallListener(ActivityMotionelf activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.onHallLoaded(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, R.string.str_msg_network_error, Toast.LENGTH_LONG).show();
    }
}
