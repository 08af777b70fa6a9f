package com.tormeren.gamehelper;

import com.android.volley.ac;
import com.android.volley.w;

/**
 * Listener that ignores start-log failures; the report is dropped on error.
 */
class StartLogErrorListener implements w {
	@Override
	public void a(ac error) {}
}
