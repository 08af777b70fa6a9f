/*
 * Row click handler for the import list: records the selection in the window and shows the check
 * icon and the description for the clicked row only.
 */
package com.tormeren.floating.ui;

import android.view.View;
import android.widget.AdapterView;

class ImportItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ImportWindow owner;

	ImportItemClickListener(ImportWindow importwindow) {
		super();
		owner = importwindow;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int row, long id) {
		int i = row;
		owner.selectedIndex = i;
		int count = adapterview.getCount();
		if (owner.currentTab == 0) {
			// the local tab's first row is the cloud sync header
			if (row == 0) {
				owner.handler.sendEmptyMessage(100);
				return;
			}
			// On the local tab the header takes row 0, so list row 3 becomes adapter index 2, the
			// same index space getView compares with selectedIndex.
			if (row > 0)
				i = row - 1;
		}
		owner.selectedIndex = i;
		// Only rows on screen have child views, and children without a holder tag are skipped;
		// rows scrolled off pick up the selection later when getView compares their index.
		for (int pos = 0; pos < count; ++pos) {
			ImportViewHolder  holder = null;
			View child = adapterview.getChildAt(pos);
			if (child == null)
				continue;
			holder = (ImportViewHolder) child.getTag();
			if (holder == null)
				continue;
			if (child == view) {
				holder.setIconVisible(true);
				owner.showDescription(holder.item.getAlias());
			} else {
				holder.setIconVisible(false);
			}
		}

	}
}
