/*
 * Reacts to the two panel checkboxes. The view box enables or disables the radius control and
 * records its state on the selected slot, while ticking XY-auto copies the X value (valueA) into Y
 * (valueB) and refreshes the Y readout and bar.
 */
package com.tormeren.floating.ui;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ConfigPanel panel;

    CheckedChangeListener(ConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkbox, boolean checked) {
        if (checkbox == this.panel.checkboxView) {
            if (this.panel.selectedItem != null) {
                if (checked) {
                    this.panel.updateRadius(true);
                    this.panel.selectedItem.checked = true;
                } else {
                    this.panel.updateRadius(false);
                    this.panel.selectedItem.checked = false;
                }
            }
        } else if (checkbox == this.panel.checkboxXyAuto && this.panel.selectedItem != null
                && checked) {
            // Only the tick copies; clearing XY-auto leaves both values as they are. Example:
            // valueA 40 and valueB 25 both become 40.
            int value = this.panel.selectedItem.getValueA();
            this.panel.selectedItem.setValueB(value);
            this.panel.sensitivityYValueView.setText(String.valueOf(this.panel.selectedItem.getValueB()));
            this.panel.sensitivityYProgress.setProgress(this.panel.selectedItem.getValueB());
        }
    }
}
