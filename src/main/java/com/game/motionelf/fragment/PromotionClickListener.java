/*
 * Dispatches a click on a promotion item on the home fragment. The view is marked and selected,
 * the promotion title is recorded, and then the item type decides the action. The action is a
 * message to the main activity's handler for game details or a column, a link opened through
 * HallUtils, or a new activity started from the fragment. The item's value string carries the
 * argument for each type: it is read as an integer id for details and columns, and used as-is for
 * links and the video URL.
 */
package com.game.motionelf.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.common.util.HallUtils;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.manager.ActivitySmobaEvaluation;
import com.game.motionelf.adapter.PromotionTag;
import com.game.motionelf.model.PromotionItem;
import com.game.motionelf.cloudvideo.Video_DouYu_Activity;
import com.game.motionelf.control.DownloadManager;

    /**
     * @description 促销条目点击事件
     * 0 进入游戏详情
     * 1 外部跳转
     * 2 进入栏目
     * 3 打开链接
     * 5 进入App评测
     * 6 跳转到斗鱼直播
     */
    class PromotionClickListener implements View.OnClickListener {
        final FragmentHome fragment;

        PromotionClickListener(FragmentHome fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            if (v != null) {
                HallUtils.setViewState(v, true);
                fragment.selectItem(v);
                TVItemContainer container = (TVItemContainer) v;
                PromotionTag tag = (PromotionTag) container.getTag();
                if (tag != null) {
                    PromotionItem item = tag.getItem();
                    if (item != null) {
                        // This is recorded before the type switch, so every click is counted,
                        // including types with no action such as 4.
                        DownloadManager.getInstance().recordPromotionClick(
                                item.getTitle());
                        Bundle bundle = new Bundle();
                        switch (item.getType()) {
                            case 0://进入游戏详情
                                Message msg = new Message();
                                // The value must be a decimal integer here; anything else makes
                                // Integer.valueOf throw NumberFormatException before any message
                                // is sent.
                                bundle.putInt("gameid",
                                        Integer.valueOf(item.getValue()));
                                msg.what = 2;
                                msg.obj = bundle;
                                if (ActivityMotionelf.getInstance() != null) ActivityMotionelf
                                        .getInstance().handler.sendMessage(msg);
                                // The game click is recorded with source promotion after the
                                // message is sent, even when there is no activity to receive it.
                                // The value is parsed a second time for this call.
                                DownloadManager.getInstance().recordGameClick(
                                        Integer.valueOf(item.getValue()).intValue(), item.getTitle(),
                                        "promotion");
                                break;
                            case 1://外部跳转
                                // Open mode 1 suppresses the link and leaves only the title
                                // record; any other mode, for example 0, opens the value as a
                                // link.
                                if (item.getOpenMode() != 1) {
                                    HallUtils.openLink(fragment.context,
                                            item.getValue());
                                }
                                break;
                            case 2://进入栏目
                                Message msg1 = new Message();
                                // Columns use message 7 with the id under ctid, where game details
                                // use message 2 with gameid.
                                bundle.putInt("ctid",
                                        Integer.valueOf(item.getValue()));
                                msg1.what = 7;
                                msg1.obj = bundle;
                                if (ActivityMotionelf.getInstance() != null) ActivityMotionelf
                                        .getInstance().handler.sendMessage(msg1);
                                break;
                            case 3://打开链接
                                // Unlike type 1, type 3 opens the link without checking the open
                                // mode.
                                HallUtils.openLink(fragment.context,
                                        item.getValue());
                                break;
                            case 5://进入App评测
                                // The evaluation activity is started with the fragment's context
                                // and no extras.
                                Intent i = new Intent(fragment.context,
                                        ActivitySmobaEvaluation.class);
                                fragment.startActivity(i);
                                break;
                            case 6://跳转到斗鱼直播
                                // The video activity is built with the fragment's activity as
                                // context and gets the item's value as its url extra.
                                Intent intent = new Intent(fragment.getActivity(),
                                        Video_DouYu_Activity.class);
                                intent.putExtra("url", item.getValue());
                                fragment.startActivity(intent);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }
