/*
 * Reports each upload result to the page and then starts the next upload. A what of 0 means
 * success and anything else means failure, and obj is the file name. The JSON includes upTotal and
 * the completed count.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class UpProgressHandler extends Handler {
	final ActivityX5WebView x5Context;

	UpProgressHandler(ActivityX5WebView activitywebview) {
		x5Context = activitywebview;
	}

	@Override
	public void handleMessage(Message msg) {
		String file = (String) msg.obj;
		JSONObject jsonObject = new JSONObject();
		try {
			if (msg.what == 0) {
				jsonObject.put("status", "TRUE");
			} else {
				jsonObject.put("status", "FALSE");
			}
			if (file == null) {
				file = "";
			}
			jsonObject.put("data", file);
			jsonObject.put("total", String.valueOf(x5Context.upTotal));
			// Completed is upTotal minus the uploads still queued, never below zero; for example,
			// 4 total with 1 queued gives 3.
			jsonObject.put(
					"complete",
					String.valueOf(x5Context.upTotal
							- x5Context.upList.size() >= 0 ? x5Context.upTotal
									- x5Context.upList.size() : 0));
			jsonObject.put("type", "up");
			// pass the JSON as a quoted JS string so quotes in file names cannot break the script
			x5Context.webView.loadUrl("javascript:progress("
					+ JSONObject.quote(jsonObject.toString()) + ")");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		x5Context.uploadNext();
	}
}
