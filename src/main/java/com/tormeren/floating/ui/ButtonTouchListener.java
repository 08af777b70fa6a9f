/*
 * Turns presses on the six step buttons of ConfigPanel into one immediate step message to the
 * panel's repeatHandler and sets a pressed flag for that button, then clears the flag on release
 * or cancel. RepeatRunnable polls these flags every 100 ms and, after the hold delay, keeps
 * sending the same message codes, so this listener and that loop share the flags and holdTicks
 * through the panel.
 */
package com.tormeren.floating.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press fires one step right away and arms the repeat flag; release or cancel clears it.
 */
class ButtonTouchListener implements View.OnTouchListener {
    final ConfigPanel panel;

    ButtonTouchListener(ConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Codes sent are 0 and 1 to raise or lower the main sensitivity, 2 and 3 to grow or shrink
        // the radius, and 4 and 5 to raise or lower the Y sensitivity; PanelHandler maps each code
        // back to its step method. Zeroing holdTicks restarts the hold delay for this press.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (view == this.panel.btnDown) {
                this.panel.downPressed = 1;
                this.panel.holdTicks = 0;
                this.panel.repeatHandler.sendEmptyMessage(1);
            } else if (view == this.panel.btnUp) {
                this.panel.upPressed = 1;
                this.panel.holdTicks = 0;
                this.panel.repeatHandler.sendEmptyMessage(0);
            } else if (view == this.panel.btnMinus) {
                this.panel.minusPressed = 1;
                this.panel.holdTicks = 0;
                this.panel.repeatHandler.sendEmptyMessage(3);
            } else if (view == this.panel.btnPlus) {
                this.panel.plusPressed = 1;
                this.panel.holdTicks = 0;
                this.panel.repeatHandler.sendEmptyMessage(2);
            } else if (view == this.panel.btnDownY) {
                this.panel.downYPressed = 1;
                this.panel.holdTicks = 0;
                this.panel.repeatHandler.sendEmptyMessage(5);
            } else if (view == this.panel.btnUpY) {
                this.panel.upYPressed = 1;
                this.panel.holdTicks = 0;
                this.panel.repeatHandler.sendEmptyMessage(4);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Zeroing holdTicks on release means the next press on any button again waits the full
            // delay before it repeats.
            if (view == this.panel.btnDown) {
                this.panel.downPressed = 0;
                this.panel.holdTicks = 0;
            } else if (view == this.panel.btnUp) {
                this.panel.upPressed = 0;
                this.panel.holdTicks = 0;
            } else if (view == this.panel.btnMinus) {
                this.panel.minusPressed = 0;
                this.panel.holdTicks = 0;
            } else if (view == this.panel.btnPlus) {
                this.panel.plusPressed = 0;
                this.panel.holdTicks = 0;
            } else if (view == this.panel.btnDownY) {
                this.panel.downYPressed = 0;
                this.panel.holdTicks = 0;
            } else if (view == this.panel.btnUpY) {
                this.panel.upYPressed = 0;
                this.panel.holdTicks = 0;
            }
        }
        // Consuming every event keeps the button's own touch handling from running and keeps later
        // MOVE and UP events coming to this listener.
        return true;
    }
}
