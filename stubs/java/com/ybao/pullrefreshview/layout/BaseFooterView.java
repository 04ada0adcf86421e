// Stand-in for PullRefreshView (com.ybao.pullrefreshview), which Maven Central does not serve; written from this app's callers.
package com.ybao.pullrefreshview.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-up footer of a {@link PullRefreshLayout}; pulling it fully into view and releasing
 * starts a load.
 */
public abstract class BaseFooterView extends PullEdgeView {
    public static final int LOADING = WORKING;

    public interface OnLoadListener {
        void onLoad(BaseFooterView footerView);
    }

    private OnLoadListener mListener;

    public BaseFooterView(Context context) { this(context, null); }

    public BaseFooterView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public BaseFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mListener = listener;
    }

    /** Shows the footer as loading and calls the listener, as a released pull does. */
    public void startLoad() {
        if (startWork(-triggerDistance()) && mListener != null) mListener.onLoad(this);
    }

    public void stopLoad() {
        stopWork(false);
    }
}
