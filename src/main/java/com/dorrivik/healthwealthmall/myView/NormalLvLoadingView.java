/*
 * Loading and empty-state placeholder for a list that inflates lay_lv_loading_tips into itself,
 * holding a progress view, an icon and a tip text. initView reads the NormalLvLoadingView XML
 * attributes once to size and fill the icon and to style the text. Afterwards, callers switch
 * states with showLvNullTips and can swap the icon and text with setNullIcon and
 * setNullTipsString. The one- and two-argument constructors both chain into the three-argument
 * one, so initView runs exactly once per instance.
 */
package com.dorrivik.healthwealthmall.myView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.util.WidgetUtils;

/**
 * 下拉分页加载数据的UI
 *
 */
public class NormalLvLoadingView extends LinearLayout {
    private Context mContext; //上下文
    private View mProgressBar; //进度条控件
    private ImageView mNullIconIv; //图标imageView
    private TextView mNullTipsTv; //文字提示textView
    /**
     * Read from the showNullIcon attribute; when false, showLvNullTips leaves the icon's
     * visibility as it is.
     */
    private boolean mShowNullIcon = true; //默认显示图标

    public NormalLvLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView(attrs);
    }

    public NormalLvLoadingView(Context context) {
        this(context, null);
    }

    public NormalLvLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(AttributeSet attrs) {
        //设置布局内容
        inflate(mContext, R.layout.lay_lv_loading_tips, this);

        //设置自定义属性
        TypedArray ty = mContext.obtainStyledAttributes(attrs, R.styleable.NormalLvLoadingView);
        // Each attribute falls back to a value that the checks below treat as unset: 0 for sizes
        // and colour, null for the drawable and string. mShowNullIcon keeps true when the
        // attribute is absent.
        mShowNullIcon = ty.getBoolean(R.styleable.NormalLvLoadingView_showNullIcon, mShowNullIcon);
        Drawable nullIconDrawable = ty.getDrawable(R.styleable.NormalLvLoadingView_nullIcon);
        float iconWidth = ty.getDimension(R.styleable.NormalLvLoadingView_iconWidth, 0);
        float iconHeight = ty.getDimension(R.styleable.NormalLvLoadingView_iconHeight, 0);
        String tipsString = ty.getString(R.styleable.NormalLvLoadingView_tipsString);
        float tipsTextSize = ty.getDimension(R.styleable.NormalLvLoadingView_tipsTextSize, 0);
        int tipsTextColor = ty.getColor(R.styleable.NormalLvLoadingView_tipsTextColor, 0);
        // Every value is copied into locals first, because the TypedArray must not be read after
        // recycle returns it.
        ty.recycle();

        //初始化子View
        mProgressBar = findViewById(R.id.lay_lv_loading_pb);
        mNullIconIv = findViewById(R.id.lay_lv_loading_tips_null_iv);
        mNullTipsTv = findViewById(R.id.lay_lv_loading_tips_null_tv);

        //设置图标宽高
        if (iconWidth > 0 && iconHeight > 0) {
            mNullIconIv.getLayoutParams().width = (int) iconWidth;
            mNullIconIv.getLayoutParams().height = (int) iconHeight;
        }
        //设置图标
        if (nullIconDrawable != null) {
            mNullIconIv.setImageDrawable(nullIconDrawable);
        }
        //设置文字字体大小
        if (tipsTextSize > 0) {
            // The dimension arrives in pixels, so it is set as pixels and not scaled again.
            mNullTipsTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipsTextSize);
        }
        //设置文字字体颜色
        if (tipsTextColor != 0) {
            // A colour of 0 counts as unset, so a fully transparent colour cannot be applied
            // through this attribute.
            mNullTipsTv.setTextColor(tipsTextColor);
        }
        //设置文字内容
        mNullTipsTv.setText(TextUtils.isEmpty(tipsString) ? "" : tipsString);
    }

    /**
     * 设置是否显示空内容图标
     *
     */
    public void setShowNullIcon(boolean show) {
        // Only stores the flag; the icon changes on the next showLvNullTips call, not now.
        mShowNullIcon = show;
    }

    /**
     * 设置listView加载和空内容提示
     *
     * @param showIcon true显示加载进度条，false隐藏
     * @param showNullTips true显示空内容的图标和提示文字
     */
    public void showLvNullTips(boolean showIcon, boolean showNullTips) {
        //设置进度条可见性
        if (mProgressBar != null) {
            // The progress view follows showIcon alone, while the icon and text follow
            // showNullTips using INVISIBLE rather than GONE, so they keep their space when hidden.
            // The icon is skipped entirely when mShowNullIcon is false. For example, (true, false)
            // shows the progress view with the icon and text hidden.
            WidgetUtils.setViewVisible(mProgressBar, showIcon);
        }
        //设置图标可见性
        if (mNullIconIv != null && mShowNullIcon) {
            //当需要显示空内容的时候，才显示图标
            WidgetUtils.setViewVisibility(mNullIconIv, showNullTips ?
                    View.VISIBLE : View.INVISIBLE);
        }
        //设置占位文字可见性
        if (mNullTipsTv != null) {
            //当需要显示空内容的时候，才显示占位文字
            WidgetUtils.setViewVisibility(mNullTipsTv, showNullTips ?
                    View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 设置当前的空内容图标
     *
     */
    public void setNullIcon(int resId) {
        // Resource ids of 0 or below are ignored, leaving the current icon in place.
        if (mNullIconIv != null && resId > 0) {
            mNullIconIv.setImageDrawable(getResources().getDrawable(resId));
        }
    }

    /**
     * 设置当前的空内容提示文字
     *
     */
    public void setNullTipsString(String tipsString) {
        if (mNullTipsTv != null) {
            // Null or empty input clears the text to "" instead of leaving the old tip.
            mNullTipsTv.setText(TextUtils.isEmpty(tipsString) ? "" : tipsString);
        }
    }

}
