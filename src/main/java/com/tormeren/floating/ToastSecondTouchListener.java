package com.tormeren.floating;

import android.view.MotionEvent;
import android.view.View;

/**
 * Acts on ACTION_DOWN (0) and returns false, so the touch is not consumed and later events still
 * arrive.
 */
class ToastSecondTouchListener implements View.OnTouchListener {

    final ConnectionToast owner;

    ToastSecondTouchListener(ConnectionToast toast) {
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
