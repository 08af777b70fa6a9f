/*
 * Volley string request that posts one JSON string as the form field data; sendStartLog builds it.
 */
package com.tormeren.gamehelper;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class StartLogRequest extends StringRequest {

	private final String payload;

	StartLogRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String payload) {
		super(method, url, listener, errorListener);
		this.payload = payload;
	}

	/**
	 * A fresh map is built on each call, so the body is data= followed by the URL-encoded payload.
	 */
	@Override
	protected Map getParams() {
		Map params = new HashMap();
		params.put("data", payload);
		return params;
	}

}
