/*
 * Shows a commodity's detail page for the "id" and "title" extras. A commodityDetail request fills
 * the top picture, stock and price, then builds two tabs: a GoodDetailFragment given the detail
 * URL and a GoodCommentsFragment given the id, with the review count in the second tab's title.
 * The minus and plus buttons change a quantity counter, stopping at "0" and at the stock text. The
 * buy button passes title, picture, quantity, price and id to GoodBuyActivity.
 */
package com.dorrivik.healthwealthmall.app.ui.shouye;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.adapter.MyFragmentPagerAdapter;
import com.dorrivik.healthwealthmall.app.bean.GoodDetailBean;
import com.dorrivik.healthwealthmall.app.ui.BaseActivity;
import com.dorrivik.healthwealthmall.app.util.ProgressDialogs;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.dorrivik.healthwealthmall.app.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：商品详情
 */

public class GoodInfoActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView txt_title, txt_commodityStock, txt_commodityPrice, txt_num;
    private String id, title;
    private ImageView img_commodityTopPic;
    /**
     * Null until the detail reply arrives; the plus and buy handlers check it, so before then plus
     * has no stock limit and buy opens nothing.
     */
    private GoodDetailBean bean;
    private TextView tv_reduce, tv_plus, tv_buy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_info);

        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        Log.e("id",id);
        Log.e("title",title);
        initTitle(title);
        init();
    }

    private void init() {
        txt_title = findViewById(R.id.txt_title);
        txt_title.setText(title);

        img_commodityTopPic = findViewById(R.id.img_commodityTopPic);
        txt_commodityStock = findViewById(R.id.txt_commodityStock);
        txt_commodityPrice = findViewById(R.id.txt_commodityPrice);

        tv_reduce = findViewById(R.id.tv_reduce);
        tv_reduce.setOnClickListener(this);

        txt_num = findViewById(R.id.txt_num);

        tv_plus = findViewById(R.id.tv_plus);
        tv_plus.setOnClickListener(this);

        tv_buy = findViewById(R.id.tv_buy);
        tv_buy.setOnClickListener(this);

        // The tab and pager views are found before getData, because its reply builds the tabs into
        // them.
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.viewPager);
        getData();
    }

    private void initTab(String url, String num) {
        List<String> tabList = new ArrayList<>();
        tabList.add("商品详情");
        tabList.add("用户评价("+num+")");

        List<Fragment> fragmentList = new ArrayList<>();
        Fragment f1 = new GoodDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        f1.setArguments(bundle);
        fragmentList.add(f1);

        Fragment f2 = new GoodCommentsFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("id", id);
        f2.setArguments(bundle1);
        fragmentList.add(f2);
        if (tabLayout == null) {
            tabLayout = findViewById(R.id.tab);
        }

        // Fragments and titles are passed in matching order: index 0 is the detail page, index 1
        // the reviews.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, tabList);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
    }

    private void getData() {
        ProgressDialogs.showProgressDialog(GoodInfoActivity.this, "");
        // The page is fixed at "1"; later review pages are loaded by GoodCommentsFragment through
        // GoodDetailRequest.
        String json = "{\"cmd\":\"commodityDetail\",\"commodityId\":\"" + id + "\",\"nowPage\":\"1\"}";
        OkHttpUtils.post().url("http://203.0.113.1/service.action?").addParams("json", json).build().execute(new StrCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                bean = new Gson().fromJson(response, GoodDetailBean.class);
                // Tabs are built from every parsed reply, using whatever commodityDetailUrl and
                // totalCount it carries.
                initTab(bean.commodityDetailUrl,bean.totalCount);

                ImageLoader.getInstance().displayImage(bean.commodityTopPic, img_commodityTopPic);

                // The stock and price labels keep their layout text when the field is empty or
                // missing.
                if (!TextUtils.isEmpty(bean.commodityStock)) {
                    txt_commodityStock.setText("库存：" + bean.commodityStock);
                }
                if (!TextUtils.isEmpty(bean.commodityPrice)) {
                    txt_commodityPrice.setText("￥" + bean.commodityPrice);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reduce://减少
                String goodNum = txt_num.getText().toString();
                // The counter is compared as text: "0" blocks a decrease, otherwise it drops by
                // one, e.g. "3" becomes "2".
                if (goodNum.equals("0")) {
                    ToastUtil.showToast("...");
                } else {
                    txt_num.setText(Integer.parseInt(goodNum) - 1 + "");
                }
                break;
            case R.id.tv_plus://增加
                goodNum = txt_num.getText().toString();
                // Plus stops when the counter text equals the stock string, e.g. stock "5" blocks
                // at "5"; the check compares text, not numbers.
                if (bean != null && goodNum.equals(bean.commodityStock)) {
                    ToastUtil.showToast("商品库存不足");
                } else {
                    txt_num.setText(Integer.parseInt(goodNum) + 1 + "");
                }
                break;
            case R.id.tv_buy://立即购买
                // A zero quantity blocks buying; the counter text is passed as "num", which
                // GoodBuyActivity parses to compute the total.
                if (txt_num.getText().toString().equals("0")) {
                    ToastUtil.showToast("您还没有选择商品");
                } else {
                    Bundle bundle = new Bundle();
                    if (bean != null) {
                        bundle.putString("title", bean.commodityTitle);
                        bundle.putString("url", bean.commodityTopPic);
                        bundle.putString("num", txt_num.getText().toString());
                        bundle.putString("price", bean.commodityPrice);
                        bundle.putString("id", id);
                        MyApplication.openActivity(GoodInfoActivity.this, GoodBuyActivity.class, bundle);
                    }
                }
                break;
        }
    }

}
