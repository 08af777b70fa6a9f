package com.tormeren.gamehelper;

import com.android.volley.x;

/**
 * Response listener that discards the response text.
 */
class NoOpStringListener implements x {
	@Override
	public void a(Object paramObject) {
		onResponse((String)paramObject);
	}

	public void onResponse(String response) {
	}
}
