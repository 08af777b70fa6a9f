/*
 * Relative layout for focusable items: the String tag chooses an item type, which decides the
 * scale animation played on focus changes and whether the item moves in front of its siblings.
 * While this view or a descendant has focus, onDraw paints a selection frame enlarged by
 * frameOffset on each side. The animations are loaded lazily from resources and cached in fields.
 * Children also get the pixel scaling inherited from TVRelativeLayout.
 */
package com.tormeren.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.game.motionelf.R;

/**
 * 类描述：获得焦点时绘制选中边框并播放缩放动画的容器View, 请用tag标签配置该容器.
 */
public class TVItemContainer extends TVRelativeLayout {
    
	/**
	 * Reused on every onDraw so no rectangles are allocated while drawing.
	 */
	private Rect drawingRect;
    private Rect highlightBounds;
    private Drawable frameDrawable;
    /**
     * Shared cache for the no-scale and shrink animations. For a given itemType only one of the
     * two paths ever loads it, so the cached animation matches the type as long as itemType does
     * not change.
     */
    private Animation noScaleOrSmallAnim;
    private Animation bigAnim;
    /**
     * -1 means no scaling, 0 selects the *_center animation resources and 1 the *_bottom ones;
     * only initFromTag changes it.
     */
    private int itemType = -1;
    /**
     * Read from ScreenScale when the view is constructed, so applyMetrics must already have run;
     * at densityRatio 2 the frame extends 10 px past each edge.
     */
    private int frameOffset = (int)(5.0f * ScreenScale.densityRatio);
    /**
     * 1 brings the view to the front when it gains focus; 0 keeps its drawing position.
     */
    private int focusOrderMode = 1;
    public boolean drawFrame = true;
    
    public TVItemContainer(Context context) {
        super(context);
        // The one-argument constructor has no attributes, so getTag is null here and the defaults
        // stay.
        this.initFromTag();
    }

    public TVItemContainer(Context context, AttributeSet set) {
        super(context, set);
        this.initFromTag();
    }

    public TVItemContainer(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        this.initFromTag();
    }

    private void startNoScaleAnimation() {
        if (this.noScaleOrSmallAnim == null) {
            this.noScaleOrSmallAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.anim_scale_nothing_bottom);
        }
        this.startAnimation(this.noScaleOrSmallAnim);
    }

    private void startShrinkAnimation() {
        // Types below zero skip the animation here; onFocusChanged sends them to
        // startNoScaleAnimation instead.
        if (this.itemType < 0) {
            return;
        }
        if (this.noScaleOrSmallAnim == null) {
            if (this.itemType == 0) {
                this.noScaleOrSmallAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.anim_scale_small_center);
            } else {
                this.noScaleOrSmallAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.anim_scale_small_bottom);
            }
        }
        this.startAnimation(this.noScaleOrSmallAnim);
    }

    private void startGrowAnimation() {
        if (this.itemType < 0) {
            return;
        }
        if (this.bigAnim == null) {
            if (this.itemType == 0) {
                this.bigAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.anim_scale_big_center);
            } else {
                this.bigAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.anim_scale_big_bottom);                
            }
        }
        this.startAnimation(this.bigAnim);
    }

    protected void initFromTag() {
        Object object = this.getTag();
        // Unlisted tags, and null or non-String tags, leave itemType at -1 and focusOrderMode at
        // 1.
        if (object != null && object instanceof String) {
            String string = (String)object;
            if (string.equals("type1")) {
                this.itemType = 1;
            } else if (string.equals("type2")) {
                this.itemType = 0;
            } else if (string.equals("type3")) {
                this.itemType = 1;
            } else if (string.equals("type_search_keyboard")) {
                this.itemType = 1;
            } else if (string.equals("viewpager_item")) {
                this.itemType = -1;
            } else if (string.equals("type_no_scale")) {
                this.itemType = -1;
            } else if (string.equals("type_detail_pics")) {
                this.itemType = -1;
                // drawFrame is already true by default, so this type differs from the other -1
                // types only by not moving to the front on focus.
                this.drawFrame = true;
                this.focusOrderMode = 0;
            }
        }
        
        this.setPersistentDrawingCache(PERSISTENT_ANIMATION_CACHE);
        // ViewGroups skip onDraw by default; enabling it lets the frame be painted.
        this.setWillNotDraw(false);
        this.drawingRect = new Rect();
        this.highlightBounds = new Rect();
        this.frameDrawable = this.getResources().getDrawable(R.drawable.selected_out_draw_frame);
        this.setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The frame is painted after the background, which draw handles before onDraw, and before
        // the children, which dispatchDraw paints later.
        if (this.drawFrame && this.hasFocus()) {
            super.getDrawingRect(this.drawingRect);
            // Example: an unscrolled 200x100 view with frameOffset 10 gets frame bounds from
            // (-10,-10) to (210,110).
            this.highlightBounds.set(-this.frameOffset + this.drawingRect.left,
            		-this.frameOffset + this.drawingRect.top,
            		this.frameOffset + this.drawingRect.right, 
            		this.frameOffset + this.drawingRect.bottom);
            this.frameDrawable.setBounds(this.highlightBounds);
            canvas.save();
            this.frameDrawable.draw(canvas);
            canvas.restore();
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {        	
            if (this.focusOrderMode == 1) {
                // Moving the item to the end of its siblings lets the enlarged view draw over its
                // neighbours.
                this.bringToFront();
            }
            // bringToFront changes the child order, so the root is laid out and redrawn for the
            // new order to show.
            this.getRootView().requestLayout();
            this.getRootView().invalidate();
            // Types 0 and 1 grow on focus; type -1 plays anim_scale_nothing_bottom instead.
            if (this.itemType >= 0) {
            	this.startGrowAnimation();
            	return;
            }
            this.startNoScaleAnimation();
            return;
        }
        if (this.itemType >= 0) {
            this.startShrinkAnimation();
            return;
        }
        this.startNoScaleAnimation();
    }
    
}
