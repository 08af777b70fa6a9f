/*
 * Shared click handler for both tab labels: compares the clicked view with the window's tab views
 * and switches to tab 0 or 1.
 */
package com.tormeren.floating.ui;

import android.view.View;

class ImportTabClickListener implements android.view.View.OnClickListener {
	final ImportWindow owner;

	ImportTabClickListener(ImportWindow importwindow) {
		super();
		owner = importwindow;
	}

	@Override
	public void onClick(View view) {
		if (owner.localTab == view) {
			owner.selectTab(0);
		} else if (owner.networkTab == view) {
			owner.selectTab(1);
		}
	}
}
