package com.tormeren.floating;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Only the load-complete callback does anything. It stores each loaded bitmap in
 * ConfigCache.pathCache under its image URI, replacing any earlier entry.
 */
class StrategyImageListener implements com.b.a.b.f.a_2 {

    final StrategyWindow owner;

    StrategyImageListener(StrategyWindow window) {
        this.owner = window;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    /** 下载图片成功并加入缓存*/
    @Override
    public void a(String imageUri, View view, Bitmap bitmap) {
        ConfigCache.pathCache.put(imageUri, bitmap);
    }

    @Override
    public void a(String imageUri, View view, com.b.a.b.a.b_2 reason) {
    }

    @Override
    public void b(String imageUri, View view) {
    }
}
