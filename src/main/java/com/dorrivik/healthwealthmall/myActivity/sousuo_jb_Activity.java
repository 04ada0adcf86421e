/*
 * Runs a search screen for jianbao list entries, with a history grid above a results list. Its
 * history is kept apart from the product search through addSearch2, getSearch2 and clearSearch2. A
 * submitted query is stored and passed to postData, which asks the presenter for "jianbaoList" and
 * names hylistRe as the handler that fills the list. Tapping a history entry resubmits it through
 * the SearchView. Tapping a result opens jianbaoxiangqing_Activity. initView needs the bound view
 * fields set before it runs.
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
import com.dorrivik.healthwealthmall.myAdapter.jianbao_Adapter;
import com.dorrivik.healthwealthmall.myAdapter.sousuo_adapter;
import com.dorrivik.healthwealthmall.myBean.BaseListBean;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.jianbaoListBean;
import com.dorrivik.healthwealthmall.myView.NormalLvLoadingView;
import com.dorrivik.healthwealthmall.util.RAUtils;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;

import java.util.Map;

public class sousuo_jb_Activity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.lishi_recycle)
    RecyclerView lishi_recycle;

    @BindView(R.id.searchinput)
    SearchView searchinput;
    @BindView(R.id.dell)
    LinearLayout dell;
    sousuo_adapter adapter1;
    jianbao_Adapter adapter;
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    @BindView(R.id.search_line)
    LinearLayout search_line;
    @BindView(R.id.no_loading_lay)
    public NormalLvLoadingView mLoadingLay;
    @BindView(R.id.text2)
    TextView text2;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, sousuo_jb_Activity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.sousuo_jb_layout;
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void initView() {
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
        // The SearchView's text field is found by its framework id name, so its text size can be
        // set to 13sp.
        int id = searchinput.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = searchinput.findViewById(id);
        // If that child is not found, the size is left at its default.
        if (textView!=null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        }
        //去掉EditText下划线
        int plate = searchinput.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlate = searchinput.findViewById(plate);
        // If the plate is not found, its background is left as is.
        if (searchPlate!=null) {
            searchPlate.setBackground(null);
        }
        searchinput.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Blank input shows the "please enter search content" toast and is neither stored
                // nor searched.
                if (TextUtils.isEmpty(query)){
                    ToastUtils.showToast(sousuo_jb_Activity.this,"请输入搜索内容");
                }else {
                    // The term goes into the second history store, which the product search screen
                    // does not read.
                    cacheUtils.addSearch2(query);
                    postData(query);
                }
                // Returning false leaves the SearchView free to run its default submit action too.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The history panel is visible only while the query text is empty.
                if (TextUtils.isEmpty(newText)){
                    search_line.setVisibility(LinearLayout.VISIBLE);
                }else {
                    search_line.setVisibility(LinearLayout.GONE);
                }
                return false;
            }
        });
        lishi_recycle.setLayoutManager(new GridLayoutManager(this, 3));
        // The grid is filled from the second history store, laid out three terms to a row.
        adapter1 = new sousuo_adapter(cacheUtils.getSearch2());
        // With no stored terms, the heading and panel start hidden. With one or more, both show.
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
        // The list starts with no data. hylistRe fills it, and this activity is passed to the
        // adapter.
        adapter = new jianbao_Adapter(null,this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jianbaoListBean bean=(jianbaoListBean) adapter.getItem(position);
                // A null item is skipped. Otherwise the entry's id opens the detail screen.
                if (bean!=null){
                    jianbaoxiangqing_Activity.launch(sousuo_jb_Activity.this,bean.getId());
                }
            }
        });
        myrecycle.setAdapter(adapter);
        // The "no data" tip shows until the first search returns entries.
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
        // Submitting the tapped term, for example "jade", runs onQueryTextSubmit. That stores
        // "jade" through addSearch2 again and calls postData("jade").
        String name=(String) adapter.getData().get(position);
        searchinput.setQuery(name, true);
    }

    @Override
    protected void onRightClickListener(View v) {

    }

    @OnClick(R.id.dell)
    public void clickView(View view){
        // If RAUtils.isNotLegal() is true, the click is dropped.
        if (RAUtils.isNotLegal()){
            return;
        }
        if (view.getId() == R.id.dell) {
            // Clears only the second history store, its grid and its heading.
            cacheUtils.clearSearch2();
            // null empties the grid so it matches the cleared store.
            adapter1.setNewData(null);
            search_line.setVisibility(LinearLayout.GONE);
            text2.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the product search, this request sends no uid or type. It only asks for page 1 with
     * up to 100 entries for the key.
     */
    public void postData(String key) {
        Map<String, String> map = Utils.getmp("nowPage","1"
                ,"key",key
                ,"pageCount","100");
        // The last argument matches the name of hylistRe below, which takes the response.
        mPresenter.urldata(new BaseObjectBean<Object>(),"jianbaoList", map,"hylistRe");
    }

    public void hylistRe(BaseObjectBean<BaseListBean<jianbaoListBean>> object) {
        // Each response replaces the list instead of appending to it.
        adapter.setNewData(object.getData().getList());
        // Zero entries bring back the "no data" tip. Any entry hides it.
        if (adapter.getItemCount()==0){
            mLoadingLay.showLvNullTips(false, true);
            mLoadingLay.setNullTipsString("无数据");
        }else {
            mLoadingLay.showLvNullTips(false, false);
        }
    }
}
