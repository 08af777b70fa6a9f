/*
 * Volley error callback for an upload request. It sends upHandler a failure message (what 1)
 * naming the file being uploaded, so the page is told and the batch continues.
 */
package com.tormeren.floating;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpErrorListener implements Response.ErrorListener {
	final ActivityX5WebView x5Context;

	UpErrorListener(ActivityX5WebView activitywebview) {
		x5Context = activitywebview;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = x5Context.uploadingName;
		x5Context.upHandler.sendMessage(msg);
	}
}
