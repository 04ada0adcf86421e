/*
 * Shows a three-page swipeable ViewPager built from pre-inflated layouts, with three indicator
 * views v1, v2 and v3 that mark the current page. initView builds the page list, hands it to the
 * inner MyViewPagerAdapter and registers a page listener. That listener repaints the indicators on
 * every page change. On the last page it also schedules the move to loginActivity and closes this
 * screen. The @BindView fields must be filled before initView runs, since it dereferences
 * myViewpage and the listener uses v1 to v3.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.dorrivik.healthwealthmall.R;

import java.util.ArrayList;
import java.util.List;

public class yindao_Activity extends BaseActivity {
    public static void launch(Context context){
        context.startActivity(new Intent(context,yindao_Activity.class));
    }
    @BindView(R.id.myViewpage)
    ViewPager myViewpage;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;

    @Override
    public int getLayoutId() {
        return R.layout.yindao_layout;
    }

    @Override
    protected int getTitleBar() {
        return 0;
    }

    @Override
    public void initView() {
        // Alpha 0 and no view to offset, so the status bar is fully transparent over the page
        // content.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Each page is inflated once with no parent, so the root layout_ attributes of these
        // layouts are not applied; the adapter reuses these same View objects for the whole life
        // of the screen.
        View view = inflater.inflate(R.layout.yindao1_layout, null);
        View view1 = inflater.inflate(R.layout.yindao2_layout, null);
        View view2 = inflater.inflate(R.layout.yindao3_layout, null);
        // List order is page order: indexes 0, 1 and 2 map to the three layouts above and to the
        // position checks in onPageSelected.
        List<View> mListViews = new ArrayList<>();
        mListViews.add(view);
        mListViews.add(view1);
        mListViews.add(view2);
        MyViewPagerAdapter mViewPagerAdapter = new MyViewPagerAdapter(mListViews);
        myViewpage.setAdapter(mViewPagerAdapter);
        myViewpage.setCurrentItem(0);
        myViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected page's indicator gets yd_y2 and the other two get yd_y1; e.g.
                // swiping to page 1 paints v2 with yd_y2 and v1, v3 with yd_y1.
                if (position == 0) {
                    v1.setBackgroundResource(R.drawable.yd_y2);
                    v2.setBackgroundResource(R.drawable.yd_y1);
                    v3.setBackgroundResource(R.drawable.yd_y1);
                } else if (position == 1) {
                    v1.setBackgroundResource(R.drawable.yd_y1);
                    v2.setBackgroundResource(R.drawable.yd_y2);
                    v3.setBackgroundResource(R.drawable.yd_y1);
                } else if (position == 2) {
                    v1.setBackgroundResource(R.drawable.yd_y1);
                    v2.setBackgroundResource(R.drawable.yd_y1);
                    v3.setBackgroundResource(R.drawable.yd_y2);
                    // Selecting page 2 queues a 1500 ms jump to login; swiping back to it queues
                    // another. A jump does nothing once the screen is finishing, so login opens
                    // once, and not at all after Back.
                    new Handler().postDelayed(() -> {
                        if (yindao_Activity.this.isFinishing()) return;
                        loginActivity.launch(yindao_Activity.this);
                        yindao_Activity.this.finish();
                    }, 1500);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void retryStart() {

    }

    @Override
    public void showError(Throwable e, int code) {

    }

    @Override
    protected void onRightClickListener(View view) {

    }

    /**
     * Pager adapter over a fixed list of already-built views; each page object is the View itself,
     * which is why isViewFromObject can compare by identity.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private List<View> mListViews;

        public MyViewPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same instance added in instantiateItem, found by position, so the list
            // must not be reordered while pages are attached.
            container.removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inserted at child index 0; the returned view doubles as the page key checked in
            // isViewFromObject.
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
