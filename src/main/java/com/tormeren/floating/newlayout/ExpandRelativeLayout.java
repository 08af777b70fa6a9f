/*
 * RelativeLayout that only adds a lock flag, false by default, which callers set and read through
 * the two accessors; nothing in the layout reacts to it.
 */
package com.tormeren.floating.newlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ExpandRelativeLayout extends RelativeLayout{

	public ExpandRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ExpandRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandRelativeLayout(Context context) {
		super(context);
	}
	
	//获取锁状态
    public boolean getLocking() {
		return locking;
	}

    //设置锁状态
	public void setLocking(boolean locking) {
		this.locking = locking;
	}

	/**
     * 锁状态，默认为false
     */
    private boolean locking;


}
