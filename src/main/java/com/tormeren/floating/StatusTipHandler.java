/*
 * Shows the string in message.obj as a tip; the payload must be a String or null, or the cast
 * fails.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

class StatusTipHandler extends Handler {
   final FloatingWindow window;

   StatusTipHandler(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void handleMessage(Message message) {
      this.window.showCtTips((String)message.obj);
   }
}
