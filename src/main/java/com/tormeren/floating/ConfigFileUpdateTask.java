/*
 * Wraps the window's updateConfigFile call, with its isOut flag fixed at construction, so it can
 * run later as a Runnable.
 */
package com.tormeren.floating;

class ConfigFileUpdateTask implements Runnable {
   final FloatingWindow window;
   private final boolean isOut;

   ConfigFileUpdateTask(FloatingWindow window, boolean isOut) {
      this.window = window;
      this.isOut = isOut;
   }

   @Override
   public void run() {
      this.window.updateConfigFile(this.isOut);
   }
}
