/*
 * Turns a click on a column game item into a navigation message for the main activity. The view's
 * GameListItem tag supplies a stat id, which is recorded first for every item. It also supplies an
 * item type and target id that choose the message: types 0 and 1 open a category and type 2 opens
 * game details. Messages go through the activity's handler, so the navigation itself happens later
 * on that handler's thread.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.common.util.HallUtils;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.control.DownloadManager;
import com.game.motionelf.model.GameListItem;

    /**
     * @description 栏目条目点击事件：先记录点击，再按条目类型发送消息
     */
    class GameItemClickListener implements View.OnClickListener {
        final FragmentHome fragment;

        GameItemClickListener(FragmentHome fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            if (v != null) {
                // The view state is set before the tag check, so a click on a view without a
                // GameListItem tag still changes its state.
                HallUtils.setViewState(v, true);
                final TVItemContainer container = (TVItemContainer) v;
                Object info = container.getTag();
                if (info != null && info instanceof GameListItem) {
                    GameListItem item = (GameListItem) info;
                    // This is recorded before the type switch, so unknown types are counted too
                    // even though they send no message.
                    DownloadManager.getInstance().recordColumnClick(item.statId);
                    Bundle bundle = new Bundle();
                    Message msg = new Message();
                    switch (item.itemType) {
                        // Types 0 and 1 build the same message 5 and differ only in maintype. For
                        // example, type 1 with target id 12 sends a bundle with type 12 and
                        // maintype 1.
                        case 0:
                            bundle.putInt("type", item.targetId);
                            bundle.putInt("maintype", 0);
                            msg.what = 5;
                            msg.obj = bundle;
                            // With no activity instance the message is dropped without notice, but
                            // the click has already been recorded.
                            if (ActivityMotionelf.getInstance() != null) ActivityMotionelf
                                    .getInstance().handler.sendMessage(msg);
                            break;
                        case 1:
                            bundle.putInt("type", item.targetId);
                            bundle.putInt("maintype", 1);
                            msg.what = 5;
                            msg.obj = bundle;
                            if (ActivityMotionelf.getInstance() != null) ActivityMotionelf
                                    .getInstance().handler.sendMessage(msg);
                            break;
                        case 2:// 游戏详情
                            // Details use message 2 with the target id under the key gameid
                            // instead of type.
                            bundle.putInt("gameid", item.targetId);
                            msg.what = 2;
                            msg.obj = bundle;
                            if (ActivityMotionelf.getInstance() != null) ActivityMotionelf
                                    .getInstance().handler.sendMessage(msg);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
