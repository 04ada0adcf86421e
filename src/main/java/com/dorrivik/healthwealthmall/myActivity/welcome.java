/*
 * Splash screen that sets a white status bar, hides the title and status bars, and then chooses
 * where to go. A VIEW intent whose URI carries a non-empty "id" query parameter, while a cached
 * uid is also non-empty, opens MainActivity and then jianbaoxiangqing_Activity with that id at
 * once. Every other case ends in go(), which waits 1.5 seconds before leaving. In every path this
 * activity finishes itself, so Back never returns to the splash.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.jaeger.library.StatusBarUtil;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.utils.cacheUtils;

public class welcome extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        //去掉Activity上面的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉信息栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Content is set only after requestWindowFeature, because Android rejects a window feature
        // request once content has been added.
        setContentView(R.layout.welcome_layout);
        enterHomeActivity();
    }

    private void go() {
        // The no-argument Handler posts to the looper of the calling thread, here the main thread,
        // so the launch runs on the UI thread 1500 ms later.
        new Handler().postDelayed(() -> {
            // A false getshengming() leads to loginActivity and a true one to shengming_Activity.
            if (!cacheUtils.getshengming()) {
                loginActivity.launch(welcome.this);
            } else {
                shengming_Activity.launch(welcome.this);
            }
            welcome.this.finish();
        }, 1500);
    }

    /**
     * Falls back to go() on a non-VIEW action, a null URI, an empty or absent "id" parameter, or
     * an empty cached uid; for example, a link with "id=" and no value takes the delayed path.
     */
    private void enterHomeActivity() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                String sid = uri.getQueryParameter("id");
                if (TextUtils.isEmpty(sid)) {
                    go();
                } else {
                    if (!TextUtils.isEmpty(cacheUtils.getUid())) {
                        // MainActivity is started before the detail page so it sits beneath it in
                        // the back stack.
                        MainActivity.launch(this);
                        jianbaoxiangqing_Activity.launch(welcome.this, sid);
                        finish();
                    } else {
                        go();
                    }
                }
            } else {
                go();
            }
        } else {
            go();
        }
    }

}
