package com.dorrivik.healthwealthmall.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 60-second "send the code again" countdown on a TextView or Button: while it runs the view is
 * disabled and shows the seconds left, afterwards it reads "重新获取" and is enabled again.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView mTextView;

    public CountDownTimerUtils(TextView textView) {
        super(60000, 1000);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setEnabled(true);
    }
}
