/*
 * Repeats held step buttons from a background loop. About every 100 ms while the panel is not
 * hidden, each flag equal to 1 adds one to the shared holdTicks. Once holdTicks passes 5, the loop
 * sends that button's code to updateHandler. KeyPressTouchListener sets and clears the flags and
 * resets holdTicks, and the loop ends only when panel.hidden becomes true.
 */
package com.tormeren.floating.ui;

class PollingRunnable implements Runnable {
    final KeyConfigPanel panel;

    PollingRunnable(KeyConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        while (!panel.hidden) {
            try {
                // An interrupt is printed and ignored, so only hidden can end the loop.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (panel.sensitivityUpPressed == 1) {
                // Worked timing: after a reset the counter reaches 6 on the sixth pass, roughly
                // 500 to 600 ms after the press. From then on, one step goes out per pass on top
                // of the step sent at touch down.
                panel.holdTicks++;
                if (panel.holdTicks > 5) {
                    panel.updateHandler.sendEmptyMessage(0);
                }
            }
            // With two flags set, each adds to holdTicks on the same pass. The second press reset
            // it to 0, it then climbs by 2 per pass, and both repeat after three passes.
            if (panel.sensitivityDownPressed == 1) {
                panel.holdTicks++;
                if (panel.holdTicks > 5) {
                    panel.updateHandler.sendEmptyMessage(1);
                }
            }
            if (panel.radiusPlusPressed == 1) {
                panel.holdTicks++;
                if (panel.holdTicks > 5) {
                    panel.updateHandler.sendEmptyMessage(2);
                }
            }
            if (panel.radiusMinusPressed == 1) {
                panel.holdTicks++;
                if (panel.holdTicks > 5) {
                    panel.updateHandler.sendEmptyMessage(3);
                }
            }
            // Codes 4 and 5 step the sensitivity level (no button sets their flags), 6 to 9 the fps
            // and the turnround.
            if (panel.sensitivityLevelUpPressed == 1) {
                panel.holdTicks++;
                if (panel.holdTicks > 5) {
                    panel.updateHandler.sendEmptyMessage(4);
                }
            }
            if (panel.sensitivityLevelDownPressed == 1) {
                panel.holdTicks++;
                if (panel.holdTicks > 5) {
                    panel.updateHandler.sendEmptyMessage(5);
                }
            }
            if (panel.fpsUpPressed == 1) {
                panel.holdTicks++;
                if (panel.holdTicks > 5) {
                    panel.updateHandler.sendEmptyMessage(6);
                }
            }
            if (panel.fpsDownPressed == 1) {
                panel.holdTicks++;
                if (panel.holdTicks > 5) {
                    panel.updateHandler.sendEmptyMessage(7);
                }
            }
            if (panel.turnroundUpPressed == 1) {
                panel.holdTicks++;
                if (panel.holdTicks > 5) {
                    panel.updateHandler.sendEmptyMessage(8);
                }
            }
            if (panel.turnroundDownPressed == 1) {
                panel.holdTicks++;
                if (panel.holdTicks > 5) {
                    panel.updateHandler.sendEmptyMessage(9);
                }
            }
        }
    }
}
