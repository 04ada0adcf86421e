// Stand-in for PullRefreshView (com.ybao.pullrefreshview), which Maven Central does not serve; written from this app's callers.
package com.ybao.pullrefreshview.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * What the header and the footer of a {@link PullRefreshLayout} share: the pull states, drawn by
 * subclasses in {@link #onStateChange(int)}, and the pull distance that arms their work.
 */
public abstract class PullEdgeView extends FrameLayout {
    public static final int NONE = 0, PULLING = 1, LOOSEN = 2;
    /** The state while the edge's work (a refresh or a load) runs. */
    static final int WORKING = 3;

    private int mState = NONE;

    PullEdgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Called on every state change: NONE, PULLING, LOOSEN (release to start) or the working state. */
    protected abstract void onStateChange(int state);

    public int getState() {
        return mState;
    }

    private void setState(int state) {
        if (mState != state) {
            mState = state;
            onStateChange(state);
        }
    }

    /** The pull distance that arms the work: the view's height, or 60dp while it has none. */
    int triggerDistance() {
        return getHeight() > 0 ? getHeight() : (int) (60 * getResources().getDisplayMetrics().density);
    }

    void onPull(int distance) {
        if (mState != WORKING) setState(distance <= 0 ? NONE : distance >= triggerDistance() ? LOOSEN : PULLING);
    }

    /** Shows the working state, held open by offset; false when the work already runs. */
    boolean startWork(int offset) {
        if (mState == WORKING) return false;
        setState(WORKING);
        if (getParent() instanceof PullRefreshLayout) ((PullRefreshLayout) getParent()).animateOffset(offset);
        return true;
    }

    void stopWork(boolean header) {
        setState(NONE);
        if (getParent() instanceof PullRefreshLayout) ((PullRefreshLayout) getParent()).collapse(header);
    }
}
