/*
 * Shows a policy statement screen whose text turns two bracketed titles into tappable links, with
 * two buttons below it. The first button opens a dialog whose onquxiao callback closes every
 * activity through JActivityManager. The second opens yindao_Activity, writes false through
 * cacheUtils.setshengming and finishes. initView rebuilds text1's layout text as a
 * SpannableString, so it needs text1 already bound. Each link calls webviewActivity.launchcon with
 * 0 or 1, the same codes the settings screen uses for its two agreement rows.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lixin.commonlibrary.utils.JActivityManager;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myInterface.dia_log_interface;
import com.dorrivik.healthwealthmall.util.RAUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;

public class shengming_Activity extends BaseActivity {
    @BindView(R.id.text1)
    TextView text1;

    /**
     * Starts the screen with a plain intent; no extras are read.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, shengming_Activity.class));
    }

    @Override
    public void initView() {

        // Without LinkMovementMethod the TextView would draw the ClickableSpans but ignore taps on
        // them.
        text1.setMovementMethod(LinkMovementMethod.getInstance());
        String text=text1.getText().toString();
        // Each title is six characters including the 《 》 brackets, hence the +6 end offsets. A
        // title at index 10 gets a span from 10 to 16, exclusive. The layout text must contain
        // both titles: indexOf returns -1 otherwise, and setSpan rejects a negative start.
        int fristindex0=text.indexOf("《用户协议》");
        int endindex0=fristindex0+6;

        int fristindex1=text.indexOf("《隐私政策》");
        int endindex1=fristindex1+6;

        SpannableString spannableString=new SpannableString(text);
        ClickableSpan clickableSpan0 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                webviewActivity.launchcon(shengming_Activity.this, 0);
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                webviewActivity.launchcon(shengming_Activity.this, 1);
            }
        };

        // INCLUSIVE_EXCLUSIVE ranges begin at the opening bracket and end just after the closing
        // one.
        spannableString.setSpan(clickableSpan0, fristindex0, endindex0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan1, fristindex1, endindex1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Colour and bold are separate spans over the same ranges as the click spans, so each link
        // is themed, bold and tappable at once.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_theme)),fristindex0,endindex0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),fristindex0,endindex0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_theme)),fristindex1,endindex1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),fristindex1,endindex1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        text1.setText(spannableString);
    }

    @OnClick({R.id.but1, R.id.but2})
    public void clickView(View v){
        // Returns without acting whenever RAUtils.isNotLegal() reports true, so neither button
        // responds on that call.
        if (RAUtils.isNotLegal()){
            return;
        }
        switch (v.getId()) {
            case R.id.but1:
                // onquxiao closes every activity, ending the app's screens. onQueding is empty, so
                // the user stays on this screen.
                Utils.DiaLog(this, "您需要同意相关政策条款方可使用本软件", "不同意", "我知道了", new dia_log_interface() {
                    @Override
                    public void onquxiao() {
                        JActivityManager.getInstance().closeAllActivity();
                    }

                    @Override
                    public void onQueding() {

                    }
                });
                break;

            case R.id.but2:
                // finish() removes this screen, so pressing back from yindao_Activity does not
                // return here.
                yindao_Activity.launch(this);
                cacheUtils.setshengming(false);
                finish();
                break;
        }
    }

    @Override
    protected void onRightClickListener(View v) {

    }

    @Override
    protected int getTitleBar() {
        // Returns 0 for the title bar id, because this layout has no title bar, unlike the other
        // screens that return R.id.titlebar.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.shengming_layout;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void retryStart() {

    }

    @Override
    public void showError(Throwable e, int errorCode) {

    }
}
