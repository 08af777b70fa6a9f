/*
 * Turns horizontal drags on the three slider handles into stepped changes: each 10 pixels of
 * movement is one step of radius, X sensitivity or Y sensitivity, depending on which handle is
 * touched. With XY-auto ticked on a type 4 slot, changing one axis copies its value to the other.
 * The drag anchor lives in the panel's lastTouchX and is shared by all three handles.
 */
package com.tormeren.floating.ui;

import android.view.MotionEvent;
import android.view.View;

class SeekTouchListener implements View.OnTouchListener {
    final ConfigPanel panel;

    SeekTouchListener(ConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // DOWN records the anchor.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.panel.lastTouchX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float currentX = event.getX();
            // Steps are whole tenths of the distance from the anchor and apply only past 10
            // pixels. For example, anchor 100 and finger at 125 give 2.5, so 2 steps up, and the
            // anchor moves to 125, dropping the extra 5 pixels. At exactly 10 pixels nothing
            // happens and the anchor stays, so movement keeps adding up.
            float diff = (currentX - this.panel.lastTouchX) / 10.0f;
            if (Math.abs(diff) > 1.0f) {
                if (view == this.panel.btnPbRadius) {
                    if (diff > 0.0f) {
                        this.panel.stepRadiusBy((int) Math.abs(diff), true);
                    } else {
                        this.panel.stepRadiusBy((int) Math.abs(diff), false);
                    }
                } else if (view == this.panel.btnPbSensitivity) {
                    if (diff > 0.0f) {
                        this.panel.adjustSensitivity((int) Math.abs(diff), true);
                        if (this.panel.selectedItem != null
                                && this.panel.selectedItem.getType() == 4
                                && this.panel.checkboxXyAuto.isChecked()) {
                            this.panel
                                    .setSensitivityY(this.panel.selectedItem.getValueA());
                        }
                    } else {
                        this.panel.adjustSensitivity((int) Math.abs(diff), false);
                        if (this.panel.selectedItem != null
                                && this.panel.selectedItem.getType() == 4
                                && this.panel.checkboxXyAuto.isChecked()) {
                            this.panel
                                    .setSensitivityY(this.panel.selectedItem.getValueA());
                        }
                    }
                } else if (view == this.panel.btnPbSensitivityY) {
                    if (diff > 0.0f) {
                        this.panel.adjustSensitivityY((int) Math.abs(diff), true);
                        if (this.panel.selectedItem != null
                                && this.panel.selectedItem.getType() == 4
                                && this.panel.checkboxXyAuto.isChecked()) {
                            this.panel.setSensitivity(this.panel.selectedItem.getValueB());
                        }
                    } else {
                        this.panel.adjustSensitivityY((int) Math.abs(diff), false);
                        if (this.panel.selectedItem != null
                                && this.panel.selectedItem.getType() == 4
                                && this.panel.checkboxXyAuto.isChecked()) {
                            this.panel.setSensitivity(this.panel.selectedItem.getValueB());
                        }
                    }
                }
                this.panel.lastTouchX = currentX;
            }
        }
        // Consuming every event keeps MOVE events coming to this listener after DOWN.
        return true;
    }
}
