/*
 * Click handler for the mouse dialog's minus button: it lowers the seek bar by one step and stops
 * at zero.
 */
package com.tormeren.floating.newlayout;

import android.view.View;

class DecreaseClickListener implements View.OnClickListener {
	final MouseSettingDialog owner;

	DecreaseClickListener(MouseSettingDialog mousesettingdialog) {
		owner = mousesettingdialog;
	}

	@Override
	public void onClick(View v) {
		if (owner.seekBar.getProgress() > 0) {
			// setProgress triggers ProgressChangeListener, which updates the value label.
			owner.seekBar.setProgress(owner.seekBar.getProgress() - 1);
		}
	}
}
