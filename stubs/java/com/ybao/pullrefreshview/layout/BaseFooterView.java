// Stand-in for PullRefreshView (com.ybao.pullrefreshview), which Maven Central does not serve; written from this app's callers.
package com.ybao.pullrefreshview.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The pull-up footer of a {@link PullRefreshLayout}. Subclasses draw the states in
 * {@link #onStateChange(int)}; pulling it fully into view and releasing starts a load.
 */
public abstract class BaseFooterView extends FrameLayout {
    public static final int NONE = 0, PULLING = 1, LOOSEN = 2, LOADING = 3;

    public interface OnLoadListener {
        void onLoad(BaseFooterView footerView);
    }

    private OnLoadListener mListener;
    private int mState = NONE;

    public BaseFooterView(Context context) { this(context, null); }

    public BaseFooterView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public BaseFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Called on every state change: NONE, PULLING, LOOSEN (release to load) or LOADING. */
    protected abstract void onStateChange(int state);

    public void setOnLoadListener(OnLoadListener listener) {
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

    /** The pull distance that arms a load: the footer's height, or 60dp while it has none. */
    int triggerDistance() {
        return getHeight() > 0 ? getHeight() : (int) (60 * getResources().getDisplayMetrics().density);
    }

    void onPull(int distance) {
        if (mState != LOADING) setState(distance <= 0 ? NONE : distance >= triggerDistance() ? LOOSEN : PULLING);
    }

    /** Shows the footer as loading and calls the listener, as a released pull does. */
    public void startLoad() {
        if (mState == LOADING) return;
        setState(LOADING);
        if (getParent() instanceof PullRefreshLayout) ((PullRefreshLayout) getParent()).animateOffset(-triggerDistance());
        if (mListener != null) mListener.onLoad(this);
    }

    public void stopLoad() {
        setState(NONE);
        if (getParent() instanceof PullRefreshLayout) ((PullRefreshLayout) getParent()).collapse(false);
    }
}
