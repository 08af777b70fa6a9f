/*
 * Handles remote-control keys on a download list item. Up and down move focus through the item's
 * holder, left is swallowed at the list's very first position, and center starts, pauses or opens
 * the item's game. Only key-down events on a view tagged with a DownloadHolder are handled. Key-up
 * events and unhandled keys return false and are left to default handling.
 */
package com.game.motionelf.fragment;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.tormeren.gamehelper.AppConfig;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.DownloadHolder;
import com.game.motionelf.control.DownloadManager;
import com.game.motionelf.downloader.DownloadTask;

    /**
     * @description 下载条目按键处理：上下移动焦点，确认键开始或暂停下载
     */
    class DownloadKeyListener implements View.OnKeyListener {
        final FragmentGMDownloading fragment;

        DownloadKeyListener(FragmentGMDownloading downloading) {
            fragment = downloading;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // The view must be a TVItemContainer; any other view type throws ClassCastException
            // here.
            final TVItemContainer container = (TVItemContainer) v;
            DownloadHolder holder = (DownloadHolder) container.getTag();
            if (holder != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (AppConfig.debug) {
                    Log.e("onKeyListener", event.getKeyCode() + "");
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    // The moveFocus result is returned directly, so moveFocus decides whether the
                    // key is consumed.
                    return holder.moveFocus(0);
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    return holder.moveFocus(1);
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Left is consumed only on item index 0 of page 0, which keeps focus from
                    // leaving the first item. Anywhere else it falls through to return false.
                    if (holder.getIndex() == 0 && fragment.currentPage == 0) {
                        return true;
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                    DownloadTask task = holder.getTask();
                    if (task != null) {
                        // With holder state 0 the key toggles the download: a startable task is
                        // started, a running one is paused, and a task that is neither is left
                        // alone. Any non-zero state opens the game by task id instead.
                        if (holder.state == 0) {
                            if (task.canStart()) {
                                Toast.makeText(fragment.context, "\u6e38\u620f\u5df2\u5f00\u59cb\u4e0b\u8f7d",
                                        Toast.LENGTH_LONG).show();
                                DownloadManager.getInstance().startDownload(task.id);
                            } else if (task.isRunning()) {
                                Toast.makeText(fragment.context, "\u6e38\u620f\u5df2\u6682\u505c\u4e0b\u8f7d",
                                        Toast.LENGTH_LONG).show();
                                DownloadManager.getInstance().pauseDownload(task.id);
                            }
                        } else {
                            ActivityMotionelf.getInstance().openDownloadedGame(task.id);
                        }
                        // The key is consumed whenever a task exists, even if neither start nor
                        // pause applied; a null task falls through to false.
                        return true;
                    }
                }
            }
            return false;
        }
    }
