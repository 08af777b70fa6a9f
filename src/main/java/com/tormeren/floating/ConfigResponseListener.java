package com.tormeren.floating;

import com.tormeren.gamehelper.FloatingUtils;

import org.json.JSONObject;

class ConfigResponseListener implements com.android.volley.Response.Listener {
   final FloatingWindow owner;
   private final Boolean showOnError;

   ConfigResponseListener(FloatingWindow owner, Boolean showOnError) {
      this.owner = owner;
      this.showOnError = showOnError;
   }

   @Override
   public void onResponse(Object response) {
      this.handleResponse((JSONObject)response);
   }

   public void handleResponse(JSONObject response) {
      try {
         JSONObject json = new JSONObject(response.toString());
         String strategy;
         if(json.getInt("err") == 0 && json.getString("pkgname").equals(FloatingConfig.launchMode)) {
            strategy = FloatingUtils.updateStrategy(response.toString(), FloatingConfig.launchMode);
            if(strategy != null) {
               ConfigCache.strategyCache.put(FloatingConfig.launchMode, strategy);
               this.owner.showPopupFor(strategy, this.showOnError);
            } else {
               ConfigCache.strategyCache.put(FloatingConfig.launchMode, "");
               if(this.showOnError.booleanValue()) {
                  if(FloatingUtils.isFirstGameStart()) {
                     this.owner.showCursorMode(2);
                  }
               } else {
                  this.owner.showPageTips("http://www.vendor.example/a/u.php?u=1509524343&hidden=1");
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
