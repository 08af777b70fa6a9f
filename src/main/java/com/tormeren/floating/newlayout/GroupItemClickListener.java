/*
 * Handles a tap on a group row: it refills the shared item list with that group's names, marks the
 * group, and posts a tap on the first item.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.AdapterView;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
		final ImportConfigDialog owner;

		GroupItemClickListener(ImportConfigDialog importconfigdialog) {
			owner = importconfigdialog;
		}

		@Override
		public void onItemClick(AdapterView parent, View view, int position,
				long id) {
			// 改变配置列表的数据
			owner.itemNames.clear();
			// position must index a row of itemNamesByGroup, so the group rows and that array must
			// stay in the same order.
			for (int i = 0; i < owner.itemNamesByGroup[position].length; i++) {
				owner.itemNames.add(owner.itemNamesByGroup[position][i]);
			}
			// Set before the posted item tap runs, so ConfigItemClickListener logs with the new
			// group.
			owner.selectedGroup = position;
			// Notified before posting so the posted tap, which runs only after this method
			// returns, sees the new rows.
			owner.itemAdapter.notifyDataSetChanged();
			// 默认选中第一个配置
			owner.itemList.post(new ClickFirstItemTask(this));
			owner.groupAdapter.highlightPosition(position);
		}
	}
