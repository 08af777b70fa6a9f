/*
 * OK button handler for TipDialog that forwards the click to notifyOk.
 */
package com.tormeren.floating.ui;

import android.view.View;

class TipOkListener implements android.view.View.OnClickListener {
	final TipDialog owner;

	TipOkListener(TipDialog tipdialog) {
		super();
		owner = tipdialog;
	}

	@Override
	public void onClick(View view) {
		owner.notifyOk();
	}
}
