package com.dorrivik.healthwealthmall.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * 标签页适配：titles.get(i) 是第 i 页的标题 (TabAdapter with the titles as a list)
 */
public class MyFragmentPagerAdapter extends TabAdapter {
    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, titles.toArray(new String[0]), fragments);
    }
}
