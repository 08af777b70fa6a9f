/*
 * Cancel button handler for the save-as window: sends what=-1 to the window's handler, then starts
 * closing the window.
 */
package com.tormeren.floating.ui;

import android.view.View;

class SaveAsCancelListener implements android.view.View.OnClickListener {
	final SaveAsWindow owner;

	SaveAsCancelListener(SaveAsWindow saveaswindow) {
		super();
		owner = saveaswindow;
	}

	@Override
	public void onClick(View view) {
		owner.handler.sendEmptyMessage(-1);
		owner.hideDelayed();
	}
}
