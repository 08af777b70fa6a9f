/*
 * Keeps the selected key's value in step with the motion check box. Checking shows the sensitivity
 * panel and, unless motionEnabled is set, copies the sensitivity text into the key. Unchecking
 * hides the panel and sets the value to 0.
 */
package com.tormeren.floating.ui;

import android.widget.CompoundButton;

class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    final KeyConfigPanel panel;

    ToggleCheckListener(KeyConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (null != panel.selectedKey) {
            if (isChecked) {
                if (buttonView == panel.motionCheckBox) {
                    panel.showSensitivityPanel(true);

                    // motionEnabled skips exactly one copy and is then cleared, so the next check
                    // copies again.
                    if (panel.motionEnabled) {
                        panel.motionEnabled = false;
                    } else {
                        try {
                            // Text that is not an integer, such as "" or "1.5", throws and is
                            // ignored, leaving the key's value unchanged.
                            panel.selectedKey.setValue(Integer.parseInt(panel.sensitivityValueText.getText().toString()));
                        }
                        catch (Exception e2) {
                        }
                    }
                }
            } else {
                if (buttonView == panel.motionCheckBox) {
                    panel.showSensitivityPanel(false);
                    panel.selectedKey.setValue(0);
                }
            }
        }
    }
}
