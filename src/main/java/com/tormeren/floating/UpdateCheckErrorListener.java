package com.tormeren.floating;

/**
 * A failed update check is sent again on a later tick.
 */
class UpdateCheckErrorListener implements com.android.volley.Response.ErrorListener {
   final FloatingWindow window;

   UpdateCheckErrorListener(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void onErrorResponse(com.android.volley.VolleyError error) {
      // Any Volley error, timeout or server status alike, resets the state to 0.
      this.window.requestState = 0;
   }
}
