/*
 * Shows a full-screen overlay window for mouse settings: a seek bar with minus and plus buttons
 * and a value label, three grids of key names, and add and delete buttons for each grid. The seek
 * bar and its buttons are wired to separate listener classes that reach back through the
 * package-level seekBar and valueText fields. Each add or delete button only reveals a waiting
 * overlay, which a tap on the overlay hides again. Cancel and OK both remove the window.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tormeren.layout.TVRelativeLayout;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class MouseSettingDialog implements OnClickListener{
	private Context context;
	private Handler handler;

	private WindowManager windowManager;
	private TVRelativeLayout dialogLayout;
	/**取消按钮*/
	private TextView cancelButton;
	/**确定按钮*/
	private TextView okButton;
	/**
	 * Package-level so IncreaseClickListener and DecreaseClickListener can step it.
	 */
	SeekBar seekBar;
	/**
	 * Written by ProgressChangeListener on every progress change.
	 */
	TextView valueText;
	private Button minusButton;
	private Button plusButton;
	private GridView gridView1;
	private GridView gridView2;
	private GridView gridView3;
	private TextView addButton1;
	private TextView deleteButton1;
	private TextView addButton2;
	private TextView deleteButton2;
	private TextView addButton3;
	private TextView deleteButton3;
	/**
	 * Overlay toggled by onClick: any add or delete button shows it, and tapping it hides it.
	 */
	private View waitClickLayout;
	/**
	 * Five placeholder names shared by all three grids through keyAdapter.
	 */
	private List keyNames = new ArrayList<String>();
	private List extraList1 = new ArrayList<>();
	private List extraList2 = new ArrayList<>();
	private ArrayAdapter keyAdapter;
	
	/**
	 * The window appears as soon as this constructor runs.
	 */
	public MouseSettingDialog(Context context,Handler handler,int index){
		this.context = context;
		this.handler = handler;
		setupView();
	}

	private void setupView(){
		dialogLayout = (TVRelativeLayout) View.inflate(context, com.game.motionelf.LayoutIds.service_floating_setting_mouse, null);
		waitClickLayout = dialogLayout.findViewById(ResourceIds.layout_wait_click);
		// The overlay uses this dialog as its listener so a tap on it reaches onClick.
		waitClickLayout.setOnClickListener(this);
		cancelButton = (TextView)dialogLayout.findViewById(ResourceIds.tv_cancel);
		okButton = (TextView)dialogLayout.findViewById(ResourceIds.tv_ok);
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		//1.seekbar及加减按钮设置
		seekBar = (SeekBar)dialogLayout.findViewById(ResourceIds.seekbar);
		valueText = (TextView)dialogLayout.findViewById(ResourceIds.value);
		minusButton = (Button)dialogLayout.findViewById(ResourceIds.btn_minus);
		plusButton = (Button)dialogLayout.findViewById(ResourceIds.btn_plus);
		plusButton.setOnClickListener(new IncreaseClickListener(this));
		minusButton.setOnClickListener(new DecreaseClickListener(this));
		// Only this listener updates the label, so until progress first changes it shows whatever
		// the layout gives it.
		seekBar.setOnSeekBarChangeListener(new ProgressChangeListener(this));
		//2.添加和删除按钮设置
		addButton1 = (TextView)dialogLayout.findViewById(ResourceIds.add_1);
		addButton2 = (TextView)dialogLayout.findViewById(ResourceIds.add_2);
		addButton3 = (TextView)dialogLayout.findViewById(ResourceIds.add_3);
		deleteButton1 = (TextView)dialogLayout.findViewById(ResourceIds.delete_1);
		deleteButton2 = (TextView)dialogLayout.findViewById(ResourceIds.delete_2);
		deleteButton3 = (TextView)dialogLayout.findViewById(ResourceIds.delete_3);
		addButton1.setOnClickListener(this);
		addButton2.setOnClickListener(this);
		addButton3.setOnClickListener(this);
		deleteButton1.setOnClickListener(this);
		deleteButton2.setOnClickListener(this);
		deleteButton3.setOnClickListener(this);
		//3.添加grid及key
		gridView1 = (GridView)dialogLayout.findViewById(ResourceIds.gridview_1);
		gridView2 = (GridView)dialogLayout.findViewById(ResourceIds.gridview_2);
		gridView3 = (GridView)dialogLayout.findViewById(ResourceIds.gridview_3);
		for(int i = 0;i < 5;i++){
			keyNames.add("A");
		}
		// Each grid cell inflates the mousekey item layout and shows its string in the tv_name
		// view.
		keyAdapter = new ArrayAdapter<String>(context,com.game.motionelf.LayoutIds.lib_item_floatingsetting_mousekey,ResourceIds.tv_name,keyNames);
		gridView1.setAdapter(keyAdapter);
		gridView2.setAdapter(keyAdapter);
		// One adapter serves all three grids, so a change to keyNames followed by
		// notifyDataSetChanged shows in every grid.
		gridView3.setAdapter(keyAdapter);


		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		LayoutParams layoutParams = new LayoutParams();
		// Window type: TYPE_PHONE for Xiaomi, TYPE_TOAST plus full-screen flags on API 19 to 24,
		// and TYPE_PHONE otherwise.
		if (android.os.Build.MANUFACTURER.toLowerCase().contains("xiaomi")){//小米手机
			layoutParams.type = LayoutParams.TYPE_PHONE;
		}else {
			if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 25) {
		        layoutParams.type = LayoutParams.TYPE_TOAST;
				layoutParams.flags |= LayoutParams.FLAG_FULLSCREEN;
				layoutParams.flags |= LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			}else{
				layoutParams.type = LayoutParams.TYPE_PHONE;
			}
		}

		layoutParams.flags |= LayoutParams.FLAG_NOT_FOCUSABLE;//不获得焦点
		layoutParams.flags |= LayoutParams.FLAG_NOT_TOUCH_MODAL;
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.width = LayoutParams.MATCH_PARENT;
		layoutParams.height = LayoutParams.MATCH_PARENT;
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
	public void onClick(View v) {
		// Views are matched by identity, so each branch applies only to that exact field's view.
		if(v == cancelButton)
			dismiss();
		else if(v == okButton){
			dismiss();
		}else if(v == addButton1){
			waitClickLayout.setVisibility(View.VISIBLE);
		}else if(v == addButton2){
			waitClickLayout.setVisibility(View.VISIBLE);
		}else if(v == addButton3){
			waitClickLayout.setVisibility(View.VISIBLE);
		}else if(v == deleteButton1){
			waitClickLayout.setVisibility(View.VISIBLE);
		}else if(v == deleteButton2){
			waitClickLayout.setVisibility(View.VISIBLE);
		}else if(v == deleteButton3){
			waitClickLayout.setVisibility(View.VISIBLE);
		}else if(v == waitClickLayout){
			// The overlay hides itself when tapped.
			waitClickLayout.setVisibility(View.GONE);
		}
	}
}
