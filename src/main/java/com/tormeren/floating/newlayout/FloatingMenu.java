/*
 * Builds a floating menu window from a layout and routes every click through one handler keyed by
 * the Integer tag on each view. A toggle opens or closes a sub-menu, three navigation labels
 * choose pages 1 to 3, and a shortcut button is shown when its page tag is 0 or the chosen page.
 * The other tagged items open the mouse, import or save dialog, show a toast, or close the menu.
 * The window is added in the constructor and stays until dismiss removes it and signals the
 * handler.
 */
package com.tormeren.floating.newlayout;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tormeren.floating.FloatingWindow;
import com.tormeren.floating.layout.FloatingLayout;
import com.tormeren.layout.TVRelativeLayout;
import com.game.motionelf.ColorRes;
import com.game.motionelf.DrawableResources;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ResourceIds;

import java.util.ArrayList;

public class FloatingMenu implements View.OnClickListener{
		private Context context;
		private WindowManager windowManager;
		private TVRelativeLayout menuLayout;
		private TVRelativeLayout subMenuLayout;
		private Button toggleButton;
		/**
		 * Last chosen page, 1 to 3; it survives closing the sub-menu, so reopening returns to it.
		 */
		private int currentPage;
		private ArrayList pageButtons;
		/**
		 * Navigation views in PAGE_IDS order, so index i holds page i + 1.
		 */
		private ArrayList pageTexts;
		private Handler handler;
		/**页面导航*/
		private static final int[] PAGE_IDS = {ResourceIds.tv_label_1, ResourceIds.tv_label_2, ResourceIds.tv_label_3};
		/**子菜单各项及其功能码*/
		private static final int[] ITEM_IDS = {ResourceIds.btn_more, ResourceIds.btn_setting, ResourceIds.apply,
				ResourceIds.close, ResourceIds.btn_import, ResourceIds.save};
		/**
		 * Parallel to ITEM_IDS: ITEM_IDS[i] gets tag ITEM_CODES[i], and each code is a case in
		 * onClick.
		 */
		private static final int[] ITEM_CODES = {105, 106, 111, 112, 113, 114};
		/**快捷按键及其所属页，第0页一直显示*/
		private static final int[] BUTTON_IDS = {ResourceIds.x9_left_js, ResourceIds.x9_right_js, ResourceIds.x9_a,
				ResourceIds.x9_b, ResourceIds.x9_x, ResourceIds.x9_y, ResourceIds.x9_lb, ResourceIds.x9_rb};
		/**
		 * Parallel to BUTTON_IDS; each value becomes that button's tag and is its page.
		 */
		private static final int[] BUTTON_PAGES = {0, 0, 1, 1, 2, 2, 3, 3};

		/**
		 * Adds the menu's window at once, closed: the sub-menu hidden and only the page-0 buttons
		 * shown; opening it first shows page 1.
		 */
		public FloatingMenu(Context context, Handler handler) {
			this.context = context;
			this.handler = handler;
			setupView();
		}

		private void setupView() {
			menuLayout = (TVRelativeLayout) View.inflate(context, LayoutIds.service_floating_setting_key, null);
			subMenuLayout = (TVRelativeLayout) menuLayout.findViewById(ResourceIds.layout_setting);
			toggleButton = (Button) menuLayout.findViewById(ResourceIds.iv_shortcut_function);
			// Tags 101 to 114 must stay distinct because onClick tells views apart only by tag.
			toggleButton.setTag(101);
			toggleButton.setOnClickListener(this);
			pageTexts = new ArrayList();
			for (int i = 0; i < PAGE_IDS.length; i++) {
				View navi = menuLayout.findViewById(PAGE_IDS[i]);
				// Navigation label i gets tag 102 + i, so the third label (i = 2) gets 104 and
				// onClick selects page 3.
				navi.setTag(102 + i);
				navi.setOnClickListener(this);
				pageTexts.add(navi);
			}
			for (int i = 0; i < ITEM_IDS.length; i++) {
				View item = menuLayout.findViewById(ITEM_IDS[i]);
				item.setTag(ITEM_CODES[i]);
				item.setOnClickListener(this);
			}
			pageButtons = new ArrayList();
			for (int i = 0; i < BUTTON_IDS.length; i++) {
				// Each of these ids must be a ShortcutButton in the layout, or this cast fails.
				ShortcutButton button = (ShortcutButton) menuLayout.findViewById(BUTTON_IDS[i]);
				// The page lives in the view tag, which selectPage and hideNonDefaultButtons read;
				// ShortcutButton's own page field is not set here.
				button.setTag(BUTTON_PAGES[i]);
				pageButtons.add(button);
			}
			currentPage = 1;
			hideNonDefaultButtons();

			windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			windowManager.addView(menuLayout, FloatingLayout.params(true, 0));
		}
		
		//选中某页面，使相应导航高亮，其他恢复默认颜色
		private void selectPage(int page) {
			// page must be 1 to 3, since pageTexts is indexed at page - 1.
			currentPage = page ;
			for (int i = 0; i < pageTexts.size(); i++) {
				TextView navi = (TextView) pageTexts.get(i);
				navi.setBackgroundResource(com.game.motionelf.ColorRes.lib_color_3);
			}
			((TextView) pageTexts.get(page - 1)).setBackgroundResource(com.game.motionelf.ColorRes.lib_color_7);
			for (int i = 0; i < pageButtons.size(); i++) {
				// For page 2, buttons tagged 0 and 2 become visible and those tagged 1 and 3 are
				// hidden.
				if ((Integer) ((ShortcutButton) pageButtons.get(i)).getTag() != page
						&& (Integer) ((ShortcutButton) pageButtons.get(i))
								.getTag() != 0) {// 非当前页且非第0页，隐藏
					((ShortcutButton) pageButtons.get(i))
							.setVisibility(View.GONE);
				} else {// 第0页和当前页显示
					((ShortcutButton) pageButtons.get(i))
							.setVisibility(View.VISIBLE);
				}
			}
				
		}
		
		/**隐藏除第0页外的所有按键*/
		private void hideNonDefaultButtons() {
			for (int i = 0; i < pageButtons.size(); i++) {
				if ((Integer) ((ShortcutButton) pageButtons.get(i)).getTag() != 0) {
					((ShortcutButton) pageButtons.get(i)).setVisibility(View.GONE);
				}
			}
		}
		
		/**
		 * 销毁该窗口
		 */
		public void dismiss() {
			// The null check makes a second dismiss do nothing, so the handler gets message 16
			// only once.
			if (menuLayout != null) {
				menuLayout.setVisibility(View.GONE);
				windowManager.removeView(menuLayout);
				// Clearing the references is what lets the check above treat the window as gone.
				windowManager = null;
				menuLayout = null;
				handler.sendEmptyMessage(16);
			}
		}

		@Override
		public void onClick(View v) {
			// Every view given this listener has an Integer tag; a view without one would fail to
			// unbox here.
			switch((Integer) v.getTag()){
			case 101:
				// The sub-menu's visibility is the open or closed state; no separate flag is kept.
				if(subMenuLayout.getVisibility() == View.GONE){
					subMenuLayout.setVisibility(View.VISIBLE);
					toggleButton.setBackgroundResource(com.game.motionelf.DrawableResources.x9_minus);
					// Opening restores the remembered page's highlight and buttons.
					selectPage(currentPage);
				}else{
					subMenuLayout.setVisibility(View.GONE);
					toggleButton.setBackgroundResource(com.game.motionelf.DrawableResources.x9_plus);
					// Closing leaves only the page-0 buttons but keeps currentPage.
					hideNonDefaultButtons();
				}
				break;
			case 102://第一页
				selectPage(1);
				break;
			case 103://第二页
				selectPage(2);
				break;
			case 104://第三页
				selectPage(3);
				break;
			case 105://更多
				Toast.makeText(context, "更多帮助", Toast.LENGTH_SHORT).show();
				break;
			case 106://鼠标设置
				// Each dialog adds its own window when constructed, so no reference is kept here;
				// it closes itself from its own buttons.
				new MouseSettingDialog(FloatingWindow.instance,null,0);
				break;
			case 111://应用
				Toast.makeText(context, "应用", Toast.LENGTH_SHORT).show();
				break;
			case 112://关闭
				this.dismiss();
				break;
			case 113://导入
				new ImportConfigDialog(FloatingWindow.instance,null,0);
				break;
			case 114://保存
				new SaveConfigDialog(FloatingWindow.instance,null,0);
				break;
			default:
				break;
			}
		}
	}
