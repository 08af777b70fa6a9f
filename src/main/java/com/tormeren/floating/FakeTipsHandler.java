/*
 * Closes any open tips popup on every message. Code 0 then forgets the popup, and code 1 opens a
 * new page tip for the URL string in message.obj.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

class FakeTipsHandler extends Handler {
   final FloatingWindow window;

   FakeTipsHandler(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void handleMessage(Message message) {
      if(this.window.fakeTips != null) {
         this.window.fakeTips.dismiss();
      }

      if(message.what == 0) {
         this.window.fakeTips = null;
      } else if(message.what == 1) {
         this.window.showPageTips((String)message.obj);
      }

   }
}
