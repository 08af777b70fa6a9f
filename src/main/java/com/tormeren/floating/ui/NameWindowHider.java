/*
 * Runnable posted by NameInputWindow.hideDelayed that removes the name window from the screen.
 */
package com.tormeren.floating.ui;

class NameWindowHider implements Runnable {
	final NameInputWindow owner;

	NameWindowHider(NameInputWindow nameinputwindow) {
		super();
		owner = nameinputwindow;
	}

	@Override
	public void run() {
		owner.dismiss();
	}
}
