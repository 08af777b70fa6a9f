package com.tormeren.floating;

class SecondaryTaskRunnable implements Runnable {
   final FloatingWindow window;

   SecondaryTaskRunnable(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void run() {
      this.window.menuView.show();
   }
}
