// Stand-in for PullRefreshView (com.ybao.pullrefreshview), which Maven Central does not serve; written from this app's callers.
package com.ybao.pullrefreshview.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-down header of a {@link PullRefreshLayout}; pulling it fully into view and releasing
 * starts a refresh.
 */
public abstract class BaseHeaderView extends PullEdgeView {
    public static final int REFRESHING = WORKING;

    public interface OnRefreshListener {
        void onRefresh(BaseHeaderView headerView);
    }

    private OnRefreshListener mListener;

    public BaseHeaderView(Context context) { this(context, null); }

    public BaseHeaderView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public BaseHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** Shows the header as refreshing and calls the listener, as a released pull does. */
    public void startRefresh() {
        if (startWork(triggerDistance()) && mListener != null) mListener.onRefresh(this);
    }

    public void stopRefresh() {
        stopWork(true);
    }
}
