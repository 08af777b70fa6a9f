/*
 * Turns messages into ActivityMotionelf navigation calls, reading their arguments from a Bundle
 * carried in msg.obj.
 */
package com.game.motionelf.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 主界面的消息：2 游戏详情(gameid)，5 分类或大类(type, maintype)，7 栏目(ctid)
 */
class MotionelfHandler extends Handler {
    final ActivityMotionelf activity;

    MotionelfHandler(ActivityMotionelf activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each message carries its Bundle in obj, and which keys are read depends on what.
        Bundle bundle = (Bundle) msg.obj;
        switch (msg.what) {
            case 2:
                activity.showGame(bundle.getInt("gameid"));
                break;
            case 5:
                activity.showCategory(bundle.getInt("type"), bundle.getInt("maintype"));
                break;
            case 7:
                activity.showColumn(bundle.getInt("ctid"));
                break;
            // Any other what value is ignored.
            default:
                break;
        }
    }
}
