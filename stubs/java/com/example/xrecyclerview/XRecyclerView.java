// Stand-in for the app's local XRecyclerView module (com.example.xrecyclerview), which no repository serves; written from this app's callers.
package com.example.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that wraps its adapter as: [refresh header (always, position 0)] [added header
 * views] [user items] [load-more footer (when loading more is enabled)]. Callers offset adapter
 * positions accordingly. Pulling down at the top refreshes; coming to rest at the end loads more.
 */
public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH = Integer.MIN_VALUE, TYPE_FOOTER = Integer.MIN_VALUE + 1,
            TYPE_HEADER = Integer.MIN_VALUE + 2;
    private final TextView mRefreshHeader, mFooter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final int mIndicatorHeight;
    private LoadingListener mListener;
    private WrapAdapter mWrap;
    private boolean mPullRefreshEnabled = true, mLoadingMoreEnabled = true;
    private boolean mRefreshing, mLoadingMore, mNoMore;
    private float mLastY = -1;

    public XRecyclerView(Context context) { this(context, null); }

    public XRecyclerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mIndicatorHeight = (int) (50 * getResources().getDisplayMetrics().density);
        mRefreshHeader = indicator();
        mFooter = indicator();
    }

    private TextView indicator() {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return tv;
    }

    private static void setHeight(View v, int height) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            v.setLayoutParams(lp);
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (mLoadingMoreEnabled == enabled) return;
        mLoadingMoreEnabled = enabled;
        if (mWrap != null) mWrap.notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrap != null) mWrap.notifyDataSetChanged();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrap != null) mWrap.detach();
        mWrap = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrap);
    }

    /** Shows the refreshing header and calls onRefresh, as a released pull does. */
    public void refresh() {
        if (!mPullRefreshEnabled || mRefreshing || mListener == null) return;
        mRefreshing = true;
        mNoMore = false;
        mLoadingMore = false;
        setHeight(mFooter, 0);
        mRefreshHeader.setText("正在刷新...");
        setHeight(mRefreshHeader, mIndicatorHeight);
        scrollToPosition(0);
        mListener.onRefresh();
    }

    public void refreshComplete() {
        mRefreshing = false;
        setHeight(mRefreshHeader, 0);
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
        if (!mNoMore) setHeight(mFooter, 0);
    }

    /** Ends loading and stops further load-more until the next refresh. */
    public void noMoreLoading() {
        mLoadingMore = false;
        mNoMore = true;
        mFooter.setText("没有更多了");
        setHeight(mFooter, mIndicatorHeight);
    }

    private boolean isOnTop() {
        return mRefreshHeader.getParent() == this && mRefreshHeader.getTop() >= 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) mLastY = e.getRawY();
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) mLastY = e.getRawY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (mPullRefreshEnabled && !mRefreshing && mListener != null && isOnTop()) {
                    int h = Math.max(0, (int) (mRefreshHeader.getLayoutParams().height + dy / 2));
                    if (h > 0 || mRefreshHeader.getLayoutParams().height > 0) {
                        mRefreshHeader.setText(h >= mIndicatorHeight ? "释放立即刷新" : "下拉刷新");
                        setHeight(mRefreshHeader, Math.min(h, 3 * mIndicatorHeight));
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (!mRefreshing && mRefreshHeader.getLayoutParams().height > 0) {
                    if (mRefreshHeader.getLayoutParams().height >= mIndicatorHeight) refresh();
                    else setHeight(mRefreshHeader, 0);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mListener == null || !mLoadingMoreEnabled || mLoadingMore || mNoMore
                || mRefreshing) return;
        if (atEndOfLongList()) {
            mLoadingMore = true;
            mFooter.setText("正在加载...");
            setHeight(mFooter, mIndicatorHeight);
            mListener.onLoadMore();
        }
    }

    /** True when the last item is fully shown and the first is not: the end of a list longer than the screen. */
    private boolean atEndOfLongList() {
        if (mWrap == null || getChildCount() == 0) return false;
        View first = getChildAt(0), last = null;
        for (int i = getChildCount() - 1; i >= 0 && last == null; i--) {
            if (getChildAt(i) != mFooter) last = getChildAt(i);
        }
        int lastItem = mWrap.getItemCount() - 1 - (mLoadingMoreEnabled ? 1 : 0);
        return last != null && getChildAdapterPosition(last) == lastItem && last.getBottom() <= getHeight() - getPaddingBottom()
                && (getChildAdapterPosition(first) > 0 || first.getTop() < getPaddingTop());
    }

    private static final class FixedHolder extends ViewHolder {
        FixedHolder(View v) {
            super(v);
        }
    }

    /** Puts the refresh header, header views and footer around the caller's adapter. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private final class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter mInner;
        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override public void onChanged() { notifyDataSetChanged(); }

            @Override public void onItemRangeChanged(int start, int count) { notifyItemRangeChanged(start + offset(), count); }

            @Override public void onItemRangeChanged(int start, int count, Object payload) { notifyItemRangeChanged(start + offset(), count, payload); }

            @Override public void onItemRangeInserted(int start, int count) { notifyItemRangeInserted(start + offset(), count); }

            @Override public void onItemRangeRemoved(int start, int count) { notifyItemRangeRemoved(start + offset(), count); }

            @Override public void onItemRangeMoved(int from, int to, int count) { notifyItemMoved(from + offset(), to + offset()); }
        };

        WrapAdapter(Adapter inner) {
            mInner = inner;
            inner.registerAdapterDataObserver(mObserver);
        }

        void detach() {
            mInner.unregisterAdapterDataObserver(mObserver);
        }

        int offset() {
            return 1 + mHeaderViews.size();
        }

        @Override
        public int getItemCount() {
            return offset() + mInner.getItemCount() + (mLoadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH;
            if (position < offset()) return TYPE_HEADER + position - 1;
            int p = position - offset();
            return p < mInner.getItemCount() ? mInner.getItemViewType(p) : TYPE_FOOTER;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH) return new FixedHolder(mRefreshHeader);
            if (viewType == TYPE_FOOTER) return new FixedHolder(mFooter);
            int h = viewType - TYPE_HEADER;
            if (h >= 0 && h < mHeaderViews.size()) return new FixedHolder(mHeaderViews.get(h));
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int p = position - offset();
            if (!(holder instanceof FixedHolder) && p >= 0 && p < mInner.getItemCount()) mInner.onBindViewHolder(holder, p);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            int p = position - offset();
            if (!(holder instanceof FixedHolder) && p >= 0 && p < mInner.getItemCount()) mInner.onBindViewHolder(holder, p, payloads);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) mInner.onViewRecycled(holder);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            mInner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            mInner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
