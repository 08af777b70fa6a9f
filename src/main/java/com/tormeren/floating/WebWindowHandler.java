package com.tormeren.floating;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Events of the full-screen web window: 0 closes it and brings the key markers back; 100 carries
 * a key config that the page offered (Bundle url, name, desc), which goes to the key editor's
 * import.
 */
class WebWindowHandler extends Handler {
   final FloatingWindow window;

   WebWindowHandler(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void handleMessage(Message message) {
      if(message.what == 0) {
         this.window.stopWebWindow();
         // Runs after the web window is stopped, so the key markers come back without it.
         this.window.refreshHelper();
      } else if(message.what == 100) {
         Bundle bundle = (Bundle)message.obj;
         // The import goes into the key editor, so the editor is opened first.
         if(this.window.overlayPanel == null) {
            this.window.showOverlayMode(0);
         }
         // Relies on showOverlayMode(0) having set overlayPanel.
         this.window.overlayPanel.addCloudCfgEntry(bundle.getString("url"), bundle.getString("name"), bundle.getString("desc"));
      }
   }
}
