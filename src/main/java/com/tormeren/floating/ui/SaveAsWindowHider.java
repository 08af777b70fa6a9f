package com.tormeren.floating.ui;

/**
 * Posted by hideDelayed; removes the save-as window.
 */
class SaveAsWindowHider implements Runnable {
	final SaveAsWindow owner;

	SaveAsWindowHider(SaveAsWindow saveaswindow) {
		super();
		owner = saveaswindow;
	}

	@Override
	public void run() {
		owner.dismiss();
	}
}
