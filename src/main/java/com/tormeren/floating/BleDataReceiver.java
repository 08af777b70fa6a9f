/*
 * Receives broadcasts that carry raw Bluetooth LE bytes. It stores the latest packet on the shared
 * FloatingWindow and passes it to the training session when one exists.
 */
package com.tormeren.floating;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BleDataReceiver extends BroadcastReceiver {
   final FloatingWindow window;

   BleDataReceiver(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      String action = intent.getStringExtra("action");
      if(action != null && !action.equals("")) {
         if(action.equals("ble_row_data")) {
            // The buffer is replaced, not appended to, so each packet overwrites the previous one
            // even when no training session is listening.
            this.window.dataBuffer = intent.getByteArrayExtra("extra");
            if(this.window.sgameTraining != null) {
               this.window.sgameTraining.onBleData(this.window.dataBuffer);
            }
         }

      }
   }
}
