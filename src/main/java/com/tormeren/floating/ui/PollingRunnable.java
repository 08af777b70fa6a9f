package com.tormeren.floating.ui;

class PollingRunnable implements Runnable {
    final KeyConfigPanel panel;

    PollingRunnable(KeyConfigPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // The loop runs on its own thread until the panel is hidden, checking the held flags every
        // 100 ms.
        while (!panel.hidden) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (panel.repeatCount == 1) {
                // The repeat starts after more than five polls, about 600 ms of holding, and then
                // sends one message per poll.
                panel.pendingState++;
                if (panel.pendingState > 5) {
                    panel.updateHandler.sendEmptyMessage(0);
                }
            }
            if (panel.lastValue == 1) {
                panel.pendingState++;
                if (panel.pendingState > 5) {
                    panel.updateHandler.sendEmptyMessage(1);
                }
            }
            if (panel.lastX == 1) {
                panel.pendingState++;
                if (panel.pendingState > 5) {
                    panel.updateHandler.sendEmptyMessage(2);
                }
            }
            if (panel.lastY == 1) {
                panel.pendingState++;
                if (panel.pendingState > 5) {
                    panel.updateHandler.sendEmptyMessage(3);
                }
            }
            // spareCountA and spareCountB send codes 4 and 5, the fps and turnround flags C to F
            // codes 6 to 9.
            if (panel.spareCountA == 1) {
                panel.pendingState++;
                if (panel.pendingState > 5) {
                    panel.updateHandler.sendEmptyMessage(4);
                }
            }
            if (panel.spareCountB == 1) {
                panel.pendingState++;
                if (panel.pendingState > 5) {
                    panel.updateHandler.sendEmptyMessage(5);
                }
            }
            if (panel.spareCountC == 1) {
                panel.pendingState++;
                if (panel.pendingState > 5) {
                    panel.updateHandler.sendEmptyMessage(6);
                }
            }
            if (panel.spareCountD == 1) {
                panel.pendingState++;
                if (panel.pendingState > 5) {
                    panel.updateHandler.sendEmptyMessage(7);
                }
            }
            if (panel.spareCountE == 1) {
                panel.pendingState++;
                if (panel.pendingState > 5) {
                    panel.updateHandler.sendEmptyMessage(8);
                }
            }
            if (panel.spareCountF == 1) {
                panel.pendingState++;
                if (panel.pendingState > 5) {
                    panel.updateHandler.sendEmptyMessage(9);
                }
            }
        }
    }
}
