package com.tormeren.floating;

class SetFlagRunnable implements Runnable {
   final FloatingWindow window;
   private final boolean visible;

   SetFlagRunnable(FloatingWindow window, boolean visible) {
      this.window = window;
      this.visible = visible;
   }

   @Override
   public void run() {
      this.window.updateConfigFile(this.visible);
   }
}
