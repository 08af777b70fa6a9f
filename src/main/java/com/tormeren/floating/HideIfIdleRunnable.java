/*
 * Refreshes the overlay state only when an overlay panel exists and is visible; otherwise running
 * it has no effect.
 */
package com.tormeren.floating;

class HideIfIdleRunnable implements Runnable {
   final FloatingWindow window;

   HideIfIdleRunnable(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void run() {
      if(this.window.overlayPanel != null && this.window.overlayPanel.isOverlayVisible()) {
         this.window.refreshOverlayState();
      }

   }
}
