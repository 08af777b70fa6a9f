/*
 * Reacts to the panel's mode check boxes while a key is selected. It stores the flags combined
 * from all boxes into the key. Checking reverse, prohibit or relative shows FloatingConfig's name
 * for index 1, 2 or 3 in both description texts, and the motion box shows or hides the sensitivity
 * panel instead.
 */
package com.tormeren.floating.ui;

import android.widget.CompoundButton;

import com.tormeren.floating.FloatingConfig;

class ModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final KeyConfigPanel panel;

    ModeCheckListener(KeyConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no key selected, toggling a box changes neither the key nor the texts.
        if (null != panel.selectedKey) {
            // Flags are recomputed from every box on each change, so unchecking also updates the
            // key even though the texts stay as they were.
            int flags = panel.getCheckFlags();
            panel.selectedKey.setFlags(flags);

            if (isChecked) {
                if (buttonView == panel.reverseCheckBox) {
                    panel.descText.setText(FloatingConfig.getConfigKeyName(panel.context,
                            1));
                    panel.desc2Text.setText(panel.descText.getText());
                } else if (buttonView == panel.prohibitCheckBox) {
                    panel.descText.setText(FloatingConfig.getConfigKeyName(panel.context,
                            2));
                    panel.desc2Text.setText(panel.descText.getText());
                } else if (buttonView == panel.relativeCheckBox) {
                    panel.descText.setText(FloatingConfig.getConfigKeyName(panel.context,
                            3));
                    panel.desc2Text.setText(panel.descText.getText());
                } else if (buttonView == panel.motionCheckBox) {
                    panel.showSensitivityPanel(true);
                }
            } else {
                if (buttonView == panel.motionCheckBox) {
                    panel.showSensitivityPanel(false);
                }
            }
        }
    }
}
