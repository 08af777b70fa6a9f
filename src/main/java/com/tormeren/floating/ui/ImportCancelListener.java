/*
 * Cancel button handler for the import window: starts closing the window, then sends what=-1 to
 * its handler.
 */
package com.tormeren.floating.ui;

import android.view.View;

class ImportCancelListener implements android.view.View.OnClickListener {
	final ImportWindow owner;

	ImportCancelListener(ImportWindow importwindow) {
		super();
		owner = importwindow;
	}

	@Override
	public void onClick(View view) {
		owner.hideDelayed();
		owner.handler.sendEmptyMessage(-1);
	}
}
