package com.tormeren.floating;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Only the load-complete callback does anything. It stores each loaded bitmap in
 * ConfigCache.imageCache under its image URI, replacing any earlier entry.
 */
class StrategyImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final StrategyWindow owner;

    StrategyImageListener(StrategyWindow window) {
        this.owner = window;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    /** 下载图片成功并加入缓存*/
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        ConfigCache.imageCache.put(imageUri, bitmap);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
