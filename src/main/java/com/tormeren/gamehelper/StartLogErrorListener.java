/*
 * Error listener for the start-log POST; failures are dropped unhandled.
 */
package com.tormeren.gamehelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class StartLogErrorListener implements Response.ErrorListener {
	@Override
	public void onErrorResponse(VolleyError error) {}
}
