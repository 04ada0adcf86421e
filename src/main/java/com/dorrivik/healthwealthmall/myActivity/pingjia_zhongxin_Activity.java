/*
 * Shows a two-page screen of order-list fragments, each behind a tab in a TabLayout tied to a
 * ViewPager. initView builds the fragment list, hands it to PageAdapter, links the tabs to the
 * pager, then gives each tab a custom view from getTabView so that updateTabTextView can style it.
 * The selected tab's text is bold at 14sp and the other tab's is normal at 12sp. The tab listener
 * applies this styling again on every selection change.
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
import com.dorrivik.healthwealthmall.myFragment.wodedingdan_fragment;

import java.util.ArrayList;
import java.util.List;

public class pingjia_zhongxin_Activity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.frag_page)
    ViewPager frag_page;
    /**
     * Fragments in page order, where index 0 is the first tab. PageAdapter is given this same
     * list.
     */
    List<Fragment> flist;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, pingjia_zhongxin_Activity.class));
    }

    @Override
    public void showError(Throwable e, int index) {

    }

    @Override
    public void initView() {
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
        flist = new ArrayList<>();
        // Each fragment gets a numeric argument and the same label that getTabView and
        // getPageTitle use for its position.
        flist.add(new wodedingdan_fragment(6, "待评价"));
        flist.add(new wodedingdan_fragment(8, "已评价"));
        tab_layout.addTab(tab_layout.newTab());
        tab_layout.addTab(tab_layout.newTab());
        frag_page.setAdapter(new PageAdapter(getSupportFragmentManager(), flist));
        // setupWithViewPager rebuilds the tabs from the adapter and takes each tab's text from
        // getPageTitle. With false, the tabs are not rebuilt when the adapter changes later.
        // Custom views are set after this call because tabs rebuilt here would not keep any custom
        // view set earlier.
        tab_layout.setupWithViewPager(frag_page, false);
        // With only two pages, a limit of 2 keeps both fragments alive while swiping between them.
        frag_page.setOffscreenPageLimit(2);
        for (int i = 0; i < tab_layout.getTabCount(); i++) {
            TabLayout.Tab mTab = tab_layout.getTabAt(i);
            if (mTab != null)
                mTab.setCustomView(getTabView(i));
        }
        // The listener only fires on later changes, so the tab that is selected at start is styled
        // here by hand.
        updateTabTextView(tab_layout.getTabAt(tab_layout.getSelectedTabPosition()), true);
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中了tab的逻辑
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

    /**
     * The view is inflated with no parent because the tab takes it over as its custom view.
     * Position 0 gets the first label and every other position gets the second.
     */
    private View getTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        TextView tv = v.findViewById(R.id.tab_item_textview);
        tv.setText(position == 0 ? "待评价" : "已评价");
        return v;
    }

    /**
     * 改变选中tab的字体样式、颜色和大小
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean selectedFlag) {
        // A tab without a custom view is left unchanged. The text is copied from tab.getText(),
        // which holds the page title set by setupWithViewPager, so the styled text follows
        // getPageTitle.
        if (tab.getCustomView() != null) {
            if (selectedFlag) {
                TextView tv = tab.getCustomView().findViewById(R.id.tab_item_textview);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv.setText(tab.getText());
                tv.setTextColor(Color.parseColor("#25DD94"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                TextView tv = tab.getCustomView().findViewById(R.id.tab_item_textview);
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv.setText(tab.getText());
                tv.setTextColor(Color.parseColor("#999999"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.wodedingdan_layout;
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onRightClickListener(View v) {

    }

    @Override
    protected void retryStart() {

    }

    /**
     * Serves pages from the fragment list it is given. getItem indexes the list directly, so a
     * position must be below the list's size, and getCount is that size.
     */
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
            // Only two titles exist here: position 0 maps to the first label and any higher
            // position maps to the second.
            return position == 0 ? "待评价" : "已评价";
        }
    }
}
