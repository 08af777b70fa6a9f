/*
 * Code 1 opens the main activity and sets tutorial state 1. The state goes to the smoba store when
 * isSgamePackage holds for the launch package, and to the common store otherwise.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

import com.tormeren.gamehelper.FloatingUtils;

class PermissionPanelHandler extends Handler {
   final FloatingWindow window;

   PermissionPanelHandler(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void handleMessage(Message message) {
      if(message.what == 1) {
         this.window.openMainActivity();
         if(FloatingUtils.isSgamePackage(FloatingConfig.launchPackage)) {
            FloatingUtils.setSmobaTutorialState(this.window, 1);
         } else {
            FloatingUtils.setCommonTutorialState(this.window, 1);
         }
      }

      // This runs for every code, so any reply from the panel closes it.
      this.window.stopPermissionPanel();
   }
}
