/*
 * Dispatches the results of the cursor panel by message code. Every message first makes sure the
 * tools are started and removes the cursor; only then does the action for that code run.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

import com.tormeren.gamehelper.FloatingUtils;

class CursorHandler extends Handler {
   final FloatingWindow window;

   CursorHandler(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void handleMessage(Message message) {
      this.window.ensureToolsStarted();
      this.window.stopCursor();
      // Code 0 sends a permission check and code 11 starts training in mode 1. Code 12 and any
      // unlisted code do nothing beyond the common cleanup above.
      if(message.what == 0) {
         this.window.sendPermissionCheck();
      } else if(message.what == 11) {
         this.window.startSgameTraining(1);
      } else if(message.what != 12) {
         if(message.what == 2) {
            // Codes 2, 4 and 21 all mark the first game start as done and clear the tutorial flag
            // for the current launch package; code 2 stops there.
            FloatingUtils.markFirstGameStartDone();
            FloatingUtils.setFirstGameTutorialFlag(this.window.getApplicationContext(), FloatingConfig.launchPackage, false);
         } else if(message.what == 3) {
            // Code 3 does not act here; it passes the event on as message 800 to the main handler.
            this.window.mainHandler.sendEmptyMessage(800);
         } else if(message.what == 4) {
            FloatingUtils.markFirstGameStartDone();
            FloatingUtils.setFirstGameTutorialFlag(this.window.getApplicationContext(), FloatingConfig.launchPackage, false);
            // After the same flag reset, code 4 sends window message 100, and code 21 opens a page
            // tip instead.
            this.window.handleMessage(100, null);
         } else if(message.what == 21) {
            FloatingUtils.markFirstGameStartDone();
            FloatingUtils.setFirstGameTutorialFlag(this.window.getApplicationContext(), FloatingConfig.launchPackage, false);
            this.window.showPageTips("http://www.vendor.example/a/u.php?u=1509524343&hidden=1");
         }
      }

   }
}
