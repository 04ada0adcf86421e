// Stand-in for PullRefreshView (com.ybao.pullrefreshview), which Maven Central does not serve; written from this app's callers.
package com.ybao.pullrefreshview.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The pull-down header of a {@link PullRefreshLayout}. Subclasses draw the states in
 * {@link #onStateChange(int)}; pulling it fully into view and releasing starts a refresh.
 */
public abstract class BaseHeaderView extends FrameLayout {
    public static final int NONE = 0, PULLING = 1, LOOSEN = 2, REFRESHING = 3;

    public interface OnRefreshListener {
        void onRefresh(BaseHeaderView headerView);
    }

    private OnRefreshListener mListener;
    private int mState = NONE;

    public BaseHeaderView(Context context) { this(context, null); }

    public BaseHeaderView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public BaseHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Called on every state change: NONE, PULLING, LOOSEN (release to refresh) or REFRESHING. */
    protected abstract void onStateChange(int state);

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public int getState() {
        return mState;
    }

    private void setState(int state) {
        if (mState != state) {
            mState = state;
            onStateChange(state);
        }
    }

    /** The pull distance that arms a refresh: the header's height, or 60dp while it has none. */
    int triggerDistance() {
        return getHeight() > 0 ? getHeight() : (int) (60 * getResources().getDisplayMetrics().density);
    }

    void onPull(int distance) {
        if (mState != REFRESHING) setState(distance <= 0 ? NONE : distance >= triggerDistance() ? LOOSEN : PULLING);
    }

    /** Shows the header as refreshing and calls the listener, as a released pull does. */
    public void startRefresh() {
        if (mState == REFRESHING) return;
        setState(REFRESHING);
        if (getParent() instanceof PullRefreshLayout) ((PullRefreshLayout) getParent()).animateOffset(triggerDistance());
        if (mListener != null) mListener.onRefresh(this);
    }

    public void stopRefresh() {
        setState(NONE);
        if (getParent() instanceof PullRefreshLayout) ((PullRefreshLayout) getParent()).collapse(true);
    }
}
