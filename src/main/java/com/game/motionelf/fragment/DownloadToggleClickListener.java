/*
 * Handles clicks on a download list item with the same choice the center key makes in
 * DownloadKeyListener. With holder state 0 it starts a startable task or pauses a running one,
 * each with a long toast. In any other state it opens the downloaded game by task id. A null view,
 * a missing holder tag or a null task ends the click with no effect.
 */
package com.game.motionelf.fragment;

import android.view.View;
import android.widget.Toast;

import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.DownloadHolder;
import com.game.motionelf.control.DownloadManager;
import com.game.motionelf.downloader.DownloadTask;

    /**
     * @description 下载条目点击事件：开始或暂停下载，其他状态交给主界面处理
     */
    class DownloadToggleClickListener implements View.OnClickListener {
        final FragmentGMDownloading fragment;

        DownloadToggleClickListener(FragmentGMDownloading downloading) {
            fragment = downloading;
        }

        @Override
        public void onClick(View v) {
            if (v != null) {
                // The view is cast without a check, so it must be a TVItemContainer whose tag, if
                // set, is a DownloadHolder.
                final TVItemContainer container = (TVItemContainer) v;
                DownloadHolder holder = (DownloadHolder) container.getTag();
                if (holder != null) {
                    DownloadTask task = holder.getTask();
                    if (task != null) {
                        // A state-0 task that can neither start nor is running gets no toast and
                        // no call.
                        if (holder.state == 0) {
                            if (task.canStart()) {
                                Toast.makeText(fragment.context, "\u6e38\u620f\u5df2\u5f00\u59cb\u4e0b\u8f7d",
                                        Toast.LENGTH_LONG).show();
                                DownloadManager.getInstance().startDownload(
                                        task.id);
                            } else if (task.isRunning()) {
                                Toast.makeText(fragment.context, "\u6e38\u620f\u5df2\u6682\u505c\u4e0b\u8f7d",
                                        Toast.LENGTH_LONG).show();
                                DownloadManager.getInstance().pauseDownload(
                                        task.id);
                            }
                        } else {
                            ActivityMotionelf.getInstance().openDownloadedGame(
                                    task.id);
                        }
                    }
                }
            }
        }
    }
