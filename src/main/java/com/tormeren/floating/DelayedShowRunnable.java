/*
 * Runnable, meant to be posted to a handler, that shows the overlay in mode 1 when it runs.
 */
package com.tormeren.floating;

class DelayedShowRunnable implements Runnable {
   final FloatingWindow window;

   DelayedShowRunnable(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void run() {
      this.window.showOverlayMode(1);
   }
}
