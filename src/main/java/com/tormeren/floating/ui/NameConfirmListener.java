/*
 * Confirm button handler for the name window: the window closes only when validation passed and
 * the name was sent.
 */
package com.tormeren.floating.ui;

import android.view.View;

class NameConfirmListener implements android.view.View.OnClickListener {
	final NameInputWindow owner;

	NameConfirmListener(NameInputWindow nameinputwindow) {
		super();
		owner = nameinputwindow;
	}

	@Override
	public void onClick(View view) {
		if (owner.validateAndSubmit()) {
			owner.hideDelayed();
		}
	}
}
