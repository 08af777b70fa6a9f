package com.tormeren.floating;

import org.json.JSONObject;

/**
 * Stores the game list the server sent and the date it belongs to; the check may run again
 * afterwards.
 */
class AppCheckListener implements com.android.volley.Response.Listener<JSONObject> {
   final FloatingWindow window;

   AppCheckListener(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void onResponse(JSONObject response) {
      // Only an answer to "get_game_list" updates the list and the stored date.
      if(this.window.isActionResponse(response, "get_game_list")) {
         GameList.update(this.window, response.optJSONArray("list"));
         FloatingWindow.setLastGameTime(this.window, this.window.lastUpdateDate);
      }
      // The state is reset whatever the answer was, so the check can run again.
      this.window.appCheckState = 0;
   }
}
