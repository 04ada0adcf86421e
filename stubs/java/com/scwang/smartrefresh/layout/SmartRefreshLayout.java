// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which Maven Central does not serve; written from this app's callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import standin.VerticalPull;

/**
 * Wraps one content view. Pulling down at the top (or autoRefresh()) calls onRefresh; pulling up at
 * the end, scrolling the content to its end, or autoLoadMore() calls onLoadMore, unless there is no more data.
 * The listeners are called on a later main-loop turn, as the real layout does after its animation.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout, VerticalPull.Host {
    private final VerticalPull mPull = new VerticalPull(this, this); // > 0: refresh pulled into view, < 0: load more
    private final TextView mHeader, mFooter;
    private final int mHeaderHeight, mFooterHeight;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing, mLoading, mNoMoreData;
    private View mWatched;
    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher = this::checkEnd; // before API 23

    public SmartRefreshLayout(Context context) { this(context, null); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float d = getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * d);
        mFooterHeight = (int) (50 * d);
        // The header and footer are plain text views holding fixed strings, not the library's
        // RefreshHeader and RefreshFooter views, and no other header or footer can be set here.
        mHeader = indicator(mHeaderHeight, Gravity.TOP, "下拉可以刷新");
        mFooter = indicator(mFooterHeight, Gravity.BOTTOM, "上拉加载更多");
        mPull.setOffset(0);
    }

    private TextView indicator(int height, int gravity, String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setText(text);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, height, gravity));
        return tv;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c != mHeader && c != mFooter) return c;
        }
        return null;
    }

    /** The view whose scroll position decides whether a pull refreshes or loads more. */
    private View scrollTarget() {
        View c = content();
        View t = findScrollable(c);
        return t != null ? t : c;
    }

    private static View findScrollable(View v) {
        if (v == null || v.getVisibility() != VISIBLE) return null;
        if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View t = findScrollable(g.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    @Override
    public void applyOffset(int offset) {
        mHeader.setTranslationY(offset - mHeaderHeight);
        mFooter.setTranslationY(mFooterHeight + offset);
        View c = content();
        if (c != null) c.setTranslationY(offset);
    }

    private void animateOffset(int target) {
        mPull.animateTo(target);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mFooter != null && child != mHeader && child != mFooter) {
            bringChildToFront(mHeader); // keep header/footer drawn above content while pulled
            bringChildToFront(mFooter);
            child.setTranslationY(mPull.offset());
        }
    }

    /** Loads more when the content comes to its end after scrolling (it must be longer than the screen). */
    private void checkEnd() {
        if (isShown() && mWatched != null && mWatched.canScrollVertically(-1) && !mWatched.canScrollVertically(1)) autoLoadMore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mWatched = scrollTarget();
        if (mWatched == null) return;
        if (Build.VERSION.SDK_INT >= 23) mWatched.setOnScrollChangeListener((v, x, y, ox, oy) -> checkEnd());
        else getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (Build.VERSION.SDK_INT >= 23 && mWatched != null) mWatched.setOnScrollChangeListener(null);
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        mWatched = null;
        mPull.cancel();
        super.onDetachedFromWindow();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    /** Enters the refreshing state and calls onRefresh; false if already refreshing or loading. */
    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) return false;
        mRefreshing = true;
        mNoMoreData = false;
        mFooter.setText("上拉加载更多");
        mHeader.setText("正在刷新...");
        animateOffset(mHeaderHeight);
        // With no refresh listener, the refreshing state lasts until finishRefresh() is called,
        // unlike the library, which ends such a refresh by itself after a few seconds.
        post(() -> { if (mRefreshing && mRefreshListener != null) mRefreshListener.onRefresh(this); });
        return true;
    }

    /** Enters the loading state and calls onLoadMore; false if busy, without listener, or no more data. */
    @Override
    public boolean autoLoadMore() {
        if (mRefreshing || mLoading || mNoMoreData || mLoadMoreListener == null) return false;
        mLoading = true;
        mFooter.setText("正在加载...");
        animateOffset(-mFooterHeight);
        post(() -> { if (mLoading && mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this); });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            mHeader.setText("下拉可以刷新");
            animateOffset(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            mFooter.setText("上拉加载更多");
            animateOffset(0);
        }
        return this;
    }

    /** Ends loading and refuses further load-more until the next refresh. */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        mFooter.setText("没有更多数据了");
        if (mLoading) {
            mLoading = false;
            animateOffset(0);
        }
        return this;
    }

    @Override
    public boolean canPull(int dir) {
        if (mRefreshing || mLoading) return false;
        View t = scrollTarget();
        if (dir > 0) return mRefreshListener != null && (t == null || !t.canScrollVertically(-1));
        return mLoadMoreListener != null && !mNoMoreData && (t == null || !t.canScrollVertically(1));
    }

    @Override
    public int drag(int dir, int offset) {
        // A pull stops at twice the header or footer height, whereas the library's default maximum
        // drag rate is 2.5 times that height.
        int off = dir > 0 ? Math.max(0, Math.min(offset, 2 * mHeaderHeight)) : Math.min(0, Math.max(offset, -2 * mFooterHeight));
        if (dir > 0) mHeader.setText(off >= mHeaderHeight ? "释放立即刷新" : "下拉可以刷新");
        else mFooter.setText(-off >= mFooterHeight ? "释放立即加载" : "上拉加载更多");
        return off;
    }

    @Override
    public void release(int offset) {
        boolean started = offset >= mHeaderHeight ? autoRefresh() : offset <= -mFooterHeight && autoLoadMore();
        if (!started) {
            mHeader.setText("下拉可以刷新");
            if (!mNoMoreData) mFooter.setText("上拉加载更多");
            animateOffset(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mPull.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mPull.onTouchEvent(ev);
    }
}
