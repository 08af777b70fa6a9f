/*
 * Turns raw sensor angles into a requested orientation for the web activity, and hides its
 * orientation hint whenever a range matches.
 */
package com.tormeren.floating;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;
import android.view.View;

class OrientationListener extends OrientationEventListener {
	final ActivityX5WebView x5Context;

	OrientationListener(ActivityX5WebView activitywebview, Context context) {
		super(context);
		x5Context = activitywebview;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		// Angles within 45 degrees of 0 or 180 choose sensor portrait, and angles near 90 or 270
		// choose sensor landscape. Exactly 0, and -1 for an unknown angle, match neither branch
		// and change nothing.
		if (orientation > 0 && orientation <= 45 || orientation > 315 || orientation > 135 && orientation <= 225) {
			x5Context.orientationHint.setVisibility(View.GONE);
			x5Context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		} else if (orientation > 225 && orientation <= 315 || orientation > 45 && orientation <= 135) {
			x5Context.orientationHint.setVisibility(View.GONE);
			x5Context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
	}
}
