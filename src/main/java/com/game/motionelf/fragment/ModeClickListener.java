/*
 * Handles clicks on a mode item on the home fragment. The clicked view is marked and made the
 * selected item. Then the item type, read from the ModeTag on the view, picks which main-activity
 * page to show.
 */
package com.game.motionelf.fragment;

import android.view.View;

import com.common.util.HallUtils;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.ModeTag;
import com.game.motionelf.model.ModeItem;
import com.game.motionelf.control.DownloadManager;

    /**
     * @description 模块条目点击事件，按类型切换页面
     */
    class ModeClickListener implements View.OnClickListener {
        final FragmentHome fragment;

        ModeClickListener(FragmentHome fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            if (v != null) {
                HallUtils.setViewState(v, true);
                // Selection happens before the tag is read, so a view with no tag or no item is
                // still selected even though no page changes.
                fragment.selectItem(v);
                TVItemContainer container = (TVItemContainer) v;
                // The tag is cast without a check, so the view must be a TVItemContainer carrying
                // a ModeTag or no tag.
                ModeTag tag = (ModeTag) container.getTag();
                if (tag != null) {
                    ModeItem item = tag.getItem();
                    if (item != null) {
                        // Type 0 shows all games and records a mode click; type 1 shows the game manager
                        // and records nothing. Other types only leave the selection changed.
                        switch (item.getType()) {
                            case 0:
                                // The page switch and the mode click record both depend on the
                                // activity instance existing; without it the click does nothing
                                // more.
                                if (ActivityMotionelf.getInstance() != null) {
                                    ActivityMotionelf.getInstance().showPage(ActivityMotionelf.PAGE_ALL_GAMES);
                                    DownloadManager.getInstance().recordModeClick();
                                }
                                break;
                            case 1:
                                if (ActivityMotionelf.getInstance() != null) {
                                    ActivityMotionelf.getInstance().showPage(ActivityMotionelf.PAGE_MANAGER);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }
