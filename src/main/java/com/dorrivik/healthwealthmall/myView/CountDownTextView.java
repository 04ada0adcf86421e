/*
 * TextView that rewrites its text once a second from a String stored as its tag, using
 * RelativeDateFormat.getsyTime to turn the tag into the shown text. A main-looper Handler drives
 * the loop with message 0. setTags and onAttachedToWindow drop any pending tick and post one at
 * once, and onDetachedFromWindow drops it. When getsyTime returns empty, the fixed end text is
 * shown and no further tick is posted.
 */
package com.dorrivik.healthwealthmall.myView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorrivik.healthwealthmall.util.RelativeDateFormat;

public class CountDownTextView extends AppCompatTextView {
    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    //设置标记
    public void setTags(String tags){
        setTag(tags);
        // Removing first keeps a single chain of ticks; without it, each call would start another
        // loop and the text would update more than once a second.
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);

    }

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // The tag must be a String, as set by setTags; a tag of any other type fails
                    // this cast.
                    String tag = (String) getTag();
                    // With no tag, nothing is shown and no tick is rescheduled, so the loop idles
                    // until setTags is called.
                    if(tag!=null){
                        String sytime = RelativeDateFormat.getsyTime(tag);
                        if(!TextUtils.isEmpty(sytime)){
                            setText(sytime);
                            // Schedules the next tick one second later; the loop stops when
                            // getsyTime returns empty, the tag is null or the view is detached.
                            handler.sendEmptyMessageDelayed(0,1000);
                        } else {
                            setText("投标已结束");
                        }
                    }
                    break;
            }
        }
    };

    //重新显示时接着倒计时
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    //移除后停止倒计时，不再持有界面
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(0);
    }
}
