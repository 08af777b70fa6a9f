/*
 * Row click handler: clicking the last row, the add entry, inserts a new numbered slot before it
 * and selects it; any other row becomes the selection.
 */
package com.tormeren.floating.ui;

import android.view.View;
import android.widget.AdapterView;

class SaveAsItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final SaveAsWindow owner;

	SaveAsItemClickListener(SaveAsWindow saveaswindow) {
		super();
		owner = saveaswindow;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		if (i == owner.items.size() - 1)
			owner.insertBeforeAddItem();
		else
			owner.selectedIndex = i;
	}
}
