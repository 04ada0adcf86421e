/*
 * Draws the adapter's items as a vertical column of rows centred on currentItem, fades each row by
 * its distance from the middle and frames the middle row with two lines. Touches go through a
 * GestureDetector: drags move the items by offset directly, and flings feed a Scroller whose steps
 * the animation runnable applies. Both paths go through doScroll, which moves currentItem whenever
 * offset passes half a row. When motion ends, justify animates offset back to zero so the wheel
 * rests on an item. Changing listeners hear every position change, including those during a drag;
 * scrolling listeners hear a start when movement begins and a finish once the wheel is at rest.
 */
package com.dorrivik.healthwealthmall.wheel.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.dorrivik.healthwealthmall.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: the adapter's items in a column, the current one in the middle between two
 * lines. Dragging or flinging turns it and it stops on an item; tapping an item selects it.
 */
public class WheelView extends View {

    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem = 0;
    private int itemHeight = 0;
    /** How far (px) the items are moved from their rest position; positive is downwards. */
    private float offset = 0;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    /**
     * Row views from the last draw, handed back in slot order as convertView on the next draw.
     * They are cleared when the adapter changes so one adapter's views never reach another.
     */
    private final List<View> itemViews = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * The Scroller's Y at the previous animation step. The Scroller counts from 0, so each step
     * applies only the difference.
     */
    private int lastScrollerY;
    private boolean isScrolling;
    /**
     * Set when a fling owns the motion, so that ACTION_UP leaves settling to the animation.
     */
    private boolean flingStarted;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Re-applying the current position clamps it when the item count has shrunk and
            // notifies listeners if it moved.
            setCurrentItem(currentItem);
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            boolean stopped = doScroll(y - lastScrollerY);
            lastScrollerY = y;
            // The loop goes on while the Scroller has distance left and no list end has blocked
            // the move. A stop more than 1px off rest calls justify, which posts this runnable
            // again with a short scroll. Rounding in justify leaves at most 0.5px, so that second
            // run ends in the last branch and finishes scrolling.
            if (more && !stopped && !scroller.isFinished()) {
                postOnAnimation(this);
            } else if (Math.abs(offset) > 1) {
                justify();
            } else {
                offset = 0;
                invalidate();
                finishScrolling();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown is what makes the detector go on to report scrolls,
                // flings and taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous Y minus the current Y, which is positive when the
                // finger moves up. It is negated because a positive offset moves the items down.
                doScroll(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                flingStarted = true;
                lastScrollerY = 0;
                // The ±Integer.MAX_VALUE/2 range leaves the fling effectively unbounded. The list
                // ends are enforced by doScroll returning true, which stops the runnable.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postOnAnimation(animation);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int count = getItemsCount();
                // The middle row's centre lies at getHeight()/2 + offset, so the rounded number of
                // row heights from that point gives the tapped row. With a height of 200, rows of
                // 40 and offset 0, a tap at y=150 gives round(1.25)=1, the row after the current
                // one.
                int index = currentItem + Math.round((e.getY() - getHeight() / 2f - offset) / getItemHeight());
                if (index >= 0 && index < count) {
                    // Click listeners run before the selection moves, so they still see the old
                    // currentItem.
                    for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
                        listener.onItemClicked(WheelView.this, index);
                    }
                    setCurrentItem(index);
                }
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // The cached row views and the measured row height belong to the old adapter and are
        // dropped. The position is clamped without notifying changing listeners: a wheel at 3
        // given a two-item adapter ends up at 1 with no onChanged call.
        itemViews.clear();
        itemHeight = 0;
        offset = 0;
        int count = getItemsCount();
        currentItem = count == 0 ? 0 : Math.min(currentItem, count - 1);
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects index (kept inside the items) at once; changing listeners hear of a new value.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        index = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        // offset is reset even when the index is unchanged, so a call during a drag snaps the row
        // back to rest.
        offset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChanged(old, index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void notifyChanged(int oldValue, int newValue) {
        // Listeners are iterated over a copy, so one of them may add or remove listeners inside
        // its callback.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemHeight() {
        // The height is measured once, from item 0 or the empty item, with no size limits, and
        // kept until setViewAdapter resets it to 0. When nothing measurable comes back, 40dp is
        // used instead, for example 80px at density 2.
        if (itemHeight == 0) {
            View item = null;
            if (viewAdapter != null) {
                item = getItemsCount() > 0 ? viewAdapter.getItem(0, null, null) : viewAdapter.getEmptyItem(null, null);
            }
            if (item != null) {
                item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = item.getMeasuredHeight();
            }
            if (itemHeight <= 0) {
                itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
            }
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The wanted height is visibleItems rows plus padding, for example 5 rows of 40px give
        // 200px, and resolveSize narrows that to what the parent allows.
        int height = resolveSize(getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getItemHeight();
        int width = getWidth();
        float centerTop = (getHeight() - h) / 2f;
        int count = getItemsCount();
        // One row beyond the visible half is drawn on each side so that rows sliding in under an
        // offset are already present. With 5 visible, half is 3 and up to seven rows,
        // currentItem-3 through currentItem+3, are drawn; indices outside the list are skipped.
        int half = visibleItems / 2 + 1;
        int used = 0;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            // Views are reused by the count of rows drawn so far, not by item index, so a slot may
            // hold a different item after a scroll.
            View convert = used < itemViews.size() ? itemViews.get(used) : null;
            View item = viewAdapter.getItem(i, convert, null);
            if (item == null) {
                continue;
            }
            if (used < itemViews.size()) {
                itemViews.set(used, item);
            } else {
                itemViews.add(item);
            }
            used++;
            item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            item.layout(0, 0, width, h);
            // top is the row's position after the offset, and distance is measured in rows from
            // the centre slot. Alpha falls by 35% per row down to a floor of 25%: 255 at the
            // centre, 165 one row away, 76 two rows away, and 63 from about 2.14 rows outward.
            float top = centerTop + (i - currentItem) * h + offset;
            float distance = Math.abs(top - centerTop) / h;
            int alpha = (int) (255 * Math.max(0.25f, 1 - distance * 0.35f));
            int saved = canvas.save();
            canvas.translate(0, top);
            // The layer is saved after the translation, so its bounds are in row coordinates, and
            // restoreToCount(saved) undoes both the layer and the translation.
            canvas.saveLayerAlpha(0, 0, width, h, alpha);
            item.draw(canvas);
            canvas.restoreToCount(saved);
        }
        // The two lines frame the centre slot whatever the offset.
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, width, centerTop + h, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when the view is disabled or empty lets the touch go to the parent.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new touch stops any running fling or settle so the wheel can be caught mid-turn.
            // The parent is asked not to intercept so that a scrolling container does not take the
            // vertical drag.
            removeCallbacks(animation);
            scroller.forceFinished(true);
            flingStarted = false;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The detector has already handled this UP, so flingStarted is set if it was a fling, and
        // in that case the animation settles the wheel. Otherwise a drag that stopped off rest is
        // justified, and one that stopped on rest finishes at once. A tap has already left offset
        // at 0 and isScrolling false, so it does nothing here.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flingStarted) {
            if (Math.abs(offset) > 1) {
                justify();
            } else if (isScrolling) {
                offset = 0;
                invalidate();
                finishScrolling();
            }
        }
        return true;
    }

    /**
     * Moves the items by dy px, passing to the next or previous item on the way. Returns true when
     * an end of the list stopped the move.
     */
    private boolean doScroll(float dy) {
        int h = getItemHeight();
        int count = getItemsCount();
        int old = currentItem;
        offset += dy;
        // The loops can pass several items in one call, which fast fling steps need. With 40px
        // rows, offset 0 and dy 70, offset becomes 30 after one step back and -10 after a second,
        // so currentItem drops by 2.
        while (offset > h / 2f && currentItem > 0) {
            currentItem--;
            offset -= h;
        }
        while (offset < -h / 2f && currentItem < count - 1) {
            currentItem++;
            offset += h;
        }
        boolean stopped = false;
        // At either end the offset may overshoot by a third of a row, about 13px for 40px rows,
        // before it is held there and reported as stopped.
        float limit = h / 3f;
        if (offset > limit && currentItem == 0) {
            offset = limit;
            stopped = true;
        } else if (offset < -limit && currentItem >= count - 1) {
            offset = -limit;
            stopped = true;
        }
        // Listeners get one call per doScroll with the start and final positions, for example
        // onChanged(5, 3) for the two-item move above, not one call per item passed.
        if (old != currentItem) {
            notifyChanged(old, currentItem);
        }
        invalidate();
        return stopped;
    }

    /** Turns the wheel back onto the nearest item. */
    private void justify() {
        removeCallbacks(animation);
        scroller.forceFinished(true);
        lastScrollerY = 0;
        // The Scroller runs from 0 to -offset over 200ms. Rounding to whole pixels leaves at most
        // 0.5px, which the animation's 1px test treats as at rest.
        scroller.startScroll(0, 0, 0, Math.round(-offset), 200);
        postOnAnimation(animation);
    }

    private void startScrolling() {
        // The flag turns a drag's many onScroll calls into a single start notice, and
        // finishScrolling clears it.
        if (!isScrolling) {
            isScrolling = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrolling) {
            isScrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops further animation frames from being posted once the view has left the window.
        removeCallbacks(animation);
        scroller.forceFinished(true);
        super.onDetachedFromWindow();
    }
}
