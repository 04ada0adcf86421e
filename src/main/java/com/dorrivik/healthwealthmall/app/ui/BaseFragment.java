/*
 * Fragment base that refreshes MyApplication.uId on create and calls loadData once, on the first
 * onResume that has a view.
 */
package com.dorrivik.healthwealthmall.app.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.utils.cacheUtils;

/**
 * 页面基类：第一次显示（onResume）时调用一次 loadData()，这时视图已建好、子类的 onActivityCreated 已执行；
 * 放在 TabAdapter 里的页面只在切换到它时才显示
 */
public abstract class BaseFragment extends Fragment {

    private boolean isLoaded = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.uId = cacheUtils.getUid();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If onResume runs before a view exists, isLoaded stays false, so a later resume still
        // loads. A recreated fragment instance loads again.
        if (!isLoaded && getView() != null) {
            isLoaded = true;
            loadData();
        }
    }

    /**
     * 加载第一页数据
     */
    public abstract void loadData();
}
