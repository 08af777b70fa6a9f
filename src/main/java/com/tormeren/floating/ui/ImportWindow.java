/*
 * Floating overlay for picking a config to import, with a local tab and a network tab sharing one
 * list. show() inflates the layout, adds it to the WindowManager and wires the listeners and
 * adapter; setItems() then copies both lists, opens the local tab if it has items and otherwise
 * the network tab, and makes the view visible. The listeners read and write currentTab,
 * selectedIndex and the two item lists directly and report the outcome through the handler given
 * to the constructor. setItems does nothing before show() or after dismiss().
 */
package com.tormeren.floating.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tormeren.floating.FloatingConfig;
import com.game.motionelf.ResourceIds;
import com.game.motionelf.LayoutIds;

import java.util.ArrayList;

public class ImportWindow {

	private Context context = null;
	private WindowManager windowManager = null;
	Handler handler = null;

	public View rootView = null;
	public Button confirmButton = null;
	public Button cancelButton = null;
	public ListView listView = null;
	public TextView descText = null;
	public TextView emptyText = null;

	public TextView localTab = null;
	public TextView networkTab = null;

	private View headerView = null;

	/**
	 * 0 for the local tab, 1 for the network tab; set by selectTab.
	 */
	int currentTab = 0;

	ArrayList localItems = new ArrayList();
	ArrayList networkItems = new ArrayList();

	public ImportWindow(Context inContext, WindowManager windowManager,
			Handler inHandler) {
		context = inContext;
		this.windowManager = windowManager;
		handler = inHandler;
	}

	public void show() {
		rootView = View.inflate(context, LayoutIds.selfdefine_x9_import, null);
		confirmButton = (Button) rootView.findViewById(ResourceIds.btn_confirm);
		cancelButton = (Button) rootView.findViewById(ResourceIds.btn_cancel);
		localTab = (TextView) rootView.findViewById(ResourceIds.btn_local);
		networkTab = (TextView) rootView.findViewById(ResourceIds.btn_network);
		localTab.setOnClickListener(tabListener);
		networkTab.setOnClickListener(tabListener);
		listView = (ListView) rootView.findViewById(ResourceIds.listview);
		headerView = View.inflate(context,
				LayoutIds.lib_item_import_cloud_sync, null);
		// The header row shifts list positions by one on the local tab, which
		// ImportItemClickListener compensates for.
		listView.addHeaderView(headerView);
		// the tag records whether the header view is attached ("1") or not ("0")
		listView.setTag("1");

		descText = (TextView) rootView.findViewById(ResourceIds.txt_desc);
		emptyText = (TextView) rootView.findViewById(ResourceIds.txt_no_desc);

		WindowManager.LayoutParams wParams = new WindowManager.LayoutParams();
		// Window type by device: TYPE_PHONE for the matched manufacturer, below API 19 and from
		// API 25 on; TYPE_TOAST with fullscreen layout flags for API 19 to 24.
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
		// Not focusable and not touch modal, so the overlay takes no key input and touches outside
		// its views reach the windows behind it.
		wParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		wParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		wParams.gravity = Gravity.CENTER;
		wParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

		wParams.format = PixelFormat.TRANSPARENT;
		windowManager.addView(rootView, wParams);

		confirmButton.setOnClickListener(new ImportConfirmListener(this));
		cancelButton.setOnClickListener(new ImportCancelListener(this));

		// The adapter exists only after show(), so selectTab must not be called before it.
		adapter = new ImportListAdapter(this, context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ImportItemClickListener(this));

	}

	/**
	 * Highlights the chosen tab, loads its list into the adapter and adds or removes the header,
	 * using the list's tag so the header is never added or removed twice; an index other than 0 or
	 * 1 only updates currentTab.
	 */
	public void selectTab(int index) {
		if (index == 0) {
			localTab.setBackgroundColor(Color.argb(255, 160, 160, 160));
			networkTab.setBackgroundColor(Color.argb(0, 0, 0, 0));

			adapter.setItems(localItems);
			String tag = (String) listView.getTag();
			if (tag != null && tag.equals("0")) {
				listView.addHeaderView(headerView);
				listView.setTag("1");
			}

		} else if (index == 1) {
			localTab.setBackgroundColor(Color.argb(0, 0, 0, 0));
			networkTab.setBackgroundColor(Color.argb(255, 160, 160, 160));
			adapter.setItems(networkItems);
			String tag = (String) listView.getTag();
			if (tag != null && tag.equals("1")) {
				listView.removeHeaderView(headerView);
				listView.setTag("0");
			}
		}
		currentTab = index;
	}

	public void showDescription(String text) {
		// Null or empty text shows the placeholder view in place of the description.
		if (text == null || text.equals("")) {
			descText.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.GONE);
			descText.setVisibility(View.VISIBLE);
			descText.setText(text);
		}
	}

	private ImportListAdapter adapter = null;
	/**
	 * Adapter position of the selected item, excluding the header; changed only by row clicks, not
	 * by tab switches or setItems.
	 */
	int selectedIndex = 0;

	public void setItems(ArrayList inLocalItems, ArrayList inNetworkItems) {
		if (rootView != null) {
			localItems.clear();
			localItems.addAll(inLocalItems);
			networkItems.clear();
			networkItems.addAll(inNetworkItems);

			// Decided from the incoming list, so an empty local list opens the network tab.
			if (inLocalItems.size() > 0) {
				selectTab(0);
			} else {
				selectTab(1);
			}
			rootView.setVisibility(View.VISIBLE);
		}
	}

	public void hide() {
		if (rootView != null) {
			rootView.setVisibility(View.GONE);
		}
	}

	/**
	 * With FloatingConfig.showHelp set the view is only hidden and stays attached; otherwise it is
	 * removed 100 ms later through ImportWindowHider, on a Handler bound to the calling thread's
	 * looper.
	 */
	public void hideDelayed() {
		if (FloatingConfig.showHelp) {
			hide();
		} else {
			new Handler().postDelayed(new ImportWindowHider(this), 100);
		}
	}

	/**
	 * Clearing rootView makes repeated calls and later setItems calls no-ops until show() runs
	 * again.
	 */
	public void dismiss() {
		if (rootView != null) {
			windowManager.removeView(rootView);
			rootView = null;
		}
	}

	/**
	 * Field initializers run before the constructor body, so this listener exists by the time
	 * show() attaches it to both tabs.
	 */
	public View.OnClickListener tabListener = new ImportTabClickListener(this);

}
