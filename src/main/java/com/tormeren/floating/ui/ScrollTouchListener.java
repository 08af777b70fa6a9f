/*
 * Turns horizontal drags on the panel's four slider areas into value changes. Each move of more
 * than 10 px from the last applied x is turned into steps, with the sign giving the direction, and
 * routed to the radius, sensitivity or value, fps or turnround adjustment. Radius works without a
 * selected key; the other three need one. Every touch is consumed.
 */
package com.tormeren.floating.ui;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
    final KeyConfigPanel panel;

    ScrollTouchListener(KeyConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The down event records the starting x.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            panel.lastTouchX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            // Example: a move from x 100 to 135 gives 3.5, which is truncated to 3 steps up; a
            // move from 100 to 70 gives -3, which is 3 steps down.
            float steps = (x - panel.lastTouchX) / 10f;
            // Moves of 10 px or less change nothing, and lastTouchX keeps its value so small moves
            // add up until the threshold is passed.
            if (Math.abs(steps) > 1) {
                if (v == panel.radiusPbButton) {
                    if (steps > 0) {
                        panel.adjustRadius((int) Math.abs(steps), true);
                    } else {
                        panel.adjustRadius((int) Math.abs(steps), false);
                    }
                } else if (v == panel.sensitivityPbButton) {
                    if (null != panel.selectedKey) {
                        // key codes 26 and 27, also offset by 256, use the sensitivity adjustment
                        if (panel.selectedKey.getKeyCode() == 27 || panel.selectedKey.getKeyCode() - 256 == 27 || panel.selectedKey.getKeyCode() == 26 || panel.selectedKey.getKeyCode() - 256 == 26) {
                            if (steps > 0) {
                                panel.adjustSensitivity((int) Math.abs(steps), true);
                            } else {
                                panel.adjustSensitivity((int) Math.abs(steps), false);
                            }
                        } else {
                            if (steps > 0) {
                                panel.adjustValue((int) Math.abs(steps), true);
                            } else {
                                panel.adjustValue((int) Math.abs(steps), false);
                            }
                        }
                    }
                } else if (v == panel.fpsPbButton) {
                    if (null != panel.selectedKey) {
                        if (steps > 0) {
                            // Fps and turnround move one step per applied move however far the
                            // finger went; the distance only sets the direction.
                            panel.stepFps(true);
                        } else {
                            panel.stepFps(false);
                        }
                    }
                } else if (v == panel.turnroundPbButton) {
                    if (null != panel.selectedKey) {
                        if (steps > 0) {
                            panel.stepTurnround(true);
                        } else {
                            panel.stepTurnround(false);
                        }
                    }
                }
                // Advances once any move passes the threshold, even when no view matched or no key
                // is selected. The truncated fraction, 0.5 in the 3.5 example, is dropped.
                panel.lastTouchX = x;
            }
        }
        return true;
    }
}
