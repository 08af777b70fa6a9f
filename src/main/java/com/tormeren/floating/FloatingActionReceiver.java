/*
 * Routes broadcast commands, chosen by the "action" string extra, onto the shared FloatingWindow
 * and the static config. A null or empty action is ignored, and so is any name not listed.
 */
package com.tormeren.floating;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tormeren.gamehelper.AppConfig;
import com.tormeren.gamehelper.GamepadState;

class FloatingActionReceiver extends BroadcastReceiver {
   final FloatingWindow window;

   FloatingActionReceiver(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      String action = intent.getStringExtra("action");
      if(action != null && !action.equals("")) {
         if(action.equals("tutorial_sgame_start")) {
            // The step defaults to 1 when the extra is absent; TutorialRunnable later reads this
            // value and resets it to 0.
            this.window.sgameTutorialStep = intent.getIntExtra("extra", 1);
         } else if(action.equals("add_game_event")) {
            this.window.mainHandler.sendEmptyMessage(200);
         } else if(action.equals("close_floating")) {
            this.window.resetOverlays();
         } else if(action.equals("launch_force")) {
            String extra = intent.getStringExtra("extra");
            // Only the exact extras bletip and 24g show a tip; any other value, or a missing one,
            // is dropped.
            if(extra != null) {
               if(extra.equals("bletip")) {
                  this.window.showForceBleTip();
               } else if(extra.equals("24g")) {
                  this.window.showForce24gTip();
               }
            }
         } else if(action.equals("update_floating")) {
            // The pid, the package and the connection state are written before message 0 goes to
            // the start handler, so the start logic sees the new values. A missing x9 falls back
            // to -1.
            this.window.pid = intent.getStringExtra("pid");
            FloatingConfig.launchPackage = intent.getStringExtra("pkg");
            GamepadState.connected = intent.getIntExtra("x9", -1);
            this.window.startHandler.sendEmptyMessage(0);
         } else if(action.equals("all")) {
            AppConfig.update(intent);
         } else if(action.equals("check_floating_authority")) {
            // Only records the package here; nothing else happens for this action.
            FloatingConfig.launchPackage = intent.getStringExtra("pkg");
         } else if(action.equals("floating_tutorial_close")) {
            this.window.stopTutorialPanels();
         }
      }

   }
}
