package com.tormeren.floating.ui;

import android.os.Handler;

import org.json.JSONObject;

/**
 * The server's list of key configs for the game goes into the editor's cloud list.
 */
class CfgListListener implements com.android.volley.Response.Listener<JSONObject> {
    final KeyConfigOverlay owner;
    private final Handler handler;

    CfgListListener(KeyConfigOverlay owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The handler is passed on; parseCfgListJson sends it message 0 with the package once
        // cloudCfgList is filled.
        owner.parseCfgListJson(response, handler);
    }
}
