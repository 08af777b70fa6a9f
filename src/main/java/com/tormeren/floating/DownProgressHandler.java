/*
 * Reports each finished download to the page and then starts the next one. A what of 0 means
 * success and anything else means failure, and obj carries the file name. The JSON includes the
 * batch total and the completed count, and downloadNext follows.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class DownProgressHandler extends Handler {
	final ActivityX5WebView x5Context;

	DownProgressHandler(ActivityX5WebView activitywebview) {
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
			jsonObject.put("total", String.valueOf(x5Context.downTotal));
			// Completed is downTotal minus the items still queued, floored at zero; for example, 5
			// total with 2 left gives 3.
			jsonObject.put(
					"complete",
					String.valueOf(x5Context.downTotal
							- x5Context.downList.size() >= 0 ? x5Context.downTotal
									- x5Context.downList.size() : 0));
			jsonObject.put("type", "down");
			// pass the JSON as a quoted JS string so quotes in file names cannot break the script
			x5Context.webView.loadUrl("javascript:progress("
					+ JSONObject.quote(jsonObject.toString()) + ")");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		x5Context.downloadNext();
	}
}
