package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

/**
 * Ticked by SyncThread: runs the background server checks, and starts the periodic report once.
 */
class RequestHandler extends Handler {
   final FloatingWindow window;

   RequestHandler(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void handleMessage(Message message) {
      this.window.pollTick();
      // Each tick polls first; the report chain starts from here only while firstReport holds.
      if(this.window.firstReport) {
         this.window.sendPeriodicReport();
      }
   }
}
