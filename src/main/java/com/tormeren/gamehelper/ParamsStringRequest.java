/*
 * Volley string request whose form parameters come from a map given at construction;
 * sendVolleyRequest builds one per POST.
 */
package com.tormeren.gamehelper;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class ParamsStringRequest extends StringRequest {

	private final Map params;

	ParamsStringRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, Map params) {
		super(method, url, listener, errorListener);
		this.params = params;
	}

	/**
	 * Volley encodes this map as the POST body; the stored map itself is returned.
	 */
	@Override
	protected Map getParams() {
		return this.params;
	}

}
