/*
 * Floating overlay for picking a slot to save into. createView() inflates the layout, adds it to
 * the WindowManager and wires the list and buttons; showWithItems() then fills the list, pads it
 * to three numbered slots, appends an add entry and makes it visible. The item listener reads and
 * extends items and sets selectedIndex, which the confirm listener uses to send the chosen
 * GuideItem to the handler. Every path that changes items keeps the add entry as its last element.
 */
package com.tormeren.floating.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.tormeren.floating.FloatingConfig;
import com.tormeren.floating.GuideItem;
import com.game.motionelf.ResourceIds;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds2;

import java.util.ArrayList;
import java.util.Iterator;

public class SaveAsWindow {
	public View rootView = null;
	public Button confirmButton = null;
	public Button cancelButton = null;

	public Button spareButtonA = null;
	public Button spareButtonB = null;
	public Button spareButtonC = null;

	private Context context = null;
	private WindowManager windowManager = null;
	Handler handler = null;

	private ListView listView = null;
	private SaveAsListAdapter adapter = null;

	/**
	 * Shared with the listeners; once showWithItems has run its last element is the add entry.
	 */
	ArrayList items = new ArrayList();
	private AdapterView.OnItemClickListener itemClickListener = new SaveAsItemClickListener(this);

	public SaveAsWindow(Context inContext, WindowManager windowManager, Handler inHandler) {
		context = inContext;
		this.windowManager = windowManager;
		handler = inHandler;
	}

	/**
	 * Names the slot with a resource string followed by i + 1; for example i = 2 gives the prefix
	 * followed by 3.
	 */
	public GuideItem createNumberedItem(int i) {
		GuideItem item = new GuideItem();
		item.setName(context.getString(ResourceIds2.str_lib_text_155) + (i + 1));
		item.setSelected(false);
		item.setUrl("");
		return item;
	}

	/**
	 * Example: items [A, B, C, Add] has size 4; Add is removed, a slot numbered 4 is appended, Add
	 * goes back on the end, and the new slot at index 3 of the five items is selected. The list
	 * must not be empty.
	 */
	public void insertBeforeAddItem() {
		int pos = items.size();
		GuideItem addItem = (GuideItem) items.remove(pos - 1);
		items.add(createNumberedItem(pos - 1));
		items.add(addItem);
		// The adapter holds a copy, so it is refreshed after every change to items.
		adapter.setItems(items);
		selectedIndex = items.size() - 2;
	}

	public void showWithItems(ArrayList inItems) {
		if (rootView != null) {
			// Selection starts empty, so confirm does nothing until a row is clicked.
			selectedIndex = -1;
			items.clear();
			items.addAll(inItems);
			// pad the list to at least three slots, then append the "add" entry
			int i = items.size();
			// Example: two incoming items get one slot numbered 3; three or more incoming items
			// get none.
			while (i < 3) {
				items.add(createNumberedItem(i));
				i++;
			}
			items.add(createAddItem());
			// Logs each item's name at error level under the tag padtool.
			for (Iterator iterator = items.iterator(); iterator.hasNext(); Log
					.e("padtool",
							(new StringBuilder("padtool name="))
									.append(((GuideItem) iterator.next()).getName()).toString()))
				;
			adapter.setItems(items);
			rootView.setVisibility(View.VISIBLE);
		}
	}

	public GuideItem createAddItem() {
		GuideItem item = new GuideItem();
		item.setName(context.getString(ResourceIds2.str_main_add));
		item.setSelected(false);
		item.setUrl("");
		return item;
	}

	public void hide() {
		if (rootView != null) {
			rootView.setVisibility(View.GONE);
		}
	}

	/**
	 * Must run before showWithItems, which does nothing while rootView is null, and again after
	 * dismiss.
	 */
	public void createView() {
		rootView = View.inflate(context, LayoutIds.selfdefine_x9_saveas, null);
		listView = (ListView) rootView.findViewById(ResourceIds.listview);
		adapter = new SaveAsListAdapter(this, context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);

		confirmButton = (Button) rootView.findViewById(ResourceIds.btn_confirm);
		cancelButton = (Button) rootView.findViewById(ResourceIds.btn_cancel);

		WindowManager.LayoutParams wParams = new WindowManager.LayoutParams();
		// Same window type choice as the other overlays in this package.
		if (Build.MANUFACTURER.toLowerCase().contains("xiaomi")) {
			wParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		} else if (Build.VERSION.SDK_INT < 19) {
			wParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		} else if (Build.VERSION.SDK_INT < 25) {
			wParams.type = WindowManager.LayoutParams.TYPE_TOAST;
			wParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			wParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		} else {
			wParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		}
		// Not focusable and not touch modal, so touches outside the overlay's views reach the
		// windows behind it.
		wParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		wParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		wParams.gravity = Gravity.CENTER;
		wParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		wParams.format = PixelFormat.TRANSPARENT;

		windowManager.addView(rootView, wParams);

		confirmButton.setOnClickListener(new SaveAsConfirmListener(this));
		cancelButton.setOnClickListener(new SaveAsCancelListener(this));
	}

	/**
	 * Same hide-or-remove rule as ImportWindow.hideDelayed, removing through SaveAsWindowHider.
	 */
	public void hideDelayed() {
		if (FloatingConfig.showHelp) {
			hide();
		} else {
			new Handler().postDelayed(new SaveAsWindowHider(this), 100);
		}
	}

	/**
	 * Index into items of the chosen entry, or -1 when none; set by the item listener and
	 * insertBeforeAddItem.
	 */
	int selectedIndex = -1;

	/**
	 * Clearing rootView makes repeated calls and later showWithItems calls no-ops until createView
	 * runs again.
	 */
	public void dismiss() {
		if (rootView != null) {
			windowManager.removeView(rootView);
			rootView = null;
		}
	}

}
