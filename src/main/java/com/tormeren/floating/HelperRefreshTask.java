/*
 * Runnable that OverlayEventHandler posts with a one-second delay; it reactivates the window's
 * helper controller with true.
 */
package com.tormeren.floating;

class HelperRefreshTask implements Runnable {
   final OverlayEventHandler owner;

   HelperRefreshTask(OverlayEventHandler owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.window.helperController.activate(true);
   }
}
