package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

/**
 * Result of the tutorial panel of type 1001: 1 goes back to the previous tutorial screen; every
 * result closes the panel.
 */
class UsbDebugPanelHandler extends Handler {
   final FloatingWindow window;

   UsbDebugPanelHandler(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void handleMessage(Message message) {
      if(message.what == 1) {
         // Goes back before the panel is closed; 0 and any other value only close it.
         this.window.backToPrevious();
      }
      this.window.stopUsbDebugPanel();
   }
}
