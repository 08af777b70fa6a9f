package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

/**
 * Taps on the floating icon: 0 opens or closes the floating menu.
 */
class ToolsHandler extends Handler {
   final FloatingWindow window;

   ToolsHandler(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void handleMessage(Message message) {
      if(message.what == 0) {
         this.window.toggleFloatingMenu();
      }

   }
}
