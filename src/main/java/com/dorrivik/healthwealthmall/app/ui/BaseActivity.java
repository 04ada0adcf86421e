/*
 * Base activity that refreshes MyApplication.uId from cacheUtils and registers itself with
 * AppManager on create, then unregisters on destroy. AppManager's list therefore holds these
 * activities only while they are alive. initTitle and GoneRightImage act on the layout_app_title
 * views and must run after setContentView.
 */
package com.dorrivik.healthwealthmall.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.util.AppManager;
import com.dorrivik.healthwealthmall.utils.cacheUtils;

/**
 * 页面基类：加入页面栈，当前用户取主登录保存的 uid，标题栏（layout_app_title）
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every create, so a page opened after login or logout sees the current uid.
        MyApplication.uId = cacheUtils.getUid();
        AppManager.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Without this, AppManager would keep the destroyed activity, and finishAllActivity1 would
        // call finish on it.
        AppManager.removeActivity(this);
        super.onDestroy();
    }

    /**
     * 设置标题，返回键关闭页面
     */
    protected void initTitle(String title) {
        // Either view may be absent when the layout has no title bar. That part is then skipped.
        TextView titleView = findViewById(R.id.app_title_text);
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = findViewById(R.id.image_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 隐藏标题栏右边的图片
     */
    protected void GoneRightImage() {
        View right = findViewById(R.id.image_right);
        if (right != null) {
            right.setVisibility(View.GONE);
        }
    }
}
