/*
 * Shows the detail of one record fetched by id: its HTML content in a WebView, a grid built from
 * its pic field and a grid built from its video field. launch passes the id as an extra; initView
 * closes the screen if it is missing, then sets up the WebView and the grid spacing. initData asks
 * for the detail and daRe fills the views and keeps the bean. The title bar's right action shares
 * a link built from that bean's id, title and content.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.lixin.commonlibrary.utils.SpaceItemDecoration;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myAdapter.yingshiAdapter;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.jianbaoListBean;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.HtmlUtils;
import com.dorrivik.healthwealthmall.utils.Utils;

import java.util.Arrays;

public class jianbaoxiangqing_Activity extends BaseActivity {
    public static void launch(Context context, String id){
        Intent intent = new Intent(context,jianbaoxiangqing_Activity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jianbaoxiangqing_layout;
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void initView() {
        // A missing or empty id closes the screen.
        id = getIntent().getStringExtra("id");
        if(TextUtils.isEmpty(id)){
            finish();
            return;
        }
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Link targets are loaded in this same WebView.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the shared loading dialog, the same one dismissLoading hides.
                DialogUtils.getInstance().hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any page load error shows a toast and closes the screen.
                ToastUtils.showToast(jianbaoxiangqing_Activity.this,"加载失败");
                finish();
            }
        });
        WebSettings settings = webview.getSettings();
        //1、制定缓存策略
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //设置支持js
        settings.setJavaScriptEnabled(true);
        //2、开启dom缓存
        settings.setDomStorageEnabled(true);
        // Five dp of spacing both ways between grid cells; added only once here, since item
        // decorations stack if added again.
        myrecycle.addItemDecoration(new SpaceItemDecoration(Utils.dp2px(this,5),Utils.dp2px(this,5)));
        myrecycle2.addItemDecoration(new SpaceItemDecoration(Utils.dp2px(this,5),Utils.dp2px(this,5)));
    }
    String id;
    @Override
    public void initData() {
        // Requests the detail by id, naming daRe as the handler for the reply.
        mPresenter.urldata(new BaseObjectBean(), "jianbaoxiangxi", Utils.getmp("id",id),"daRe",true,1);
    }

    @Override
    public void initListener() {

    }

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.myrecycle)
    RecyclerView myrecycle;
    @BindView(R.id.myrecycle2)
    RecyclerView myrecycle2;

    /**
     * Last loaded detail; it stays null until daRe runs, which keeps sharing off until then.
     */
    jianbaoListBean bean;
    public void daRe(BaseObjectBean<jianbaoListBean> bean){

        this.bean = bean.getData();
        // The content goes through HtmlUtils before being loaded as UTF-8 HTML.
        webview.loadData(HtmlUtils.getNewContent(bean.getData().getContent()), "text/html", "UTF-8");
        if(!TextUtils.isEmpty(bean.getData().getPic())){
            // Splits on a literal bar, escaped because split takes a regex: 'a.jpg|b.jpg|c.jpg'
            // gives three paths and a three-column grid, 'a.jpg|b.jpg' gives two columns, and a
            // value of only bars such as '||' splits to an empty array and hides the grid.
            if(bean.getData().getPic().split("\\|").length>0){
                String[] pics = bean.getData().getPic().split("\\|");
                if(pics.length>2){
                    myrecycle.setLayoutManager(new GridLayoutManager(this,3));
                }else {
                    myrecycle.setLayoutManager(new GridLayoutManager(this,2));
                }
                yingshiAdapter adapter = new yingshiAdapter(Arrays.asList(pics),this);
                myrecycle.setAdapter(adapter);
            }else {
                myrecycle.setVisibility(View.GONE);
            }
        }else {
            myrecycle.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(bean.getData().getVideo())){
            myrecycle2.setLayoutManager(new GridLayoutManager(this,2));
            // The whole video value is one list item and is not split, so this grid holds a single
            // entry.
            yingshiAdapter adapter = new yingshiAdapter(Arrays.asList(bean.getData().getVideo()),this);
            myrecycle2.setAdapter(adapter);

        }else {
            myrecycle2.setVisibility(View.GONE);
        }

    }
    @Override
    protected void onRightClickListener(View v) {
        // Sharing does nothing until the detail has loaded.
        if(bean!=null)
        Utils.shareWeb(this,null,"https://share.example/details/?id="+bean.getId(),bean.getTitle(),bean.getContent(),null);
    }

    @Override
    protected void retryStart() {

    }
    @Override
    public void showError(Throwable e, int errCode) {
        handleThrowable(e);
        // errCode 1 closes the screen; other codes only report the error.
        if(errCode==1){
            finish();
        }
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
}
