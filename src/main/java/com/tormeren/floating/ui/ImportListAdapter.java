/*
 * List adapter for the import window: keeps its own copy of the items of the current tab and
 * builds each row from a ConfigInfo, reusing recycled row views through an ImportViewHolder stored
 * as the view tag. The row whose index equals the window's selectedIndex shows the icon and pushes
 * its alias into the description area, so the selection survives scrolling and list refreshes.
 */
package com.tormeren.floating.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.ResourceIds;
import com.game.motionelf.LayoutIds;

import java.util.ArrayList;

public class ImportListAdapter extends BaseAdapter {

	final ImportWindow owner;
	private ArrayList items = new ArrayList();

	private Context context;
	private LayoutInflater inflater;

	public ImportListAdapter(ImportWindow importwindow, Context inContext) {
		super();
		owner = importwindow;
		context = inContext;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Copies the given list instead of keeping it, so later changes to the window's lists appear
	 * only after another setItems call.
	 */
	public void setItems(ArrayList inItems) {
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
		ImportViewHolder holder = null;
		ConfigInfo configInfo = null;
		if (index < items.size()) {
			configInfo = (ConfigInfo) items.get(index);
		}

		// A null view means no recycled row is available, so a new row and holder are created and
		// linked through the tag; otherwise the holder stored in the tag is reused.
		if (view == null) {
			holder = new ImportViewHolder(owner);
			view = inflater.inflate(
					LayoutIds.selfdefine_simple_list_item2, null);
			holder.iconView = (ImageView) view.findViewById(ResourceIds.image1);
			holder.nameText = (TextView) view.findViewById(ResourceIds.text1);
			view.setTag(holder);
		} else {
			holder = (ImportViewHolder) view.getTag();
		}
		holder.setItem(configInfo);
		holder.nameText.setText(configInfo.getName());
		// index counts adapter positions without the header row, matching what
		// ImportItemClickListener stores after subtracting the header.
		if (index == owner.selectedIndex) {
			holder.setIconVisible(true);
			owner.showDescription(holder.item.getAlias());
		} else {
			holder.setIconVisible(false);
		}
		return view;
	}

}
