/*
 * Tells the page that a local delete batch has finished. On any message it builds a fixed JSON
 * status of type delete and passes it to the page's progress function.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteProgressHandler extends Handler {
	final ActivityX5WebView x5Context;

	DeleteProgressHandler(ActivityX5WebView activitywebview) {
		x5Context = activitywebview;
	}

	@Override
	public void handleMessage(Message msg) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("status", "TRUE");
			jsonObject.put("data", "");
			jsonObject.put("type", "delete");
			x5Context.webView.loadUrl("javascript:progress('"
					+ jsonObject.toString() + "')");

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
