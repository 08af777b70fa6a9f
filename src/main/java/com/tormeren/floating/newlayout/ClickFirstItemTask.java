/*
 * Posted task that simulates a tap on row 0 of the import dialog's item list after a group change.
 */
package com.tormeren.floating.newlayout;

class ClickFirstItemTask implements Runnable {
		final GroupItemClickListener listener;

		ClickFirstItemTask(GroupItemClickListener groupitemclicklistener) {
			listener = groupitemclicklistener;
		}

		@Override
		public void run() {
			// Row 0 must exist, because the adapter's getView reads items.get(0), so an empty
			// group would throw here.
			listener.owner.itemList.performItemClick(listener.owner.itemList
					.getAdapter().getView(0, null, null), 0, 
					listener.owner.itemList.getItemIdAtPosition(0));
		}
	}
