package com.tormeren.floating;

import com.tormeren.gamehelper.FloatingUtils;

class ConfigErrorListener implements com.android.volley.Response.ErrorListener {
   final FloatingWindow owner;
   private final Boolean showOnError;

   ConfigErrorListener(FloatingWindow owner, Boolean showOnError) {
      this.owner = owner;
      this.showOnError = showOnError;
   }

   @Override
   public void onErrorResponse(com.android.volley.VolleyError error) {
      String strategy = FloatingUtils.getStrategy(FloatingConfig.launchMode);
      if(strategy != null) {
         this.owner.showPopupFor(strategy, this.showOnError);
      }

   }
}
