/*
 * Success listener for the start-log POST; the server reply is ignored.
 */
package com.tormeren.gamehelper;

import com.android.volley.Response;

class StartLogStringListener implements Response.Listener<String> {
	@Override
	public void onResponse(String response) {}
}
