/*
 * Lays adapter pages out top to bottom, each the pager's full size, and scrolls between them with
 * drags or D-pad keys. populate keeps Entry records for the current page and its neighbours in
 * items. onLayout places each child by its entry's position, and the selected flag limits focus
 * search to the current page. setCurrentItem is the one place the page changes: it clamps,
 * repopulates, scrolls instantly or animates through the settle runnable, and notifies the
 * listener. Touch handling turns finger motion into scrollY, then snaps to a page on release.
 */
package com.game.motionelf.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 竖直翻页的ViewPager：PagerAdapter的页面上下排列，拖动超过四分之一页或按上下键翻页，松手后减速滑到整页。
 * 当前页和它上下的页保持创建；只有当前页里的View能获得焦点。
 */
public class VerticalViewPager extends ViewGroup {
    private static final EntryComparator COMPARATOR = new EntryComparator();

    /**
     * One entry per instantiated page, at most three (curItem-1 to curItem+1), sorted after each
     * populate.
     */
    private final ArrayList<Entry> items = new ArrayList<Entry>();
    private PagerAdapter adapter;
    private int curItem = 0;
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * initialMotionY measures total travel for the page decision on release; lastMotionY is the
     * previous point, used for scrolling step by step.
     */
    private float initialMotionY;
    private float lastMotionY;
    private boolean dragging = false;
    private OnPageScrollListener onPageScrollListener;

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new DecelerateQuartInterpolator());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The pager takes focus itself only when no descendant can.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        populate();
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageScrollListener(OnPageScrollListener listener) {
        onPageScrollListener = listener;
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // Clamped to a valid page; e.g. with two pages, 5 becomes 1 and -1 becomes 0.
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != curItem;
        curItem = item;
        populate();
        // Before layout the height is 0, so destY is 0; onSizeChanged later moves the scroll to
        // curItem * height.
        int destY = item * getHeight();
        if (smoothScroll && destY != getScrollY()) {
            // 400 ms from the current scroll to the page top; settle then steps the scroll one
            // frame at a time.
            scroller.startScroll(0, getScrollY(), 0, destY - getScrollY(), 400);
            postOnAnimation(settle);
        } else {
            // Stopping a running animation first keeps it from pulling the view away from the
            // jump.
            scroller.abortAnimation();
            scrollTo(0, destY);
        }
        if (changed && onPageScrollListener != null) {
            onPageScrollListener.onPageSelected(item);
        }
    }

    //创建当前页和相邻页，销毁其他页
    private void populate() {
        // The window around curItem; e.g. curItem 0 of 2 pages gives 0 to 1, and curItem 5 of 10
        // gives 4 to 6.
        int first = Math.max(0, curItem - 1);
        int last = Math.min(adapter.getCount() - 1, curItem + 1);
        // Walks backwards so removing an entry does not skip the next one.
        for (int i = items.size() - 1; i >= 0; i--) {
            Entry entry = items.get(i);
            if (entry.position < first || entry.position > last) {
                adapter.destroyItem(this, entry.position, entry.object);
                items.remove(i);
            }
        }
        for (int position = first; position <= last; position++) {
            if (entryAt(position) == null) {
                Entry entry = new Entry();
                entry.position = position;
                entry.object = adapter.instantiateItem(this, position);
                items.add(entry);
            }
        }
        Collections.sort(items, COMPARATOR);
        for (Entry entry : items) {
            // Only the current page is marked selected; addFocusables relies on this.
            entry.selected = entry.position == curItem;
        }
    }

    private Entry entryAt(int position) {
        for (Entry entry : items) {
            if (entry.position == position) {
                return entry;
            }
        }
        return null;
    }

    /**
     * A child with no matching entry gets null and is neither laid out nor offered for focus.
     */
    private Entry entryForChild(View child) {
        for (Entry entry : items) {
            if (adapter.isViewFromObject(child, entry.object)) {
                return entry;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is forced to exactly the pager's size, so one page fills the view.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The page height changed, so the scroll snaps to the new top of the current page; e.g.
        // curItem 1 and h 720 give scrollY 720.
        scroller.abortAnimation();
        scrollTo(0, curItem * h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Entry entry = entryForChild(child);
            if (entry != null) {
                // Placed by page position, not child order; e.g. height 720 puts page 1 at 720 to
                // 1440.
                child.layout(0, entry.position * height, r - l, (entry.position + 1) * height);
            }
        }
    }

    //每一帧滑动一步，直到整页
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset returns false once the animation ends, and abortAnimation makes
            // isFinished true, so either one stops the loop.
            if (!scroller.isFinished() && scroller.computeScrollOffset()) {
                scrollTo(0, scroller.getCurrY());
                postOnAnimation(this);
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = lastMotionY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(ev.getY());
                break;
            default:
                dragging = false;
                break;
        }
        // Returns true only once motion passes touchSlop; taps and small moves still reach the
        // children.
        return dragging;
    }

    private void startDragIfMoved(float y) {
        if (!dragging && Math.abs(y - initialMotionY) > touchSlop) {
            dragging = true;
            // Resetting lastMotionY here keeps the first scroll step from jumping by the whole
            // slop distance.
            lastMotionY = y;
            // A drag takes over from any settle animation still running.
            scroller.abortAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A DOWN arrives here when no child consumed it.
                initialMotionY = lastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(y);
                if (dragging) {
                    int maxY = (adapter.getCount() - 1) * getHeight();
                    // Scrolls by the finger's step, clamped to the first and last page; e.g. two
                    // 720 px pages give maxY 720, and a 30 px move up adds 30.
                    int scrollY = (int) Math.max(0, Math.min(maxY, getScrollY() + lastMotionY - y));
                    scrollTo(0, scrollY);
                    lastMotionY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Positive when the finger moved up, which goes to the next page.
                    float moved = initialMotionY - y;
                    int item = curItem;
                    // Passing a quarter page turns the page; e.g. height 720 gives 180, so 200 px
                    // turns and 150 px snaps back. A CANCEL always snaps back to curItem.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(moved) > getHeight() / 4) {
                        item += moved > 0 ? 1 : -1;
                    }
                    setCurrentItem(item, true);
                }
                break;
            default:
                break;
        }
        // Claims every event so the rest of the gesture keeps coming here.
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Children handle keys first; only keys they leave unused page the view.
        return super.dispatchKeyEvent(event) || executeKeyEvent(event);
    }

    private boolean executeKeyEvent(KeyEvent event) {
        // Only key-down of D-pad up or down is used; anything else returns false and passes on.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                return arrowScroll(FOCUS_UP);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                return arrowScroll(FOCUS_DOWN);
            }
        }
        return false;
    }

    //焦点先在当前页里移动，到页边时翻页并把焦点交给新页
    private boolean arrowScroll(int direction) {
        View focused = findFocus();
        // Focus search only sees the current page's views, through addFocusables, so next is
        // always on this page or null.
        View next = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        if (next != null && next != focused) {
            return next.requestFocus(direction);
        }
        int item = direction == FOCUS_UP ? curItem - 1 : curItem + 1;
        // At the first or last page the key is left unused.
        if (item < 0 || item >= adapter.getCount()) {
            return false;
        }
        // setCurrentItem repopulates and moves the selected flag, so focusFirst searches the new
        // page.
        setCurrentItem(item, true);
        return focusFirst(direction);
    }

    //新页里沿该方向的第一个条目获得焦点(只在条目上请求焦点，页面本身不会在布局时再找焦点)
    private boolean focusFirst(int direction) {
        View first = FocusFinder.getInstance().findNextFocus(this, null, direction);
        return first != null && first.requestFocus();
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // super is not called, so the pager itself is never added and the other pages' views never
        // take focus.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Entry entry = entryForChild(child);
            if (entry != null && entry.selected && child.getVisibility() == VISIBLE) {
                child.addFocusables(views, direction, focusableMode);
            }
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // A focus request on the pager goes to the first view of the current page; the previous
        // rectangle is ignored.
        return focusFirst(direction);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = curItem;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState here.
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Restored without animation; the listener fires if the page differs from the current one.
        setCurrentItem(saved.position, false);
    }

    /**
     * 保存当前页，配置变化后恢复
     */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
        int position;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in);
            // Reads position after the superclass state, matching the order writeToParcel writes
            // them.
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }
}
