/*
 * Handles a strategy reply, which counts only when err is 0 and pkgname matches the current launch
 * package. A usable strategy is cached and shown. Otherwise an empty string is cached; on start
 * the cursor appears if this is the first game start, and outside a start a page tip opens.
 */
package com.tormeren.floating;

import com.tormeren.gamehelper.FloatingUtils;

import org.json.JSONObject;

class StrategyResponseListener implements com.android.volley.Response.Listener<JSONObject> {
   final FloatingWindow owner;
   private final Boolean isStart;

   StrategyResponseListener(FloatingWindow owner, Boolean isStart) {
      this.owner = owner;
      this.isStart = isStart;
   }

   @Override
   public void onResponse(JSONObject response) {
      this.handleResponse(response);
   }

   public void handleResponse(JSONObject response) {
      try {
         // Parsed from a copy of the text. A missing err or pkgname key throws, the catch below
         // logs it, and the reply has no effect.
         JSONObject json = new JSONObject(response.toString());
         String strategy;
         if(json.getInt("err") == 0 && json.getString("pkgname").equals(FloatingConfig.launchPackage)) {
            strategy = FloatingUtils.updateStrategy(response.toString(), FloatingConfig.launchPackage);
            if(strategy != null) {
               ConfigCache.strategyCache.put(FloatingConfig.launchPackage, strategy);
               this.owner.showPopupFor(strategy, this.isStart);
            } else {
               // An empty string is cached here, so the package gets an entry even when no
               // strategy came back.
               ConfigCache.strategyCache.put(FloatingConfig.launchPackage, "");
               if(this.isStart.booleanValue()) {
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
