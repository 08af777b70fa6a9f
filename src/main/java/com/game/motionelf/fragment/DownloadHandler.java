/*
 * Handles messages for the downloading fragment on the handler's thread. Message 100 shows the
 * empty view when the item count is zero or below, and otherwise refreshes the items. All other
 * codes are ignored.
 */
package com.game.motionelf.fragment;

import android.os.Handler;
import android.os.Message;

import com.common.util.HallUtils;

    class DownloadHandler extends Handler {
        final FragmentGMDownloading fragment;

        DownloadHandler(FragmentGMDownloading downloading) {
            fragment = downloading;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    if (fragment.itemCount <= 0) {
                        HallUtils.setViewState(fragment.emptyView, true);
                    } else {
                        fragment.refreshItems();
                    }
                    break;
                default:
                    break;
            }
        }
    }
