package com.tormeren.floating.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 (TBS) web view the web screens and the in-game web window declare in their layouts.
 */
public class X5WebView extends WebView {

    /**
     * Constructor with attributes, needed when the view is inflated from layout XML.
     */
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
