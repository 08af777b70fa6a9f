/*
 * Volley success listener that discards response bodies from sendVolleyRequest.
 */
package com.tormeren.gamehelper;

import com.android.volley.Response;

class NoOpStringListener implements Response.Listener<String> {
	@Override
	public void onResponse(String response) {
	}
}
