/*
 * On every touch of a download item, sends empty message 2 to the fragment's handler and gives the
 * touched view focus.
 */
package com.game.motionelf.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.tormeren.gamehelper.FloatingUtils;

    /**
     * @description 下载列表触摸事件
     */
    class DownloadTouchListener implements View.OnTouchListener {
        final FragmentGMDownloading fragment;

        DownloadTouchListener(FragmentGMDownloading downloading) {
            fragment = downloading;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            fragment.handler.sendEmptyMessage(2);
            FloatingUtils.focusView(v);
            // Returning true consumes every touch event, so the view's own touch handling,
            // including click detection, does not run.
            return true;
        }
    }
