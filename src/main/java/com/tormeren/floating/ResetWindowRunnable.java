/*
 * Pauses the floating menu and stops the helper task before making sure the tools are running
 * again.
 */
package com.tormeren.floating;

class ResetWindowRunnable implements Runnable {
   final FloatingWindow window;

   ResetWindowRunnable(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void run() {
      this.window.pauseFloatingMenu();
      this.window.stopHelperTask();
      this.window.ensureToolsStarted();
   }
}
