package com.tormeren.floating;

class TrainingPanelShowTask implements Runnable {
   final FloatingWindow window;

   TrainingPanelShowTask(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void run() {
      if(this.window.trainingPanel != null) {
         this.window.trainingPanel.show();
      }
   }
}
