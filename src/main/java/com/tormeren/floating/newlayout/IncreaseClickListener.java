/*
 * Click handler for the mouse dialog's plus button: it raises the seek bar by one step and stops
 * at its maximum.
 */
package com.tormeren.floating.newlayout;

import android.view.View;

class IncreaseClickListener implements View.OnClickListener {
	final MouseSettingDialog owner;

	IncreaseClickListener(MouseSettingDialog mousesettingdialog) {
		owner = mousesettingdialog;
	}

	@Override
	public void onClick(View v) {
		if (owner.seekBar.getProgress() < owner.seekBar.getMax()) {
			// setProgress triggers ProgressChangeListener, which shows the new value.
			owner.seekBar.setProgress(1 + owner.seekBar.getProgress());
		}
	}
}
