// Stand-in for PullRefreshView (com.ybao.pullrefreshview), which Maven Central does not serve; written from this app's callers.
package com.ybao.pullrefreshview.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import standin.VerticalPull;

/**
 * A vertical pull container for one content view plus an optional {@link BaseHeaderView} (laid out
 * above the content) and {@link BaseFooterView} (below it), in any child order. Pulling down while
 * the content is at its top shows the header; pulling up at its end shows the footer.
 */
public class PullRefreshLayout extends ViewGroup implements VerticalPull.Host {
    private final VerticalPull mPull = new VerticalPull(this, this); // > 0: header pulled into view, < 0: footer
    private BaseHeaderView mHeader;
    private BaseFooterView mFooter;
    private View mContent;

    public PullRefreshLayout(Context context) { this(context, null); }

    public PullRefreshLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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

    @Override
    public void applyOffset(int offset) {
        scrollTo(0, -offset);
        if (mHeader != null) mHeader.onPull(Math.max(offset, 0));
        if (mFooter != null) mFooter.onPull(Math.max(-offset, 0));
    }

    void animateOffset(int target) {
        mPull.animateTo(target);
    }

    /** Hides the header (fromHeader) or the footer, if that is the one in view. */
    void collapse(boolean fromHeader) {
        if (fromHeader ? mPull.offset() > 0 : mPull.offset() < 0) animateOffset(0);
    }

    private boolean busy() {
        return (mHeader != null && mHeader.getState() == BaseHeaderView.REFRESHING)
                || (mFooter != null && mFooter.getState() == BaseFooterView.LOADING);
    }

    @Override
    public boolean canPull(int dir) {
        if (busy()) return false;
        if (dir > 0) return mHeader != null && (mContent == null || !mContent.canScrollVertically(-1));
        return mFooter != null && (mContent == null || !mContent.canScrollVertically(1));
    }

    @Override
    public int drag(int dir, int offset) {
        return dir > 0 ? Math.max(0, Math.min(offset, 3 * mHeader.triggerDistance()))
                : Math.min(0, Math.max(offset, -3 * mFooter.triggerDistance()));
    }

    @Override
    public void release(int offset) {
        if (mHeader != null && offset > 0 && offset >= mHeader.triggerDistance()) mHeader.startRefresh();
        else if (mFooter != null && offset < 0 && -offset >= mFooter.triggerDistance()) mFooter.startLoad();
        else animateOffset(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mPull.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mPull.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        mPull.cancel();
        super.onDetachedFromWindow();
    }
}
