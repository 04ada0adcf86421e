// Stand-in for PullRefreshView (com.ybao.pullrefreshview), which Maven Central does not serve; written from this app's callers.
package com.ybao.pullrefreshview.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A vertical pull container for one content view plus an optional {@link BaseHeaderView} (laid out
 * above the content) and {@link BaseFooterView} (below it), in any child order. Pulling down while
 * the content is at its top shows the header; pulling up at its end shows the footer.
 */
public class PullRefreshLayout extends ViewGroup {
    private final int mTouchSlop;
    private BaseHeaderView mHeader;
    private BaseFooterView mFooter;
    private View mContent;
    private int mOffset; // > 0: header pulled into view, < 0: footer pulled into view
    private float mDownY, mLastY;
    private int mDir; // direction of the current drag: 1 header, -1 footer, 0 none
    private ValueAnimator mAnimator;

    public PullRefreshLayout(Context context) { this(context, null); }

    public PullRefreshLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void findChildren() {
        mHeader = null;
        mFooter = null;
        mContent = null;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c instanceof BaseHeaderView) mHeader = (BaseHeaderView) c;
            else if (c instanceof BaseFooterView) mFooter = (BaseFooterView) c;
            else if (mContent == null) mContent = c;
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        findChildren();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        findChildren();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(w, h);
        int cw = MeasureSpec.makeMeasureSpec(Math.max(0, w - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c == mContent) {
                c.measure(cw, MeasureSpec.makeMeasureSpec(Math.max(0, h - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY));
            } else {
                measureChild(c, MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int ch = c.getMeasuredHeight(), cw = c.getMeasuredWidth();
            if (c == mHeader) c.layout(left, top - ch, left + cw, top);
            else if (c == mFooter) c.layout(left, bottom, left + cw, bottom + ch);
            else c.layout(left, top, left + cw, top + ch);
        }
    }

    private void applyOffset(int offset) {
        mOffset = offset;
        scrollTo(0, -offset);
        if (mHeader != null) mHeader.onPull(Math.max(offset, 0));
        if (mFooter != null) mFooter.onPull(Math.max(-offset, 0));
    }

    void animateOffset(int target) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(mOffset, target).setDuration(250);
        mAnimator.addUpdateListener(a -> applyOffset((Integer) a.getAnimatedValue()));
        mAnimator.start();
    }

    /** Hides the header (fromHeader) or the footer, if that is the one in view. */
    void collapse(boolean fromHeader) {
        if (fromHeader ? mOffset > 0 : mOffset < 0) animateOffset(0);
    }

    private boolean busy() {
        return (mHeader != null && mHeader.getState() == BaseHeaderView.REFRESHING)
                || (mFooter != null && mFooter.getState() == BaseFooterView.LOADING);
    }

    private int startDrag(float dy) {
        if (busy()) return 0;
        if (dy > mTouchSlop && mHeader != null && (mContent == null || !mContent.canScrollVertically(-1))) return 1;
        if (dy < -mTouchSlop && mFooter != null && (mContent == null || !mContent.canScrollVertically(1))) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDir = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDir == 0 && (mDir = startDrag(ev.getY() - mDownY)) != 0) mLastY = ev.getY();
                break;
            default:
                break;
        }
        return mDir != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDir == 0) {
                    mDir = startDrag(ev.getY() - mDownY);
                } else {
                    int off = (int) (mOffset + (ev.getY() - mLastY) / 2);
                    applyOffset(mDir > 0 ? Math.max(0, Math.min(off, 3 * mHeader.triggerDistance()))
                            : Math.min(0, Math.max(off, -3 * mFooter.triggerDistance())));
                }
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDir != 0) {
                    mDir = 0;
                    if (mHeader != null && mOffset > 0 && mOffset >= mHeader.triggerDistance()) mHeader.startRefresh();
                    else if (mFooter != null && mOffset < 0 && -mOffset >= mFooter.triggerDistance()) mFooter.startLoad();
                    else animateOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) mAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
