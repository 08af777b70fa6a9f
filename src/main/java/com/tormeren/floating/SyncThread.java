package com.tormeren.floating;

/**
 * Ticks the service's requestHandler every ten seconds, from the start until the service that
 * started it is no longer the running instance.
 */
class SyncThread extends Thread {
   final FloatingWindow window;

   SyncThread(FloatingWindow window) {
      this.window = window;
      // Daemon, so this loop alone never keeps the process alive.
      setDaemon(true);
   }

   @Override
   public void run() {
      // Checked before each tick; a newer instance ends the loop after the current sleep.
      while(FloatingWindow.instance == this.window) {
         this.window.requestHandler.sendEmptyMessage(0);
         try {
            Thread.sleep(10000L);
         } catch (InterruptedException e) {
            return;
         }
      }
   }
}
