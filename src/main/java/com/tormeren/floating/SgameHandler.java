package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

/**
 * Result of the training overlay: 0 means the player closed it, which ends the training.
 */
class SgameHandler extends Handler {
   final FloatingWindow window;

   SgameHandler(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void handleMessage(Message message) {
      // Other codes are ignored; only the close button's 0 ends the training.
      if(message.what == 0) {
         this.window.endSgameTraining();
      }
   }
}
