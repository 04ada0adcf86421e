// Stand-in for TitleBar (com.hjq.bar), which Maven Central does not serve; written from this app's callers.
package com.hjq.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A bar with a left (back) view, a centred title and a right view. Optional XML attributes, read by
 * local name in any namespace (declare them in the app's attrs): title, leftTitle, rightTitle,
 * leftIcon, rightIcon (drawable references), backButton (boolean, default true),
 * lineVisible (boolean, default true).
 */
public class TitleBar extends FrameLayout {
    private final TextView mLeftView, mTitleView, mRightView;
    private final View mLineView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) { this(context, null); }

    public TitleBar(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = dp(12);
        mLeftView = newText(Gravity.START | Gravity.CENTER_VERTICAL, 14);
        mLeftView.setPadding(pad, 0, pad, 0);
        mLeftView.setCompoundDrawablePadding(dp(4));
        mTitleView = newText(Gravity.CENTER, 17);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setTextColor(Color.parseColor("#222222"));
        mRightView = newText(Gravity.END | Gravity.CENTER_VERTICAL, 14);
        mRightView.setPadding(pad, 0, pad, 0);
        mRightView.setCompoundDrawablePadding(dp(4));
        mLineView = new View(context);
        mLineView.setBackgroundColor(Color.parseColor("#ECECEC"));
        LayoutParams lineLp = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2), Gravity.BOTTOM);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        addView(mLineView, lineLp);
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        mTitleView.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);

        boolean backButton = true;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("title".equals(name)) mTitleView.setText(text(attrs, i));
                else if ("leftTitle".equals(name)) mLeftView.setText(text(attrs, i));
                else if ("rightTitle".equals(name)) mRightView.setText(text(attrs, i));
                else if ("leftIcon".equals(name)) { setLeftIcon(drawable(attrs, i)); backButton = false; }
                else if ("rightIcon".equals(name)) setRightIcon(drawable(attrs, i));
                else if ("backButton".equals(name)) backButton = attrs.getAttributeBooleanValue(i, true);
                else if ("lineVisible".equals(name)) mLineView.setVisibility(attrs.getAttributeBooleanValue(i, true) ? VISIBLE : GONE);
            }
        }
        if (backButton && mLeftView.getCompoundDrawables()[0] == null) setLeftIcon(new BackArrow(dp(20), dp(2)));
        View.OnClickListener click = this::dispatchClick;
        mLeftView.setOnClickListener(click);
        mTitleView.setOnClickListener(click);
        mRightView.setOnClickListener(click);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48) + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private TextView newText(int gravity, float sp) {
        TextView tv = new TextView(getContext());
        tv.setGravity(gravity);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor("#666666"));
        return tv;
    }

    private CharSequence text(AttributeSet attrs, int i) {
        int res = attrs.getAttributeResourceValue(i, 0);
        return res != 0 ? getResources().getText(res) : attrs.getAttributeValue(i);
    }

    private Drawable drawable(AttributeSet attrs, int i) {
        int res = attrs.getAttributeResourceValue(i, 0);
        return res != 0 ? getContext().getDrawable(res) : null;
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static void setStart(TextView tv, Drawable d, boolean start) {
        if (d != null && d.getBounds().isEmpty()) d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        Drawable[] ds = tv.getCompoundDrawables();
        tv.setCompoundDrawables(start ? d : ds[0], ds[1], start ? ds[2] : d, ds[3]);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) { mListener = listener; }

    private void dispatchClick(View v) {
        if (mListener == null) return;
        if (v == mLeftView) mListener.onLeftClick(v);
        else if (v == mTitleView) mListener.onTitleClick(v);
        else if (v == mRightView) mListener.onRightClick(v);
    }

    /**
     * Returns nothing in this stub, whereas the library's setTitle returns the TitleBar so that
     * calls can be chained.
     */
    public void setTitle(CharSequence title) { mTitleView.setText(title); }

    public TextView getTitleView() { return mTitleView; }

    /**
     * Private in this stub, along with setRightIcon below. The library's TitleBar makes both icon
     * setters public, so callers there can change the icons after inflation.
     */
    private void setLeftIcon(Drawable d) { setStart(mLeftView, d, true); }

    private void setRightIcon(Drawable d) { setStart(mRightView, d, false); }

    /** A "<" chevron drawn in code, so the bar needs no drawable resource. */
    private static final class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        BackArrow(int size, int stroke) {
            this.size = size;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(Color.parseColor("#333333"));
        }

        @Override public void draw(Canvas c) {
            Rect b = getBounds();
            float w = b.width(), h = b.height();
            Path p = new Path();
            p.moveTo(b.left + w * 0.65f, b.top + h * 0.2f);
            p.lineTo(b.left + w * 0.3f, b.top + h * 0.5f);
            p.lineTo(b.left + w * 0.65f, b.top + h * 0.8f);
            c.drawPath(p, paint);
        }

        @Override public int getIntrinsicWidth() { return size; }

        @Override public int getIntrinsicHeight() { return size; }

        @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }

        @Override public void setColorFilter(ColorFilter cf) { paint.setColorFilter(cf); }

        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }
}
