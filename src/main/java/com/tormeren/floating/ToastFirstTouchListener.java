package com.tormeren.floating;

import android.view.MotionEvent;
import android.view.View;

/**
 * Acts on ACTION_DOWN (0) and returns false, so the view still receives the rest of the touch
 * events.
 */
class ToastFirstTouchListener implements View.OnTouchListener {

    final ConnectionToast owner;

    ToastFirstTouchListener(ConnectionToast toast) {
        this.owner = toast;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.owner.onViewClick(view);
        }
        return false;
    }
}
