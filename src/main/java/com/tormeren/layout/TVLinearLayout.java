/*
 * Linear layout that, once inflated, rescales its direct children from a 1280-pixel-wide design to
 * the real screen using ScreenScale.widthScale. Text sizes and every positive width, height and
 * margin are multiplied and truncated to whole pixels.
 */
package com.tormeren.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TVLinearLayout extends LinearLayout{
	public TVLinearLayout(Context context) {
		super(context);
	}

	public TVLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TVLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private int scalePixels(int px){
		return (int)(px * ScreenScale.widthScale);
	}
	
	/**
	 * Each call multiplies again, so running it twice on the same layout scales the children
	 * twice. Only direct children are touched; nested layouts scale their own children only if
	 * they are TV layouts too.
	 */
	public void scaleLayoutChildren(LinearLayout layout){
		int childCount = layout.getChildCount();
		for(int i=0; i<childCount; i++)
		{
			View childView = layout.getChildAt(i);	
			// The cast relies on each child carrying LinearLayout.LayoutParams, which holds for
			// children of a LinearLayout.
			LayoutParams layoutParams = (LayoutParams)childView.getLayoutParams();
	        // Button and EditText are TextView subclasses, so the first check already covers them.
	        if ((childView instanceof TextView) 
	        	|| (childView instanceof Button)
	        	|| (childView instanceof EditText)) {
	            TextView tv = (TextView)childView;
	            // getTextSize is in pixels, so 20 px at scale 1.5 becomes 30 px.
	            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * ScreenScale.widthScale);
	        }
	        // Only positive values change, so MATCH_PARENT (-1), WRAP_CONTENT (-2) and zero keep
	        // their meaning. Example at 1.5: a width of 200 becomes 300 and a margin of 5 becomes
	        // 7.
	        if (layoutParams.width > 0) {
	            layoutParams.width = scalePixels(layoutParams.width);
	        }
	        if (layoutParams.height > 0) {
	            layoutParams.height = scalePixels(layoutParams.height);
	        }
	        if (layoutParams.leftMargin > 0) {
	            layoutParams.leftMargin = scalePixels(layoutParams.leftMargin);
	        }
	        if (layoutParams.rightMargin > 0) {
	            layoutParams.rightMargin = scalePixels(layoutParams.rightMargin);
	        }
	        if (layoutParams.topMargin > 0) {
	            layoutParams.topMargin = scalePixels(layoutParams.topMargin);
	        }
	        if (layoutParams.bottomMargin > 0) {
	            layoutParams.bottomMargin = scalePixels(layoutParams.bottomMargin);
	        }
		}
		
	}
	
	@Override
	public void onFinishInflate(){
		super.onFinishInflate();
		// Runs once the XML children exist; views added later in code are not scaled unless this
		// method is called for them.
		scaleLayoutChildren(this);
	}
}
