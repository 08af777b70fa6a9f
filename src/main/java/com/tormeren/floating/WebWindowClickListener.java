/*
 * Sends taps on the web window's buttons to close, reload, open externally, back or forward,
 * matching the tapped view against each stored button by reference.
 */
package com.tormeren.floating;

import android.view.View;

class WebWindowClickListener implements View.OnClickListener {
   final FloatingWebWindow owner;

   WebWindowClickListener(FloatingWebWindow owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      // While reconnecting is set, every tap is ignored, including close.
      if(!FloatingConfig.reconnecting) {
         if(view == this.owner.btnClose) {
            this.owner.requestClose();
         } else if(view == this.owner.btnRefresh) {
            if(this.owner.webView != null) {
               this.owner.webView.reload();
            }
         } else if(view == this.owner.btnShare) {
            this.owner.openInBrowser();
         } else if(view == this.owner.btnBack) {
            this.owner.goBack();
         } else if(view == this.owner.btnForward) {
            this.owner.goForward();
         }
      }

   }
}
