package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
   final FloatingWindow window;

   UpdateHandler(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void handleMessage(Message message) {
      this.window.removeTipView();
   }
}
