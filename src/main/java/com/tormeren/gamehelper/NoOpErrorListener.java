/*
 * Volley error listener that silently discards failures of sendVolleyRequest.
 */
package com.tormeren.gamehelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoOpErrorListener implements Response.ErrorListener {
	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
