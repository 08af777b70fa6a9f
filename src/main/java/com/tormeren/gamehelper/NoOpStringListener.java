package com.tormeren.gamehelper;

import com.android.volley.Response;

/**
 * Response listener that discards the response text.
 */
class NoOpStringListener implements Response.Listener {
	@Override
	public void onResponse(Object paramObject) {
		onResponse((String)paramObject);
	}

	public void onResponse(String response) {
	}
}
