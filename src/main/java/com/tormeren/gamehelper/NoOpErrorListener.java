package com.tormeren.gamehelper;

import com.android.volley.ac;
import com.android.volley.w;

/**
 * Error listener that discards every request error.
 */
class NoOpErrorListener implements w {
	@Override
	public void a(ac error) {
	}
}
