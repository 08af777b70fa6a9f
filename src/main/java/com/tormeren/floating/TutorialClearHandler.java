package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

class TutorialClearHandler extends Handler {
   final FloatingWindow window;

   TutorialClearHandler(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void handleMessage(Message message) {
      if(message.what == 0) {
         this.window.ctTips = null;
      }

   }
}
