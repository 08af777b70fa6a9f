/*
 * Any message, whatever its code, makes the window call startMainIfNotDebug.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

class StartMainHandler extends Handler {
   final FloatingWindow window;

   StartMainHandler(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void handleMessage(Message message) {
      this.window.startMainIfNotDebug();
   }
}
