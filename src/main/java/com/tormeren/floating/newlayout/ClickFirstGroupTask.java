/*
 * Posted task that simulates a tap on row 0 of the import dialog's group list, driving the group
 * listener as a real tap would.
 */
package com.tormeren.floating.newlayout;

class ClickFirstGroupTask implements Runnable {
		final ImportConfigDialog owner;

		ClickFirstGroupTask(ImportConfigDialog importconfigdialog) {
			owner = importconfigdialog;
		}

		@Override
		public void run() {
			owner.groupList.performItemClick(owner.groupList
					.getAdapter().getView(0, null, null), 0, 
					owner.groupList.getItemIdAtPosition(0));
		}
	}
