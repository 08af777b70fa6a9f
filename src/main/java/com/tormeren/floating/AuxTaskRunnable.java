package com.tormeren.floating;

class AuxTaskRunnable implements Runnable {
   final FloatingWindow window;

   AuxTaskRunnable(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void run() {
      this.window.menuPanel.show();
   }
}
