package com.tormeren.floating;

/**
 * A failed game-list check may be sent again.
 */
class AppCheckErrorListener implements com.android.volley.Response.ErrorListener {
   final FloatingWindow window;

   AppCheckErrorListener(FloatingWindow window) {
      this.window = window;
   }

   @Override
   public void onErrorResponse(com.android.volley.VolleyError error) {
      // Reset to 0 so a failed check does not stop a later one from being sent.
      this.window.appCheckState = 0;
   }
}
