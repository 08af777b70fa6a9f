/*
 * When a request fails, falls back to the strategy stored for the launch package and shows it as a
 * popup, passing on the start flag. If none is stored, nothing appears.
 */
package com.tormeren.floating;

import com.tormeren.gamehelper.FloatingUtils;

class StrategyErrorListener implements com.android.volley.Response.ErrorListener {
   final FloatingWindow owner;
   private final Boolean isStart;

   StrategyErrorListener(FloatingWindow owner, Boolean isStart) {
      this.owner = owner;
      this.isStart = isStart;
   }

   @Override
   public void onErrorResponse(com.android.volley.VolleyError error) {
      String strategy = FloatingUtils.getStrategy(FloatingConfig.launchPackage);
      if(strategy != null) {
         this.owner.showPopupFor(strategy, this.isStart);
      }

   }
}
