/*
 * Builds the home screen: a list of goods under a header that holds a rotating banner and four
 * link tiles, all filled from one homePageList request. init inflates the header through
 * setHeaderView and binds the adapter to goodsList. getData later refills goodsList in place, so
 * the adapter sees the new items, and loadData, the BaseFragment hook, starts that request. The
 * parsed reply is kept in bean, which onClick reads to open the matching link tile in
 * webviewActivity. Taps on goods rows open GoodInfoActivity with that item's id and title.
 */
package com.dorrivik.healthwealthmall.app.ui.shouye;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xrecyclerview.XRecyclerView;
import com.google.gson.Gson;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.app.MyApplication;
import com.dorrivik.healthwealthmall.app.adapter.ShouYeAdapter;
import com.dorrivik.healthwealthmall.app.bean.ShouyeBean;
import com.dorrivik.healthwealthmall.app.ui.BaseFragment;
import com.dorrivik.healthwealthmall.myActivity.webviewActivity;
import com.dorrivik.healthwealthmall.app.util.GlideImageLoader;
import com.dorrivik.healthwealthmall.app.util.RecyclerItemTouchListener;
import com.dorrivik.healthwealthmall.app.util.StrCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class ShouYeFragment extends BaseFragment implements View.OnClickListener, OnBannerClickListener {

    private XRecyclerView recyclerView;
    private Banner banner;
    private ShouYeAdapter adapter;
    /**
     * Shared with ShouYeAdapter by reference. It is only cleared and refilled, never replaced, so
     * the adapter always reads the current items.
     */
    private List<ShouyeBean.CommodityList> goodsList = new ArrayList<>();
    private TextView txt_externalWebTitle_1, txt_externalWebTitle_2, txt_externalWebTitle_3, txt_externalWebTitle_4;
    private ImageView img_externalWebIcon_1, img_externalWebIcon_2, img_externalWebIcon_3, img_externalWebIcon_4;
    /**
     * The last parsed home reply. It is assigned before its result code is checked, so it can hold
     * a failed reply, and it is null until the first response arrives.
     */
    private ShouyeBean bean;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_shouye, container, false);
        init(view);
        return view;
    }

    /**
     * Inflates the list header with no parent (null root, attachToRoot false), so its layout
     * params are set by hand to fill the width and wrap the height. It stores the banner and the
     * four title and icon views in fields for getData to fill, and routes taps on all four tile
     * containers to onClick.
     */
    private View setHeaderView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_shouye, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        banner = view.findViewById(R.id.banner);
        // 轮播图的点击事件
        banner.setOnBannerClickListener(this);
        banner.setIndicatorGravity(7);

        txt_externalWebTitle_1= view.findViewById(R.id.txt_externalWebTitle_1);
        txt_externalWebTitle_2= view.findViewById(R.id.txt_externalWebTitle_2);
        txt_externalWebTitle_3= view.findViewById(R.id.txt_externalWebTitle_3);
        txt_externalWebTitle_4= view.findViewById(R.id.txt_externalWebTitle_4);
        img_externalWebIcon_1= view.findViewById(R.id.img_externalWebIcon_1);
        img_externalWebIcon_2= view.findViewById(R.id.img_externalWebIcon_2);
        img_externalWebIcon_3= view.findViewById(R.id.img_externalWebIcon_3);
        img_externalWebIcon_4= view.findViewById(R.id.img_externalWebIcon_4);

        LinearLayout ll_externalWeb_1 = view.findViewById(R.id.ll_externalWeb_1);
        LinearLayout ll_externalWeb_2 = view.findViewById(R.id.ll_externalWeb_2);
        LinearLayout ll_externalWeb_3 = view.findViewById(R.id.ll_externalWeb_3);
        LinearLayout ll_externalWeb_4 = view.findViewById(R.id.ll_externalWeb_4);

        ll_externalWeb_1.setOnClickListener(this);
        ll_externalWeb_2.setOnClickListener(this);
        ll_externalWeb_3.setOnClickListener(this);
        ll_externalWeb_4.setOnClickListener(this);
        return view;
    }

    /**
     * Must run before any response is handled, because it creates the header views and the adapter
     * that the response handler writes to. Pull-to-refresh and load-more are both switched off, so
     * the list shows only what the single homePageList request returns.
     */
    private void init(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.addHeaderView(setHeaderView());
        adapter=new ShouYeAdapter(getActivity(),goodsList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The code treats adapter positions 0 and 1 as header rows and maps position 2 to
                // goodsList index 0. For example, a tap on position 5 opens goodsList.get(3),
                // while taps on positions 0 or 1 give a negative index and are ignored.
                int position=vh.getAdapterPosition()-2;
                if(position>=0){
                    Bundle bundle=new Bundle();
                    bundle.putString("id",goodsList.get(position).commodityId);
                    bundle.putString("title",goodsList.get(position).commodityTitle);
                    MyApplication.openActivity(getActivity(),GoodInfoActivity.class,bundle);
                }
            }
        });

    }

    /**
     * Posts the fixed homePageList command as the json form field. When result is "0" it fills the
     * banner, the four tiles and the goods list; any other result leaves the screen as it was.
     */
    private void getData() {
        String json = null;
        try {
            /*首页接口*/
            json = "{\"cmd\":\"homePageList\"}";
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .post()
                .url("http://203.0.113.1/service.action?")
                .addParams("json", json)
                .build()
                .execute(new StrCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        try {
                            bean = new Gson().fromJson(response, ShouyeBean.class);
                            if(bean.result.equals("0")){

                                if(bean.rotatePic != null){
                                    banner.setImages(bean.rotatePic)
                                            .setImageLoader(new GlideImageLoader())
                                            .start();
                                }
                                // These lines read indexes 0 to 3 of externalWeb, so the reply
                                // needs at least four entries. A shorter or null list throws, the
                                // catch below swallows it, and the goods list is then left
                                // unchanged.
                                txt_externalWebTitle_1.setText(bean.externalWeb.get(0).externalWebTitle);
                                txt_externalWebTitle_2.setText(bean.externalWeb.get(1).externalWebTitle);
                                txt_externalWebTitle_3.setText(bean.externalWeb.get(2).externalWebTitle);
                                txt_externalWebTitle_4.setText(bean.externalWeb.get(3).externalWebTitle);
                                ImageLoader.getInstance().displayImage(bean.externalWeb.get(0).externalWebIcon,img_externalWebIcon_1);
                                ImageLoader.getInstance().displayImage(bean.externalWeb.get(1).externalWebIcon,img_externalWebIcon_2);
                                ImageLoader.getInstance().displayImage(bean.externalWeb.get(2).externalWebIcon,img_externalWebIcon_3);
                                ImageLoader.getInstance().displayImage(bean.externalWeb.get(3).externalWebIcon,img_externalWebIcon_4);

                                // Clearing and refilling the existing list and then notifying
                                // keeps the adapter bound to the same list. A null commodityList
                                // keeps whatever goods are already shown.
                                if(bean.commodityList != null){
                                    goodsList.clear();
                                    goodsList.addAll(bean.commodityList);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void loadData() {
        getData();
    }

    @Override
    public void OnBannerClick(int position) {

    }


    @Override
    public void onClick(View v) {
        // 数据未加载时不响应点击
        if (bean == null || bean.externalWeb == null) {
            return;
        }
        // Each tile maps to the same externalWeb slot that getData used for its title and icon.
        // Its flag string is the slot number, 1 to 4, sent together with that entry's title and
        // url.
        switch (v.getId()){
            case R.id.ll_externalWeb_1:
                Bundle bundle=new Bundle();
                bundle.putString("flag","1");
                bundle.putString("title",bean.externalWeb.get(0).externalWebTitle);
                bundle.putString("url",bean.externalWeb.get(0).externalWebUrl);
                MyApplication.openActivity(getActivity(), webviewActivity.class,bundle);
                break;
            case R.id.ll_externalWeb_2:
                Bundle bundle2=new Bundle();
                bundle2.putString("flag","2");
                bundle2.putString("title",bean.externalWeb.get(1).externalWebTitle);
                bundle2.putString("url",bean.externalWeb.get(1).externalWebUrl);
                MyApplication.openActivity(getActivity(), webviewActivity.class,bundle2);
                break;
            case R.id.ll_externalWeb_3:
                Bundle bundle3=new Bundle();
                bundle3.putString("flag","3");
                bundle3.putString("title",bean.externalWeb.get(2).externalWebTitle);
                bundle3.putString("url",bean.externalWeb.get(2).externalWebUrl);
                MyApplication.openActivity(getActivity(), webviewActivity.class,bundle3);
                break;
            case R.id.ll_externalWeb_4:
                Bundle bundle4=new Bundle();
                bundle4.putString("flag","4");
                bundle4.putString("title",bean.externalWeb.get(3).externalWebTitle);
                bundle4.putString("url",bean.externalWeb.get(3).externalWebUrl);
                MyApplication.openActivity(getActivity(), webviewActivity.class,bundle4);
                break;
        }
    }

}
