/*
 * Shows a full-screen overlay window from the save layout with cancel and OK buttons, and both
 * only remove the window. The constructor adds the window at once. dismiss takes it down once and
 * clears its references, so later calls do nothing.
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
import android.widget.TextView;

import com.tormeren.layout.TVRelativeLayout;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds;

public class SaveConfigDialog implements OnClickListener{
		private Context context;
		private Handler handler;
		
		private WindowManager windowManager;
		private TVRelativeLayout dialogLayout;
		
		/**取消按钮*/
		private TextView cancelButton;
		/**确定按钮*/
		private TextView okButton;
		
		/**
		 * Stores the handler and shows the window straight away.
		 */
		public SaveConfigDialog(Context context,Handler handler,int index){
			this.context = context;
			this.handler = handler;
			setupView();
		}
		
		private void setupView(){
			dialogLayout = (TVRelativeLayout) View.inflate(context, LayoutIds.service_floating_setting_config_save, null);
			cancelButton = (TextView)dialogLayout.findViewById(ResourceIds.tv_cancel);
			okButton = (TextView)dialogLayout.findViewById(ResourceIds.tv_ok);
			cancelButton.setOnClickListener(this);
			okButton.setOnClickListener(this);
			windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			LayoutParams layoutParams = new LayoutParams();
			
			// Window type: TYPE_PHONE when the manufacturer string contains xiaomi; otherwise
			// TYPE_TOAST with full-screen and in-screen flags on API 19 to 24, and TYPE_PHONE on
			// any other level.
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
			// Not focusable and not touch-modal, so key input goes elsewhere and outside touches
			// pass through, though the window still spans the screen.
			layoutParams.flags |= LayoutParams.FLAG_NOT_TOUCH_MODAL;
			layoutParams.gravity = Gravity.CENTER;
			layoutParams.width = LayoutParams.MATCH_PARENT;
			layoutParams.height = LayoutParams.MATCH_PARENT;
			layoutParams.format = PixelFormat.TRANSPARENT;
			// Adding the view here means that constructing the object is what shows it.
			windowManager.addView(dialogLayout, layoutParams);
		}
		
		/**
		 * 销毁该窗口
		 */
		public void dismiss() {
			// Guards against a second removal; removeView rejects a view that is no longer
			// attached, and windowManager is null by then.
			if (dialogLayout != null) {
					dialogLayout.setVisibility(View.GONE);
					windowManager.removeView(dialogLayout);
					windowManager = null;
					dialogLayout = null;
			}
		}

		@Override
		public void onClick(View view) {
			// Cancel and OK do the same thing.
			if(view == cancelButton)
				dismiss();
			else if(view == okButton){
				dismiss();
			}	
		}
	}
