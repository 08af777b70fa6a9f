/*
 * Confirm button handler for the import window: takes the ConfigInfo at selectedIndex from the
 * current tab's list and sends it to the window's handler as obj with what=0, or sends what=10000
 * when no item is found.
 */
package com.tormeren.floating.ui;

import android.os.Message;
import android.view.View;

class ImportConfirmListener implements android.view.View.OnClickListener {
	final ImportWindow owner;

	ImportConfirmListener(ImportWindow importwindow) {
		super();
		owner = importwindow;
	}

	@Override
	public void onClick(View view) {
		ConfigInfo configinfo = null;
		// An index past the end of the tab's list, or a tab other than 0 or 1, leaves configinfo
		// null and leads to the what=10000 branch.
		if (owner.currentTab == 0) {
			if (owner.selectedIndex < owner.localItems.size()) {
				configinfo = (ConfigInfo) owner.localItems
						.get(owner.selectedIndex);
			}
		} else if (owner.currentTab == 1
				&& owner.selectedIndex < owner.networkItems.size()) {
			configinfo = (ConfigInfo) owner.networkItems
					.get(owner.selectedIndex);
		}
		if (configinfo != null) {
			owner.hideDelayed();

			if (configinfo != null) {
				Message message = new Message();
				message.what = 0;
				message.obj = configinfo;
				owner.handler.sendMessage(message);
			}

		} else {
			owner.handler.sendEmptyMessage(10000);
		}
	}

}
