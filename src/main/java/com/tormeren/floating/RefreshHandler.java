package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
   final FloatingWindow window;

   RefreshHandler(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void handleMessage(Message message) {
      this.window.startMainIfNotDebug();
   }
}
