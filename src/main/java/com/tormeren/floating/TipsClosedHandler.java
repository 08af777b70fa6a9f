/*
 * Code 0 drops the window's tips reference after the tip closes; every other code is ignored.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

class TipsClosedHandler extends Handler {
   final FloatingWindow window;

   TipsClosedHandler(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void handleMessage(Message message) {
      if(message.what == 0) {
         this.window.ctTips = null;
      }

   }
}
