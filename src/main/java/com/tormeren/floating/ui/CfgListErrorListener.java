package com.tormeren.floating.ui;

import android.util.Log;

/**
 * Without the server's list only the configs on the phone are offered.
 */
class CfgListErrorListener implements com.android.volley.Response.ErrorListener {
    /**
     * The overlay is not kept; an error only logs and changes nothing.
     */
    CfgListErrorListener(KeyConfigOverlay owner) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("downloadCFGList", "error " + error);
    }
}
