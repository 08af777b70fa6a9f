/*
 * Confirm button handler: when an entry is selected, sends that GuideItem as obj with what=0 and
 * closes the window; with selectedIndex -1 the click does nothing.
 */
package com.tormeren.floating.ui;

import android.os.Message;
import android.view.View;

class SaveAsConfirmListener implements android.view.View.OnClickListener {
	final SaveAsWindow owner;

	SaveAsConfirmListener(SaveAsWindow saveaswindow) {
		super();
		owner = saveaswindow;
	}

	@Override
	public void onClick(View view) {
		if (owner.selectedIndex >= 0) {
			Message message = new Message();
			message.obj = owner.items.get(owner.selectedIndex);

			message.what = 0;
			owner.handler.sendMessage(message);
			owner.hideDelayed();
		}
	}
}
