/*
 * Order list screen that pairs a TabLayout with a ViewPager of five wodedingdan_fragment pages,
 * each built from a number and a title. The tab labels come from those fragment titles through
 * custom tab views. Selection changes restyle the labels, so the current tab is bold, green and
 * larger. The starting page comes from the "pos" extra. Each time a page becomes current, that
 * fragment's onResume is called by hand.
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

public class wodedingdan_Activity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;

    @BindView(R.id.frag_page)
    ViewPager frag_page;

    /**
     * Holds the pages in tab order: index 0 to 4 here is both the ViewPager position and the tab
     * index that launch's pos selects.
     */
    List<wodedingdan_fragment> flist;

    /**
     * Starting page index read from the intent; it is only applied through setCurrentItem at the
     * end of initView.
     */
    int pos;

    /**
     * pos is the tab index, 0 to 4, in the order the fragments are added in initView.
     */
    public static void launch(Context context, int pos) {
        Intent intent = new Intent(context, wodedingdan_Activity.class);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wodedingdan_layout;
    }

    @Override
    public void initView() {
        //设置字体粗体
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
        // With no "pos" extra this is 0, the first page.
        pos = getIntent().getIntExtra("pos", 0);
        flist = new ArrayList<>();
        // The number is passed to each fragment as is, and the title becomes the tab label through
        // getPageTitle and getTabView.
        flist.add(new wodedingdan_fragment(9, "全部"));
        flist.add(new wodedingdan_fragment(0, "待付款"));
        flist.add(new wodedingdan_fragment(2, "待发货"));
        flist.add(new wodedingdan_fragment(3, "待收货"));
        flist.add(new wodedingdan_fragment(7, "已完成"));
        tab_layout.addTab(tab_layout.newTab());//添加tab选项卡
        tab_layout.addTab(tab_layout.newTab());//添加tab选项卡
        tab_layout.addTab(tab_layout.newTab());//添加tab选项卡
        tab_layout.addTab(tab_layout.newTab());//添加tab选项卡
        tab_layout.addTab(tab_layout.newTab());//添加tab选项卡
        frag_page.setAdapter(new PageAdapter(getSupportFragmentManager(), flist));
        // Rebuilds the tabs from the adapter, one per fragment and titled by getPageTitle. Passing
        // false for autoRefresh keeps later adapter changes from rebuilding the tabs, which would
        // drop the custom views set below.
        tab_layout.setupWithViewPager(frag_page, false);
        //允许屏幕回收的数量
        frag_page.setOffscreenPageLimit(5);
        // Custom views must be set after setupWithViewPager, because that call creates the tabs
        // being walked here.
        for (int i = 0; i < tab_layout.getTabCount(); i++) {
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
        // Styles the tab selected at this point by hand, because the listener below is added
        // afterwards and isn't called for it. That tab is still index 0, since setCurrentItem(pos)
        // runs later.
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
        // Placed after the tab listener so that moving to pos, for example 3, fires
        // onTabUnselected for tab 0 and onTabSelected for tab 3, which restyles both labels. The
        // page listener is added after this call, so it does not see this first move.
        frag_page.setCurrentItem(pos);
        frag_page.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {//addOnPageChangeListener viewpage改变的监听实例
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //position ：当前页面，及你点击滑动的页面
                //positionOffset:当前页面偏移的百分比
                //positionOffsetPixels:当前页面偏移的像素位置
            }

            @Override
            public void onPageSelected(int position) {
                //position :当前选中的页面
                flist.get(position).onResume();
            }


            @Override
            public void onPageScrollStateChanged(int state) {
                //state:当前页面滑动的状态
            }

        });
    }

    /**
     * Serves the caller's list directly, so getItem, getCount and getPageTitle all follow that
     * list's order and size.
     */
    public static class PageAdapter extends FragmentPagerAdapter {

        private List<wodedingdan_fragment> fragments;

        public PageAdapter(FragmentManager fm, List<wodedingdan_fragment> fragments) {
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
            return fragments.get(position).getTitle();
        }
    }

    /**
     * 获取自定义的tabView
     *
     * @param position
     * @return
     */
    private View getTabView(int position) {
        // The view is inflated without a parent, and the tab attaches it later through
        // setCustomView.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        TextView textView = view.findViewById(R.id.tab_item_textview);
        textView.setText(flist.get(position).getTitle());
        return view;
    }

    /**
     * 设置文字选中或者没选中的状态
     *
     * @param tab
     * @param isSelect
     */
    private void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        // Tabs without a custom view are left untouched. Otherwise the label's text is reset to
        // the tab's own text, then styled as bold #25DD94 at 14sp when selected or normal #999999
        // at 12sp when not.
        if (tab.getCustomView() != null) {
            if (isSelect) {
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_textview);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setText(tab.getText());
                textView.setTextColor(Color.parseColor("#25DD94"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_textview);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setText(tab.getText());
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        }
    }

    /**
     * This screen adds nothing to these BaseActivity hooks.
     */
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
}
