package com.tormeren.floating;

class DelayedTaskRunnable implements Runnable {
   final MainMessageHandler owner;

   DelayedTaskRunnable(MainMessageHandler owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.window.helperController.activate(true);
   }
}
