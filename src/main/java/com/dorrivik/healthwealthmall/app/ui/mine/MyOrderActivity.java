/*
 * Shows the user's orders split across five tabs, with each tab backed by its own order-list
 * fragment in a ViewPager that is linked to a TabLayout. initView must run before initData,
 * because initData hands the adapter to the pager and tabs found there. The tab opened first comes
 * from the intent's "index" extra. The on-screen back button and the hardware back key share one
 * exit rule: if AppManager still tracks a PaySuccessActivity, every activity is closed through
 * finishAllActivity1, otherwise only this screen finishes.
 */
package com.dorrivik.healthwealthmall.app.ui.mine;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.adapter.TabAdapter;
import com.dorrivik.healthwealthmall.app.ui.BaseActivity;
import com.dorrivik.healthwealthmall.app.util.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */

public class MyOrderActivity extends BaseActivity implements View.OnClickListener{

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Titles are matched to fragmentList by position, so this array and the five add calls in
     * initData must stay in the same order and have the same count.
     */
    private String[] tabName = {"全部","待发货","待收货","待评价","退款"};
    private TabAdapter adapter;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private AllOrderFragment allOrderFragment;          //全部订单界面
    private NotFaHuoOrderFragment payingFragment;
    private ConfirmFragment confirmFragment;            //待收货界面
    private CommentFragment commentFragment;            //待评价界面
    private RefoundFragment refoundFragment;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        initView();
        initData();
    }

    private void initView(){
        ImageView image_back = findViewById(R.id.image_back);
        image_back.setOnClickListener(this);

        tabLayout = findViewById(R.id.tab_discount);
        viewPager = findViewById(R.id.viewpage_discount);
    }

    private void initData(){
        allOrderFragment = new AllOrderFragment();
        payingFragment = new NotFaHuoOrderFragment();
        confirmFragment = new ConfirmFragment();
        commentFragment = new CommentFragment();
        refoundFragment = new RefoundFragment();
        fragmentList.add(allOrderFragment);
        fragmentList.add(payingFragment);
        fragmentList.add(confirmFragment);
        fragmentList.add(commentFragment);
        fragmentList.add(refoundFragment);
        // TabAdapter receives both the titles and the fragments, and the child fragment manager is
        // not used, so the pages belong to this activity.
        adapter = new TabAdapter(getSupportFragmentManager(),tabName,fragmentList);
        viewPager.setAdapter(adapter);
        // Linking the tabs to the pager makes a tap on a tab change the page and a swipe change
        // the selected tab.
        tabLayout.setupWithViewPager(viewPager);
        // The "index" extra must be a numeric string. A missing or non-numeric value makes
        // parseInt throw a NumberFormatException. For example, "2" selects the third page,
        // confirmFragment.
        int index = Integer.parseInt(getIntent().getStringExtra("index"));
        viewPager.setCurrentItem(index);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                // Returning from a payment flow is detected by asking AppManager for a live
                // PaySuccessActivity. In that case the whole stack is cleared rather than just
                // popping this screen.
                if (AppManager.getActivity(PaySuccessActivity.class)!= null) {
                    AppManager.finishAllActivity1();
                } else {
                    finish();
                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key press, so the default back handling does not run a
        // second time after the exit rule above has already run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (AppManager.getActivity(PaySuccessActivity.class)!= null) {
                AppManager.finishAllActivity1();
            } else {
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
