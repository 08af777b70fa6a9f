/*
 * Finishes the web activity directly when clicked, without going through doClose.
 */
package com.tormeren.floating;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final ActivityX5WebView x5Context;

	FinishClickListener(ActivityX5WebView activitywebview) {
		x5Context = activitywebview;
	}

	@Override
	public void onClick(View view) {
		x5Context.finish();
	}
}
