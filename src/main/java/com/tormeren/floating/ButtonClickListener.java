/*
 * Shared click handler for the toolbar buttons of the web activity. It compares the clicked view
 * by identity with each button field and calls the matching activity action; a click from any
 * other view does nothing.
 */
package com.tormeren.floating;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
	final ActivityX5WebView x5Context;

	ButtonClickListener(ActivityX5WebView activitywebview) {
		x5Context = activitywebview;
	}

	@Override
	public void onClick(View view) {
		if (view == x5Context.closeButton) {
			x5Context.doClose();
		} else if (view == x5Context.refreshButton) {
			x5Context.refresh();
		} else if (view == x5Context.leftButton) {
			x5Context.onLeftButton();
		} else if (view == x5Context.middleButton) {
			x5Context.onMiddleButton();
		} else if (view == x5Context.rightButton) {
			x5Context.onRightButton();
		}
	}
}
