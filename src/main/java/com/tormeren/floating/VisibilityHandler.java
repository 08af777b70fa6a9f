/*
 * Code 0 starts the config file update and marks the overlay active. Code 1 stops the update,
 * marks the overlay inactive, and hides the helper controller if one exists.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

class VisibilityHandler extends Handler {
   final FloatingWindow window;

   VisibilityHandler(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void handleMessage(Message message) {
      if(message.what == 0) {
         this.window.startConfigFileUpdate(true);
         OverlayState.active = true;
      } else if(message.what == 1) {
         this.window.startConfigFileUpdate(false);
         OverlayState.active = false;
         if(this.window.helperController != null) {
            this.window.helperController.hide();
         }
      }

   }
}
