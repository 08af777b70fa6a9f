package com.tormeren.floating;

import org.json.JSONObject;

/**
 * A valid update answer lets the game-list check follow (requestState 2); any other answer sends
 * the update check again on a later tick.
 */
class UpdateCheckListener implements com.android.volley.Response.Listener<JSONObject> {
   final FloatingWindow window;

   UpdateCheckListener(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void onResponse(JSONObject response) {
      // A reply that parses but fails isUpdateResponse counts the same as a failed request.
      this.window.requestState = this.window.isUpdateResponse(response) ? 2 : 0;
   }
}
