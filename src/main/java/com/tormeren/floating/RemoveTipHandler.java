/*
 * Removes the window's tip view on any message; the code and the payload are ignored.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

class RemoveTipHandler extends Handler {
   final FloatingWindow window;

   RemoveTipHandler(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void handleMessage(Message message) {
      this.window.removeTipView();
   }
}
