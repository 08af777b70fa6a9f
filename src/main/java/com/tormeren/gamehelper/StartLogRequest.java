package com.tormeren.gamehelper;

import com.android.volley.toolbox.z;
import com.android.volley.w;
import com.android.volley.x;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends its payload as a single form parameter named "data".
 */
class StartLogRequest extends z {

	private final String payload;

	StartLogRequest(int method, String url, x listener, w errorListener, String payload) {
		super(method, url, listener, errorListener);
		this.payload = payload;
	}

	@Override
	protected Map a() {
		// A new map is built on each call, holding the JSON text passed in.
		Map params = new HashMap();
		params.put("data", payload);
		return params;
	}

}
