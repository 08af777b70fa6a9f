/*
 * Pauses the floating menu, stops the helper task, then makes sure the tools are started, in that
 * order.
 */
package com.tormeren.floating;

class ReinitWindowRunnable implements Runnable {
   final FloatingWindow window;

   ReinitWindowRunnable(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void run() {
      this.window.pauseFloatingMenu();
      this.window.stopHelperTask();
      this.window.ensureToolsStarted();
   }
}
