/*
 * Background loop that, every 100 ms until stopped is set, checks the six pressed flags and, once
 * a hold has lasted long enough, re-sends the message code a press sends. It only changes the
 * panel's holdTicks and sends to repeatHandler, so the stepping itself runs on that handler's
 * thread.
 */
package com.tormeren.floating.ui;

class RepeatRunnable implements Runnable {
    final ConfigPanel panel;

    RepeatRunnable(ConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        while (!this.panel.stopped) {
            try {
                // An interrupt only prints the trace, and the loop goes on to the flag checks.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (this.panel.upPressed == 1) {
                this.panel.holdTicks++;
                // A press sends one step at once, and ticks 1 to 5 only count, so the first repeat
                // comes on tick 6, about 600 ms in, then every 100 ms. Two held buttons add 2 per
                // pass and reach the threshold sooner.
                if (this.panel.holdTicks > 5) {
                    this.panel.repeatHandler.sendEmptyMessage(0);
                }
            }
            if (this.panel.downPressed == 1) {
                this.panel.holdTicks++;
                if (this.panel.holdTicks > 5) {
                    this.panel.repeatHandler.sendEmptyMessage(1);
                }
            }
            if (this.panel.plusPressed == 1) {
                this.panel.holdTicks++;
                if (this.panel.holdTicks > 5) {
                    this.panel.repeatHandler.sendEmptyMessage(2);
                }
            }
            if (this.panel.minusPressed == 1) {
                this.panel.holdTicks++;
                if (this.panel.holdTicks > 5) {
                    this.panel.repeatHandler.sendEmptyMessage(3);
                }
            }
            if (this.panel.upYPressed == 1) {
                this.panel.holdTicks++;
                if (this.panel.holdTicks > 5) {
                    this.panel.repeatHandler.sendEmptyMessage(4);
                }
            }
            if (this.panel.downYPressed == 1) {
                this.panel.holdTicks++;
                if (this.panel.holdTicks > 5) {
                    this.panel.repeatHandler.sendEmptyMessage(5);
                }
            }
        }
    }
}
