/*
 * Handles a tap on a config row: it highlights that row and logs a combined index of group and
 * row.
 */
package com.tormeren.floating.newlayout;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ConfigItemClickListener implements AdapterView.OnItemClickListener {
			final ImportConfigDialog owner;

			ConfigItemClickListener(ImportConfigDialog importconfigdialog) {
				this.owner = importconfigdialog;
			}

			@Override
			public void onItemClick(AdapterView parent, View view, int position,
					long id) {
				owner.itemAdapter.highlightPosition(position);
				// The logged value is selectedGroup * 10 + position, e.g. group 1, row 2 gives 12;
				// it only stays distinct while a group has fewer than ten rows.
				Log.e("mydatatest",
						(new StringBuilder(String.valueOf(owner.selectedGroup * 10
								+ position))).toString());
			}
		}
