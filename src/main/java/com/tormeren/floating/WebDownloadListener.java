package com.tormeren.floating;

import android.content.Intent;
import android.net.Uri;

/**
 * A download started in the web window opens in the phone's browser, which downloads it.
 */
class WebDownloadListener implements com.tencent.smtt.sdk.DownloadListener {
   final FloatingWebWindow owner;

   WebDownloadListener(FloatingWebWindow owner) {
      this.owner = owner;
   }

   @Override
   public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
      // If no app can open the URL, the download is dropped without a message.
      try {
         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
         // Needed to start an activity from a context that is not an activity.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         this.owner.context.startActivity(intent);
      } catch (Exception e) {
      }
   }
}
