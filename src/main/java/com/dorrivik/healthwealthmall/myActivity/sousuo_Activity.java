/*
 * Runs a product search screen with a history grid above a results list. The submitted text is
 * checked, stored with cacheUtils.addSearch and passed to postData. postData asks the presenter
 * for "shangpinlist" and names hylistRe as the handler that fills the results. Tapping a history
 * entry puts it back into the SearchView and submits it, which runs the same path again. The clear
 * button empties the stored history and hides its panel. initView reads the bound view fields, so
 * they must be bound before it runs.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.bar.TitleBar;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.lixin.commonlibrary.utils.SpaceItemDecoration;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myAdapter.sousuoGoodsAdapter;
import com.dorrivik.healthwealthmall.myAdapter.sousuo_adapter;
import com.dorrivik.healthwealthmall.myBean.BaseListBean;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.goodsBean;
import com.dorrivik.healthwealthmall.myView.NormalLvLoadingView;
import com.dorrivik.healthwealthmall.util.RAUtils;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;

import java.util.Map;

public class sousuo_Activity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.lishi_recycle)
    RecyclerView lishi_recycle;

    @BindView(R.id.searchinput)
    SearchView searchinput;
    @BindView(R.id.dell)
    LinearLayout dell;
    sousuo_adapter adapter1;
    sousuoGoodsAdapter adapter;
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    @BindView(R.id.search_line)
    LinearLayout search_line;
    @BindView(R.id.no_loading_lay)
    public NormalLvLoadingView mLoadingLay;
    @BindView(R.id.text2)
    TextView text2;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, sousuo_Activity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sousuo_layout;
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void initView() {
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
        // The text field inside the SearchView is found by its framework id name, so its text size
        // can be set to 13sp.
        int id = searchinput.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = searchinput.findViewById(id);
        // If no such child is found, the size change is skipped and the default size stays.
        if (textView!=null){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }
        //去掉EditText下划线
        int plate = searchinput.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlate = searchinput.findViewById(plate);
        // The same guard applies to the plate: if it is missing, its background is left alone.
        if (searchPlate!=null){
            searchPlate.setBackground(null);
        }
        searchinput.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit only shows the "please enter search content" toast, so nothing
                // is stored or requested.
                if (TextUtils.isEmpty(query)){
                    ToastUtils.showToast(sousuo_Activity.this,"请输入搜索内容");
                }else {
                    cacheUtils.addSearch(query);
                    postData(query);
                }
                // Returning false lets the SearchView still run its own default submit action
                // after this listener.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The history panel shows only while the box is empty. Typing one character hides
                // it, and clearing the text shows it again, even when no history is stored.
                if (TextUtils.isEmpty(newText)){
                    search_line.setVisibility(LinearLayout.VISIBLE);
                }else {
                    search_line.setVisibility(LinearLayout.GONE);
                }
                return false;
            }
        });
        // The stored search terms are laid out three to a row.
        lishi_recycle.setLayoutManager(new GridLayoutManager(this, 3));
        adapter1 = new sousuo_adapter(cacheUtils.getSearch());
        // The heading and panel show only when the stored history has at least one term. With zero
        // terms both start hidden.
        if (adapter1.getItemCount()>0){
            text2.setVisibility(View.VISIBLE);
            search_line.setVisibility(LinearLayout.VISIBLE);
        }else {
            search_line.setVisibility(LinearLayout.GONE);
            text2.setVisibility(View.GONE);
        }
        lishi_recycle.setAdapter(adapter1);
        adapter1.setOnItemClickListener(this);
        myrecycle.addItemDecoration(
                new SpaceItemDecoration(0, 0));
        myrecycle.setLayoutManager(new LinearLayoutManager(this));
        // The results adapter starts with no data. Only hylistRe fills it.
        adapter = new sousuoGoodsAdapter(null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goodsBean bean=(goodsBean) adapter.getItem(position);
                // A null item is ignored. Otherwise the product detail screen opens with the
                // item's id.
                if (bean!=null){
                    shangpinxiangxi_Activity.launch(sousuo_Activity.this,bean.getId());
                }
            }
        });
        myrecycle.setAdapter(adapter);
        // The "no data" tip is visible from the start, before any search has run.
        mLoadingLay.showLvNullTips(false, true);
        mLoadingLay.setNullTipsString("无数据");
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
    public void showError(Throwable e, int errorCode) {
        handleThrowable(e);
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // setQuery with submit true fires onQueryTextSubmit. Tapping the entry "tea" therefore
        // stores "tea" through addSearch again and runs postData("tea").
        String name=(String) adapter.getData().get(position);
        searchinput.setQuery(name, true);
    }

    @Override
    protected void onRightClickListener(View v) {

    }

    @OnClick(R.id.dell)
    public void clickView(View view){
        // When RAUtils.isNotLegal() is true, the click is ignored before the id is checked.
        if (RAUtils.isNotLegal()){
            return;
        }
        if (view.getId() == R.id.dell) {
            // Clears the stored history, its grid and its heading.
            cacheUtils.clearSearch();
            // Passing null empties the grid on screen to match the cleared store.
            adapter1.setNewData(null);
            search_line.setVisibility(LinearLayout.GONE);
            text2.setVisibility(View.GONE);
        }
    }

    /**
     * The request always asks for page 1 with a page size of 100, so at most one page of matches
     * is requested. The uid comes from cacheUtils.getUid.
     */
    public void postData(String key) {
        Map<String, String> map = Utils.getmp("uid", cacheUtils.getUid()
                ,"type","9"
                ,"nowPage","1"
                ,"key",key
                ,"pageCount","100");
        // The last argument matches the name of hylistRe below, the method that takes the
        // response.
        mPresenter.urldata(new BaseObjectBean<Object>(),"shangpinlist", map,"hylistRe");
    }

    public void hylistRe(BaseObjectBean<BaseListBean<goodsBean>> object) {
        // Each response replaces the whole list rather than adding to it.
        adapter.setNewData(object.getData().getList());
        // An empty result shows the "no data" tip. Any item hides it.
        if (adapter.getItemCount()==0){
            mLoadingLay.showLvNullTips(false, true);
            mLoadingLay.setNullTipsString("无数据");
        }else {
            mLoadingLay.showLvNullTips(false, false);
        }
    }
}
