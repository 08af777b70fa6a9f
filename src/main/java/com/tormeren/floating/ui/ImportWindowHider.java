/*
 * Runnable posted by ImportWindow.hideDelayed that removes the import window from the screen.
 */
package com.tormeren.floating.ui;

class ImportWindowHider implements Runnable {
	final ImportWindow owner;

	ImportWindowHider(ImportWindow importwindow) {
		super();
		owner = importwindow;
	}

	@Override
	public void run() {
		owner.dismiss();
	}
}
