/*
 * Passes page progress and titles from the X5 web view back to FloatingWebWindow, driving its
 * progress bar, navigation buttons and title field.
 */
package com.tormeren.floating;

import android.view.View;

import com.game.motionelf.ResourceIds2;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class WebWindowChromeClient extends WebChromeClient {
   final FloatingWebWindow owner;

   WebWindowChromeClient(FloatingWebWindow owner) {
      this.owner = owner;
   }

   @Override
   public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      return super.onJsAlert(null, url, message, result);
   }

   @Override
   public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
      return super.onJsConfirm(view, url, message, result);
   }

   @Override
   public void onProgressChanged(WebView view, int progress) {
      // The bar is shown on every update and hidden at 100. At 100 the back and forward buttons
      // are also refreshed, because by then the history includes the finished page.
      this.owner.progressBar.setVisibility(View.VISIBLE);
      this.owner.progressBar.setProgress(progress);
      if(progress == 100) {
         this.owner.progressBar.setVisibility(View.INVISIBLE);
         this.owner.updateNavButtons();
      }

      super.onProgressChanged(view, progress);
   }

   @Override
   public void onReceivedTitle(WebView view, String title) {
      // A null or empty title falls back to a fixed string resource, so title always holds text
      // after a page reports one.
      if(title != null && !title.equals("")) {
         this.owner.title = title;
      } else {
         this.owner.title = this.owner.context.getString(ResourceIds2.str_lib_text_3);
      }

      super.onReceivedTitle(view, title);
   }
}
