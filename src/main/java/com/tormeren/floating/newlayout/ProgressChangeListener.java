/*
 * Keeps the mouse dialog's value label in step with its seek bar.
 */
package com.tormeren.floating.newlayout;

import android.widget.SeekBar;

class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {
		final MouseSettingDialog owner;

		ProgressChangeListener(MouseSettingDialog mousesettingdialog) {
			owner = mousesettingdialog;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Runs for setProgress calls from the plus and minus buttons as well as for drags, so
			// the label follows both.
			owner.valueText.setText(String.valueOf(progress));
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}
	}
