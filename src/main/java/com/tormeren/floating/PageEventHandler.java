/*
 * Handles page and panel events. For every message it first reads the launch package, that
 * package's cached list and its first-tutorial flag, although only code 0 uses them.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

import com.tormeren.gamehelper.FloatingUtils;

import java.util.ArrayList;

class PageEventHandler extends Handler {
   final FloatingWindow window;

   PageEventHandler(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void handleMessage(Message message) {
      String pkg = FloatingConfig.launchPackage;
      ArrayList list = ConfigCache.getList(pkg);
      boolean firstTutorial = FloatingUtils.isFirstGameTutorial(this.window, pkg);
      switch(message.what) {
      case 0:
         // Outside the first tutorial nothing is shown. Inside it, a non-empty cached list selects
         // cursor mode 4, and a null or empty list selects mode 2.
         if(firstTutorial) {
            if(list != null && list.size() > 0) {
               this.window.showCursorMode(4);
            } else {
               this.window.showCursorMode(2);
            }
         }
         break;
      case 13:
         this.window.showPageTips((String)message.obj);
         break;
      case 14:
         // Codes 14, 15 and 16 each clear one panel reference after that panel closes, then
         // refresh the helper.
         this.window.popupWindow = null;
         this.window.refreshHelper();
         break;
      case 15:
         this.window.guideView = null;
         this.window.refreshHelper();
         break;
      case 16:
         this.window.newLayoutPanel = null;
         this.window.refreshHelper();
      }

   }
}
