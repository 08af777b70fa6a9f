/*
 * Turns clicks in mobile_activity_dialog into selection codes. With the options layout hidden, the
 * first button gives 1 and the second gives 2. With it visible, the checked option adds a second
 * digit: the first button with option one, two or three gives 11, 12 or 13, and the second gives
 * 21, 22 or 23. A click on the visible forum link opens a page in ActivityX5WebView.
 */
package com.mobile.activity;

import android.content.Intent;
import android.view.View;

import com.tormeren.floating.ActivityX5WebView;

class DialogClickListener implements View.OnClickListener {
    final mobile_activity_dialog dialog;

    DialogClickListener(mobile_activity_dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v == this.dialog.firstButton) {
            // If the options are visible but none is checked, no selection code is sent.
            if (this.dialog.optionsLayout.getVisibility() == View.VISIBLE) {
                if (this.dialog.optionTwo.isChecked()) {
                    this.dialog.handleSelection(12);
                } else if (this.dialog.optionOne.isChecked()) {
                    this.dialog.handleSelection(11);
                } else if (this.dialog.optionThree.isChecked()) {
                    this.dialog.handleSelection(13);
                }
            } else {
                this.dialog.handleSelection(1);
            }
        } else if (v == this.dialog.secondButton) {
            if (this.dialog.optionsLayout.getVisibility() == View.VISIBLE) {
                if (this.dialog.optionTwo.isChecked()) {
                    this.dialog.handleSelection(22);
                } else if (this.dialog.optionOne.isChecked()) {
                    this.dialog.handleSelection(21);
                } else if (this.dialog.optionThree.isChecked()) {
                    this.dialog.handleSelection(23);
                }
            } else {
                this.dialog.handleSelection(2);
            }
        } else if (v == this.dialog.forumLink && this.dialog.forumLink.getVisibility() == View.VISIBLE) {
            // The page address is passed to the web view activity under the "path" extra.
            Intent intent = new Intent(this.dialog, ActivityX5WebView.class);
            intent.putExtra("path", "http://bbs.example/forum.php?mod=viewthread&tid=8071");
            this.dialog.startActivity(intent);
        }
    }
}
