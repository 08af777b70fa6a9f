/*
 * Adapter for the save-as list: holds its own copy of the window's GuideItem list and renders each
 * row as the item's name, reusing recycled rows through a SaveAsViewHolder kept in the view tag.
 * Entries whose url is empty, such as the padding slots and the add entry, are shown wrapped in
 * parentheses.
 */
package com.tormeren.floating.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormeren.floating.GuideItem;
import com.game.motionelf.ResourceIds;
import com.game.motionelf.LayoutIds;

import java.util.ArrayList;

public class SaveAsListAdapter extends BaseAdapter {

	final SaveAsWindow owner;

	/**
	 * Reset to 0 by every setItems call; separate from SaveAsWindow.selectedIndex, which the click
	 * and confirm listeners use.
	 */
	public int selectedIndex = 0;
	private ArrayList items = new ArrayList();

	private Context context;
	private LayoutInflater inflater;

	public SaveAsListAdapter(SaveAsWindow saveaswindow, Context inContext) {
		super();
		owner = saveaswindow;
		context = inContext;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Copies the list, so the window's later edits to its items appear only after another setItems
	 * call, which SaveAsWindow makes after each change.
	 */
	public void setItems(ArrayList inItems) {
		selectedIndex = 0;
		items.clear();
		items.addAll(inItems);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		// Positions double as ids.
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup viewGroup) {
		SaveAsViewHolder holder = null;
		GuideItem item = null;
		if (index < items.size()) {
			item = (GuideItem) items.get(index);
		}
		if (view == null) {
			holder = new SaveAsViewHolder(owner);
			view = inflater.inflate(LayoutIds.selfdefine_saveas_list_item, null);
			holder.nameText = (TextView) view.findViewById(ResourceIds.item_title);
			view.setTag(holder);
		} else {
			holder = (SaveAsViewHolder) view.getTag();
		}
		holder.setItem(item);
		// A position past the end leaves item null, and the row then keeps whatever text a
		// recycled view already had.
		if (item != null) {
			// entries without a url are shown in parentheses
			if (item.getUrl().equals("")) {
				// For example an item named X appears as "( X )".
				holder.nameText.setText((new StringBuilder("( ")).append(item.getName()).append(" )").toString());
			} else {
				holder.nameText.setText(item.getName());
			}
		}
		return view;
	}

}
