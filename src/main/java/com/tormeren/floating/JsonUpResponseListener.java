/*
 * Volley success callback for an upload request. It logs the JSON response and passes it unchanged
 * to the activity's handleUpSuccess.
 */
package com.tormeren.floating;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Volley success listener for the upload request, which yields JSON.
 */
class JsonUpResponseListener implements Response.Listener<JSONObject> {
	final ActivityX5WebView x5Context;

	JsonUpResponseListener(ActivityX5WebView activitywebview) {
		x5Context = activitywebview;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleUpSuccess(response);
	}

	public void handleUpSuccess(JSONObject object) {
		Log.e("", "vendor callbackUpSuccess onResponse=" + object.toString());
		x5Context.handleUpSuccess(object);

	}
}
