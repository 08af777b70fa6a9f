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
            if (v == panel.sensitivityDownButton) {
                panel.lastValue = 1;
                // All buttons share pendingState, so each new press or release restarts the repeat
                // delay.
                panel.pendingState = 0;
                panel.updateHandler.sendEmptyMessage(1);
            } else if (v == panel.sensitivityUpButton) {
                panel.repeatCount = 1;
                panel.pendingState = 0;
                // The message codes come in pairs: 0 and 1 for sensitivity, 2 and 3 for radius, 6
                // and 7 for fps, 8 and 9 for turnround.
                panel.updateHandler.sendEmptyMessage(0);
            } else if (v == panel.radiusMinusButton) {
                panel.lastY = 1;
                panel.pendingState = 0;
                panel.updateHandler.sendEmptyMessage(3);
            } else if (v == panel.radiusPlusButton) {
                panel.lastX = 1;
                panel.pendingState = 0;
                panel.updateHandler.sendEmptyMessage(2);
            } else if (v == panel.fpsDownButton) {
                panel.spareCountD = 1;
                panel.pendingState = 0;
                panel.updateHandler.sendEmptyMessage(7);
            } else if (v == panel.fpsUpButton) {
                panel.spareCountC = 1;
                panel.pendingState = 0;
                panel.updateHandler.sendEmptyMessage(6);
            } else if (v == panel.turnroundDownButton) {
                panel.spareCountF = 1;
                panel.pendingState = 0;
                panel.updateHandler.sendEmptyMessage(9);
            } else if (v == panel.turnroundUpButton) {
                panel.spareCountE = 1;
                panel.pendingState = 0;
                panel.updateHandler.sendEmptyMessage(8);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v == panel.sensitivityDownButton) {
                panel.lastValue = 0;
                panel.pendingState = 0;
            } else if (v == panel.sensitivityUpButton) {
                panel.repeatCount = 0;
                panel.pendingState = 0;
            } else if (v == panel.radiusMinusButton) {
                panel.lastY = 0;
                panel.pendingState = 0;
            } else if (v == panel.radiusPlusButton) {
                panel.lastX = 0;
                panel.pendingState = 0;
            } else if (v == panel.fpsDownButton) {
                panel.spareCountD = 0;
                panel.pendingState = 0;
            } else if (v == panel.fpsUpButton) {
                panel.spareCountC = 0;
                panel.pendingState = 0;
            } else if (v == panel.turnroundDownButton) {
                panel.spareCountF = 0;
                panel.pendingState = 0;
            } else if (v == panel.turnroundUpButton) {
                panel.spareCountE = 0;
                panel.pendingState = 0;
            }
        }
        return true;
    }
}
