/*
 * Applies the same angle-to-orientation mapping as OrientationListener to ActivityUpYunSync. It
 * hides that activity's orientation hint and requests sensor portrait or sensor landscape.
 */
package com.tormeren.floating;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;
import android.view.View;

class SyncOrientationListener extends OrientationEventListener {
	final ActivityUpYunSync x5Context;

	SyncOrientationListener(ActivityUpYunSync activitywebview, Context context) {
		super(context);
		x5Context = activitywebview;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		// Angles near 0 or 180 give portrait, and angles near 90 or 270 give landscape. Exactly 0
		// and the unknown angle -1 change nothing.
		if (orientation > 0 && orientation <= 45 || orientation > 315 || orientation > 135 && orientation <= 225) {
			x5Context.orientationHint.setVisibility(View.GONE);
			x5Context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		} else if (orientation > 225 && orientation <= 315 || orientation > 45 && orientation <= 135) {
			x5Context.orientationHint.setVisibility(View.GONE);
			x5Context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}
	}
}
