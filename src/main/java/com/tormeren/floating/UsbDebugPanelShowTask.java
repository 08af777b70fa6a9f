/*
 * Shows the USB debugging hint panel when run, or nothing if the service holds none then.
 */
package com.tormeren.floating;

class UsbDebugPanelShowTask implements Runnable {
   final FloatingWindow window;

   UsbDebugPanelShowTask(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void run() {
      if(this.window.usbDebugPanel != null) {
         this.window.usbDebugPanel.show();
      }

   }
}
