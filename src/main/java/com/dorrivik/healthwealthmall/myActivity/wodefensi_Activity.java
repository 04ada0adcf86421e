/*
 * Two-tab screen that pairs a TabLayout with a ViewPager of fensi_fragment pages built with 0 and
 * 1. Each fragment also receives this activity as its fensi_interface. Tab labels are fixed
 * strings, set both in the adapter titles and in the custom tab views. Selection restyles only
 * color, weight and size, so a count suffix written by onsetnum stays on the label.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myFragment.fensi_fragment;
import com.dorrivik.healthwealthmall.myInterface.fensi_interface;

import java.util.ArrayList;
import java.util.List;

public class wodefensi_Activity extends BaseActivity implements fensi_interface {
    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;

    @BindView(R.id.frag_page)
    ViewPager frag_page;

    /**
     * Page order defines tab order: index 0 is the "直邀" page and index 1 the "推荐" page, matching
     * the fixed titles below.
     */
    List<Fragment> flist;

    public static void launch(Context context) {
        Intent intent = new Intent(context, wodefensi_Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wodefensi_layout;
    }

    @Override
    public void initView() {
        //设置字体粗体
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
        flist = new ArrayList<>();
        // Passing this gives each fragment a way to reach onsetnum, the interface method this
        // activity implements.
        flist.add(new fensi_fragment(0, this));
        flist.add(new fensi_fragment(1, this));
        tab_layout.addTab(tab_layout.newTab());//添加tab选项卡
        tab_layout.addTab(tab_layout.newTab());//添加tab选项卡
        frag_page.setAdapter(new PageAdapter(getSupportFragmentManager(), flist));
        // Rebuilds the tabs from the adapter. The false flag stops later adapter changes from
        // replacing the custom views set next.
        tab_layout.setupWithViewPager(frag_page, false);
        //允许屏幕回收的数量
        frag_page.setOffscreenPageLimit(2);
        for (int i = 0; i < tab_layout.getTabCount(); i++) {
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
        // Styles the tab that is selected before the listener below exists; nothing else selects a
        // page afterwards, so this is tab 0.
        updateTabTextView(tab_layout.getTabAt(tab_layout.getSelectedTabPosition()), true);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public static class PageAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public PageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Must stay in step with getTabView, which repeats the same two labels for the custom
            // views.
            return position == 0 ? "直邀" : "推荐";
        }
    }

    /**
     * 获取自定义的tabView
     *
     * @param position
     * @return
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        TextView textView = view.findViewById(R.id.tab_item_textview);
        textView.setText(position == 0 ? "直邀" : "推荐");
        return view;
    }

    /**
     * 设置文字选中或者没选中的状态
     *
     * @param tab
     * @param isSelect
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        // Unlike the order screen, the text is not reset here, so a "(n)" suffix from onsetnum
        // survives selection changes.
        if (tab.getCustomView() != null) {
            if (isSelect) {
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_textview);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(Color.parseColor("#25DD94"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_textview);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        }
    }

    @Override
    protected void retryStart() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onRightClickListener(View v) {

    }

    @Override
    public void showError(Throwable e, int errorCode) {

    }

    //在标签上显示数量
    @Override
    public void onsetnum(int pos, int num) {
        // pos is the tab index. Any tab found here must already have its custom view from
        // initView.
        TabLayout.Tab tab = tab_layout.getTabAt(pos);
        if (tab != null) {
            TextView textView = tab.getCustomView().findViewById(R.id.tab_item_textview);
            // Built from the tab's own text, for example "直邀" with num 12 gives "直邀(12)". A later
            // call replaces the count rather than appending another one.
            textView.setText(tab.getText() + "(" + num + ")");
        }
    }
}
