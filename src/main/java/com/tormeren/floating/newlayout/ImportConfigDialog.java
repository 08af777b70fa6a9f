/*
 * Shows a full-screen overlay window with a group list and an item list, filled from fixed
 * in-memory names. The two ConfigListAdapters hold the same List objects as this class.
 * Package-level fields let GroupItemClickListener swap the item names and let
 * ConfigItemClickListener read the chosen group. After filling the lists the dialog posts a tap on
 * group 0, which in turn posts a tap on its first item, and both buttons only remove the window.
 */
package com.tormeren.floating.newlayout;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.tormeren.layout.TVRelativeLayout;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class ImportConfigDialog implements OnClickListener{
		private Context context;
		private Handler handler;
		
		private WindowManager windowManager;
		private TVRelativeLayout dialogLayout;
		
		/**取消按钮*/
		private TextView cancelButton;
		/**确定按钮*/
		private TextView okButton;

		/**
		 * Backing list of groupAdapter, filled once from groupNames.
		 */
		private List groupItems = new ArrayList<String>();
		ListView groupList;
		ConfigListAdapter groupAdapter;
		/**
		 * Backing list of itemAdapter, cleared and refilled in place on each group change so the
		 * adapter keeps the same reference.
		 */
		List itemNames = new ArrayList<String>();
		ListView itemList;
		ConfigListAdapter itemAdapter;
		private String groupNames[] = new String[] { "推荐配置",
				"本地配置"};
		/**
		 * Row g holds the names for group g, so there must be one row per entry in groupNames.
		 */
		String itemNamesByGroup[][] = new String[][] {
				new String[] { "简单上手配置", "小菜大神配置", "鸡王推荐配置", "鸡神推荐配置" },
				new String[] { "我的配置1", "我的配置2" } };
		int selectedGroup;//当前选中的组:0,1
		
		/**
		 * The window appears as soon as this constructor runs.
		 */
		public ImportConfigDialog(Context context,Handler handler,int index){
			this.context = context;
			this.handler = handler;
			setupViews();
			// Must follow setupViews, which creates the adapters this fills.
			populateLists();
		}
		
		
		private void populateLists(){
			// Appends without clearing, so it relies on being called once.
			for (int i = 0; i < groupNames.length; i++) {
				groupItems.add(groupNames[i]);
			}
			groupAdapter.notifyDataSetChanged();
			//默认加载第一组的配置
			itemNames.clear();
			// Loads group 0 directly so the item list has rows before the posted group tap refills
			// it.
			for (int j = 0; j < itemNamesByGroup[0].length; j++) {
				itemNames.add(itemNamesByGroup[0][j]);
			}
			itemAdapter.notifyDataSetChanged();
			//默认选中第一个分组
			groupList.post(new ClickFirstGroupTask(this));
		}
		
		private void setupViews(){
			dialogLayout = (TVRelativeLayout) View.inflate(context, LayoutIds.service_floating_setting_config_import, null);
			cancelButton = (TextView)dialogLayout.findViewById(ResourceIds.tv_cancel);
			okButton = (TextView)dialogLayout.findViewById(ResourceIds.tv_ok);
			cancelButton.setOnClickListener(this);
			okButton.setOnClickListener(this);
			groupList = (ListView)dialogLayout.findViewById(ResourceIds.listview_1);
			itemList = (ListView)dialogLayout.findViewById(ResourceIds.listview_2);
			
			// Mode 1 marks groups with the current icon; mode 2 marks items with the selected
			// icon.
			groupAdapter = new ConfigListAdapter(context, groupList, groupItems,1);
			itemAdapter = new ConfigListAdapter(context, itemList, itemNames,2);
			groupList.setAdapter(groupAdapter);
			itemList.setAdapter(itemAdapter);
			groupList.setOnItemClickListener(new GroupItemClickListener(this));
			itemList.setOnItemClickListener(new ConfigItemClickListener(this));
			
			windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			LayoutParams layoutParams = new LayoutParams();
			// Window type: TYPE_PHONE when the manufacturer contains xiaomi, TYPE_TOAST with
			// full-screen flags on API 19 to 24, otherwise TYPE_PHONE; e.g. another maker's API 23
			// device gets TYPE_TOAST.
			if (android.os.Build.MANUFACTURER.toLowerCase().contains("xiaomi")){//小米手机
				layoutParams.type = LayoutParams.TYPE_PHONE;
			}else{
				if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 25) {
			        layoutParams.type = LayoutParams.TYPE_TOAST;
					layoutParams.flags |= LayoutParams.FLAG_FULLSCREEN;
					layoutParams.flags |= LayoutParams.FLAG_LAYOUT_IN_SCREEN;
				}else{
					layoutParams.type = LayoutParams.TYPE_PHONE;
				}
			}

			layoutParams.flags |= LayoutParams.FLAG_NOT_FOCUSABLE;//不获得焦点
			// With the not-focusable flag, touches outside the window go to windows behind it,
			// though at MATCH_PARENT size the window covers the screen.
			layoutParams.flags |= LayoutParams.FLAG_NOT_TOUCH_MODAL;
			layoutParams.gravity = Gravity.CENTER;
			layoutParams.width = LayoutParams.MATCH_PARENT;
			layoutParams.height = LayoutParams.MATCH_PARENT;
			// A transparent format lets any area the layout leaves undrawn show what is beneath.
			layoutParams.format = PixelFormat.TRANSPARENT;
			windowManager.addView(dialogLayout, layoutParams);
		}
		
		/**
		 * 销毁该窗口
		 */
		public void dismiss() {
			// Repeat calls do nothing once both references are cleared below.
			if (dialogLayout != null) {
					dialogLayout.setVisibility(View.GONE);
					windowManager.removeView(dialogLayout);
					windowManager = null;
					dialogLayout = null;
			}
		}

		@Override
		public void onClick(View view) {
			// Cancel and OK both just close the window.
			if(view == cancelButton)
				dismiss();
			else if(view == okButton){
				dismiss();
			}	
		}
	}
