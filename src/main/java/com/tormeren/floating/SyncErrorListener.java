/*
 * When a request fails, posts message 1 carrying the owner's sync target to the owner's sync
 * handler, so the failure is handled on that handler's thread.
 */
package com.tormeren.floating;

import android.os.Message;

class SyncErrorListener implements com.android.volley.Response.ErrorListener {
   final ActivityUpYunSync owner;

   SyncErrorListener(ActivityUpYunSync owner) {
      this.owner = owner;
   }

   @Override
   public void onErrorResponse(com.android.volley.VolleyError error) {
      Message message = new Message();
      message.what = 1;
      message.obj = this.owner.syncTarget;
      this.owner.syncHandler.sendMessage(message);
   }
}
