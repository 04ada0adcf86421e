// Stand-in shared by the two pull-to-refresh stand-ins (com.scwang.smartrefresh, com.ybao.pullrefreshview).
package standin;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The vertical drag of a pull-to-refresh layout and its offset: > 0 pulls the top edge into view,
 * < 0 the bottom one. A drag past the touch slop, in a direction the host allows, moves the offset
 * by half the finger's travel; the host shows each offset and decides what a release does.
 */
public final class VerticalPull {
    public interface Host {
        /** Whether a drag in dir (1 down, -1 up) may start now. */
        boolean canPull(int dir);

        /** A drag in dir has reached offset: the offset to show. */
        int drag(int dir, int offset);

        /** Shows the layout at offset. */
        void applyOffset(int offset);

        /** The drag has ended with the layout at offset. */
        void release(int offset);
    }

    private final Host host;
    private final int touchSlop;
    private int offset;
    private int dir; // direction of the current drag: 1 down, -1 up, 0 none
    private float downY, lastY;
    private ValueAnimator animator;

    public VerticalPull(View view, Host host) {
        this.host = host;
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    public int offset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        host.applyOffset(offset);
    }

    public void animateTo(int target) {
        cancel();
        animator = ValueAnimator.ofInt(offset, target).setDuration(250);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.start();
    }

    public void cancel() {
        if (animator != null) animator.cancel();
    }

    private int startDrag(float dy) {
        if (dy > touchSlop && host.canPull(1)) return 1;
        if (dy < -touchSlop && host.canPull(-1)) return -1;
        return 0;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dir = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dir == 0 && (dir = startDrag(ev.getY() - downY)) != 0) lastY = ev.getY();
                break;
            default:
                break;
        }
        return dir != 0;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dir == 0) dir = startDrag(ev.getY() - downY);
                else setOffset(host.drag(dir, (int) (offset + (ev.getY() - lastY) / 2)));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dir != 0) {
                    dir = 0;
                    host.release(offset);
                }
                return true;
            default:
                return true;
        }
    }
}
