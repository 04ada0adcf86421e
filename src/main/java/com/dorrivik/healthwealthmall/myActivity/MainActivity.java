/*
 * Hosts the app's five bottom tabs, each shown as a fragment inside the fl_change container.
 * initView builds the tab entries and fragments from parallel arrays and registers the screen with
 * EventBus. The tab field is shared by three paths: the tab listener, the EventBus handler getdata
 * and onResume. Because onResume re-selects the stored tab, an event can switch tabs the next time
 * this screen comes to the front. The EventBus subscription lasts from initView until onDestroy.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.TabEntity;
import com.dorrivik.healthwealthmall.myBean.eventBean;
import com.dorrivik.healthwealthmall.myFragment.fragment1;
import com.dorrivik.healthwealthmall.myFragment.fragment2;
import com.dorrivik.healthwealthmall.myFragment.fragment3;
import com.dorrivik.healthwealthmall.myFragment.fragment4;
import com.dorrivik.healthwealthmall.app.ui.mine.MyFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.fl_change)
    FrameLayout mFlChange;
    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.view)
    View mView;
    /**
     * Titles, unselected icons and selected icons are read by the same index. All three arrays
     * must keep the same length and order as mFragments.
     */
    private String[] mTitles = {"首页", "购物", "简报", "购物车", "我的"};
    private int[] mIconUnselectIds = {
            R.mipmap.tag_img_1, R.mipmap.tag_img_2,
            R.mipmap.tag_img_3, R.mipmap.tag_img_4,
            R.mipmap.tag_img_5};
    private int[] mIconSelectIds = {
            R.mipmap.tag_img_11, R.mipmap.tag_img_22,
            R.mipmap.tag_img_33, R.mipmap.tag_img_44,
            R.mipmap.tag_img_55};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Holds the position to show on resume. It defaults to 0, the first tab.
     */
    private int tab;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }


    @Override
    public void initView() {
        // initView registers with EventBus, so getdata receives events from then on. onDestroy
        // removes the registration.
        EventBus.getDefault().register(this);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mFragments.add(new fragment1());
        mFragments.add(new fragment2());
        mFragments.add(new fragment3());
        mFragments.add(new fragment4());
        mFragments.add(new MyFragment());

        // The tab layout gets both the entries and the fragment list with the fl_change container
        // id, so choosing position i shows mFragments.get(i) in that container.
        mTabLayout.setTabData(mTabEntities, this, R.id.fl_change, mFragments);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Only the position is recorded here, which keeps a later onResume from jumping
                // back to an older tab.
                tab = position;
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//ui线程
    public void getdata(eventBean<Integer> data) {
        // Only events of type 1 carry a tab index. For example, a type-1 event holding 3 stores 3,
        // and the next onResume selects the fourth tab, whose title is 购物车.
        if (data.getType() == 1) {
            tab = data.getObj();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This applies both the user's last choice and any index set by getdata while the screen
        // was in the background.
        mTabLayout.setCurrentTab(tab);
    }

    @Override
    public void showError(Throwable e, int code) {
        handleThrowable(e);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void showLoading() {
        super.showLoading();
        DialogUtils.getInstance().showLoading(this);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        DialogUtils.getInstance().hideLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int getTitleBar() {
        return 0;
    }

    @Override
    protected void retryStart() {

    }

    @Override
    protected void onRightClickListener(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check avoids calling unregister on an instance that never reached
        // initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
