/*
 * Turns integer message codes into single steps on a KeyConfigPanel. Codes come in pairs where the
 * even code steps up and the odd code steps down: 0/1 for the main value, 2/3 for radius, 4/5 for
 * sensitivity level, 6/7 for fps and 8/9 for turnround. The handler is built with Handler's
 * no-argument constructor inside the panel's field initializer. So it runs on the Looper of the
 * thread that constructed the panel, and the step methods update views there.
 */
package com.tormeren.floating.ui;

import android.os.Handler;
import android.os.Message;

class ConfigMessageHandler extends Handler {
    final KeyConfigPanel panel;

    ConfigMessageHandler(KeyConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (panel.selectedKey != null) {
                    // Types 26 and 27, with or without the +256 direction offset, keep this value
                    // in extra, so they go to stepSensitivityExtra; every other type steps data
                    // through stepValue.
                    if (panel.selectedKey.getType() == 27
                            || panel.selectedKey.getType() - 256 == 27
                            || panel.selectedKey.getType() == 26
                            || panel.selectedKey.getType() - 256 == 26) {
                        panel.stepSensitivityExtra(true);
                    } else {
                        panel.stepValue(true);
                    }
                }
                break;
            case 1:
                if (panel.selectedKey != null) {
                    if (panel.selectedKey.getType() == 27
                            || panel.selectedKey.getType() - 256 == 27
                            || panel.selectedKey.getType() == 26
                            || panel.selectedKey.getType() - 256 == 26) {
                        panel.stepSensitivityExtra(false);
                    } else {
                        panel.stepValue(false);
                    }
                }
                break;
            case 2:
                // No selectedKey check is made here, because stepRadius does its own null check.
                panel.stepRadius(true);
                break;
            case 3:
                panel.stepRadius(false);
                break;
            case 4:
                if (panel.selectedKey != null) {
                    panel.stepSensitivityLevel(true);
                }
                break;
            case 5:
                if (panel.selectedKey != null) {
                    panel.stepSensitivityLevel(false);
                }
                break;
            case 6:
                if (panel.selectedKey != null) {
                    panel.stepFps(true);
                }
                break;
            case 7:
                if (panel.selectedKey != null) {
                    panel.stepFps(false);
                }
                break;
            case 8:
                if (panel.selectedKey != null) {
                    panel.stepTurnround(true);
                }
                break;
            case 9:
                if (panel.selectedKey != null) {
                    panel.stepTurnround(false);
                }
                break;
            // Codes outside 0..9 are ignored.
            default:
                break;
        }

    }
}
