package com.tormeren.floating;

class ProcessRunnable implements Runnable {
   final FloatingWindow window;

   ProcessRunnable(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void run() {
      if(this.window.ctrlPanel != null) {
         this.window.ctrlPanel.show();
      }

   }
}
