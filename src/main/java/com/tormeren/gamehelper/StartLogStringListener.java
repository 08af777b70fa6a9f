package com.tormeren.gamehelper;

import com.android.volley.x;

/**
 * Listener that ignores the start-log response body.
 */
class StartLogStringListener implements x {
	@Override
	public void a(Object paramObject) {
		onResponse((String)paramObject);
	}

	public void onResponse(String response) {}
}
