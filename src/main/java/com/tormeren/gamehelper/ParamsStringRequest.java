package com.tormeren.gamehelper;

import com.android.volley.toolbox.z;
import com.android.volley.w;
import com.android.volley.x;

import java.util.Map;

/**
 * String request whose form parameters are the map given at construction, returned unchanged.
 */
class ParamsStringRequest extends z {

	private final Map params;

	ParamsStringRequest(int method, String url, x listener, w errorListener, Map params) {
		super(method, url, listener, errorListener);
		this.params = params;
	}

	@Override
	protected Map a() {
		return this.params;
	}

}
