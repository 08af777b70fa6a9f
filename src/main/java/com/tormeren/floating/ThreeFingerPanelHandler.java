/*
 * Handles replies from the three-finger capture panel. Code 1 logs stats event 112 and opens an
 * activity chosen by the TormerenAndroidProjectID metadata; every code then closes the panel.
 */
package com.tormeren.floating;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tormeren.gamehelper.AppConfig;
import com.tormeren.gamehelper.FloatingUtils;
import com.tormeren.gamehelper.StatsLogger;

class ThreeFingerPanelHandler extends Handler {
   final FloatingWindow window;

   ThreeFingerPanelHandler(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void handleMessage(Message message) {
      if(message.what == 1) {
         StatsLogger.log(112, "三指截屏完成");
         Intent intent = new Intent();
         // Metadata value 0 opens the three-finger manager screen and 1 the home screen. Any other
         // value leaves the intent without a component.
         if(FloatingUtils.getMetaData(this.window.getApplicationContext(), "TormerenAndroidProjectID").equals("0")) {
            intent.setComponent(new ComponentName(AppConfig.context.getPackageName(), "com.game.motionelf.activity.manager.ActivityThreeFinger"));
         } else if(FloatingUtils.getMetaData(this.window.getApplicationContext(), "TormerenAndroidProjectID").equals("1")) {
            intent.setComponent(new ComponentName(AppConfig.context.getPackageName(), "com.game.motionelf.fragment.Activity_Home"));
         }

         // FLAG_ACTIVITY_NEW_TASK lets the activity start from the window's context, which is not
         // an activity context.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         this.window.startActivity(intent);
      }

      this.window.stopThreeFingerPanel();
   }
}
