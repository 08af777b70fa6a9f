package com.tormeren.gamehelper;

import com.android.volley.Response;

/**
 * Listener that ignores the start-log response body.
 */
class StartLogStringListener implements Response.Listener {
	@Override
	public void onResponse(Object paramObject) {
		onResponse((String)paramObject);
	}

	public void onResponse(String response) {}
}
