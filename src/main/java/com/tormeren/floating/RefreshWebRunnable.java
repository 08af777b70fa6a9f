package com.tormeren.floating;

class RefreshWebRunnable implements Runnable {
   final FloatingWindow window;

   RefreshWebRunnable(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void run() {
      this.window.toggleFloatingMenu();
      if(this.window.floatingMenu != null) {
         this.window.floatingMenu.update();
      }

   }
}
