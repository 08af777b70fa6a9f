/*
 * Drives the panel's eight step buttons for sensitivity, radius, fps and turnround. On touch down
 * it sends one update message to updateHandler and sets that button's pressed flag; on touch up it
 * clears the flag. PollingRunnable reads those flags about every 100 ms from its own thread and
 * keeps sending the same code while a flag stays set. The codes are 0/1 sensitivity up/down, 2/3
 * radius plus/minus, 6/7 fps up/down and 8/9 turnround up/down.
 */
package com.tormeren.floating.ui;

import android.view.MotionEvent;
import android.view.View;

class KeyPressTouchListener implements View.OnTouchListener {
    final KeyConfigPanel panel;

    KeyPressTouchListener(KeyConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // One press sends one step at once and arms that button's flag for PollingRunnable to
        // repeat.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Views are matched by identity against the panel's button fields; a view matching
            // none of them is consumed with no effect.
            if (v == panel.sensitivityDownButton) {
                panel.sensitivityDownPressed = 1;
                // All buttons share holdTicks, so each new press or release restarts the repeat
                // delay.
                panel.holdTicks = 0;
                panel.updateHandler.sendEmptyMessage(1);
            } else if (v == panel.sensitivityUpButton) {
                panel.sensitivityUpPressed = 1;
                panel.holdTicks = 0;
                panel.updateHandler.sendEmptyMessage(0);
            } else if (v == panel.radiusMinusButton) {
                panel.radiusMinusPressed = 1;
                panel.holdTicks = 0;
                panel.updateHandler.sendEmptyMessage(3);
            } else if (v == panel.radiusPlusButton) {
                panel.radiusPlusPressed = 1;
                panel.holdTicks = 0;
                panel.updateHandler.sendEmptyMessage(2);
            } else if (v == panel.fpsDownButton) {
                panel.fpsDownPressed = 1;
                panel.holdTicks = 0;
                panel.updateHandler.sendEmptyMessage(7);
            } else if (v == panel.fpsUpButton) {
                panel.fpsUpPressed = 1;
                panel.holdTicks = 0;
                panel.updateHandler.sendEmptyMessage(6);
            } else if (v == panel.turnroundDownButton) {
                panel.turnroundDownPressed = 1;
                panel.holdTicks = 0;
                panel.updateHandler.sendEmptyMessage(9);
            } else if (v == panel.turnroundUpButton) {
                panel.turnroundUpPressed = 1;
                panel.holdTicks = 0;
                panel.updateHandler.sendEmptyMessage(8);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Release stops the repeat for that button by clearing its flag, and resets holdTicks
            // so the next press waits the full delay again.
            if (v == panel.sensitivityDownButton) {
                panel.sensitivityDownPressed = 0;
                panel.holdTicks = 0;
            } else if (v == panel.sensitivityUpButton) {
                panel.sensitivityUpPressed = 0;
                panel.holdTicks = 0;
            } else if (v == panel.radiusMinusButton) {
                panel.radiusMinusPressed = 0;
                panel.holdTicks = 0;
            } else if (v == panel.radiusPlusButton) {
                panel.radiusPlusPressed = 0;
                panel.holdTicks = 0;
            } else if (v == panel.fpsDownButton) {
                panel.fpsDownPressed = 0;
                panel.holdTicks = 0;
            } else if (v == panel.fpsUpButton) {
                panel.fpsUpPressed = 0;
                panel.holdTicks = 0;
            } else if (v == panel.turnroundDownButton) {
                panel.turnroundDownPressed = 0;
                panel.holdTicks = 0;
            } else if (v == panel.turnroundUpButton) {
                panel.turnroundUpPressed = 0;
                panel.holdTicks = 0;
            }
        }
        // Returning true consumes the whole gesture, so the button's own click and pressed-state
        // handling do not run.
        return true;
    }
}
