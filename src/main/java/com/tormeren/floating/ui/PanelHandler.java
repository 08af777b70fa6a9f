/*
 * Runs the step that each message code asks for on the thread that built the panel, whether the
 * message came from a first press or from the repeat thread. Codes 0 and 1 step X sensitivity, 4
 * and 5 step Y, and 2 and 3 step the radius; other codes are ignored.
 */
package com.tormeren.floating.ui;

import android.os.Handler;
import android.os.Message;

class PanelHandler extends Handler {
    final ConfigPanel panel;

    PanelHandler(ConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4: 
                this.panel.stepSensitivityY(true);
                // With XY-auto ticked on a type 4 slot, the new Y is copied into X so both sliders
                // move together; codes 0 and 1 copy X into Y in the same way.
                if (this.panel.selectedItem != null && this.panel.selectedItem.getType() == 4
                        && this.panel.checkboxXyAuto.isChecked()) {
                    this.panel.setSensitivity(this.panel.selectedItem.getValueB());
                }
                break;
            case 5: 
                this.panel.stepSensitivityY(false);
                if (this.panel.selectedItem != null && this.panel.selectedItem.getType() == 4
                        && this.panel.checkboxXyAuto.isChecked()) {
                    this.panel.setSensitivity(this.panel.selectedItem.getValueB());
                }
                break;
            case 0: 
                this.panel.stepSensitivity(true);
                if (this.panel.selectedItem != null && this.panel.selectedItem.getType() == 4
                        && this.panel.checkboxXyAuto.isChecked()) {
                    this.panel.setSensitivityY(this.panel.selectedItem.getValueA());
                }
                break;
            case 1: 
                this.panel.stepSensitivity(false);
                if (this.panel.selectedItem != null && this.panel.selectedItem.getType() == 4
                        && this.panel.checkboxXyAuto.isChecked()) {
                    this.panel.setSensitivityY(this.panel.selectedItem.getValueA());
                }
                break;
            case 2: 
                this.panel.stepRadius(true);
                break;
            case 3: 
                this.panel.stepRadius(false);
                break;
        }
    }
}
