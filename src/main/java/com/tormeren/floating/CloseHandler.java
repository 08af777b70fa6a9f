/*
 * Handler that stops the window's page switcher on any message; the code and the payload are
 * ignored.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

class CloseHandler extends Handler {
   final FloatingWindow window;

   CloseHandler(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void handleMessage(Message message) {
      this.window.stopPageSwitcher();
   }
}
