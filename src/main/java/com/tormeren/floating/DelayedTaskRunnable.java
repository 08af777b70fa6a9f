package com.tormeren.floating;

class DelayedTaskRunnable implements Runnable {
   final OverlayEventHandler owner;

   DelayedTaskRunnable(OverlayEventHandler owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.window.helperController.activate(true);
   }
}
