/*
 * Shows HTML in a WebView from one of three sources, chosen by which launch method was used: a
 * URL, an inline content string, or a document fetched from the server by type. initView reads the
 * extras; when no type was given it loads the url or content directly, or closes the screen if
 * both are empty. When a type was given, initView loads nothing and initData sends "xieyi"; daRe
 * then sets the title and loads the returned detail. The loading dialog shown at the end of
 * initView is hidden in onPageFinished, and any error closes the screen.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.BaseObjectBean;
import com.dorrivik.healthwealthmall.myBean.xieyiBean;
import com.dorrivik.healthwealthmall.utils.HtmlUtils;
import com.dorrivik.healthwealthmall.utils.Utils;

public class webviewActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Set only through launch.
     */
    private String url;
    private String title;
    /**
     * Set only through the three-argument launchcon; when present it takes priority over url.
     */
    private String content;
    /**
     * -1 when no type was passed, which selects the url/content path.
     */
    int type;

    /**
     * Opens a page by URL and puts the title in the title bar.
     */
    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, webviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Shows an HTML string instead of a URL.
     */
    public static void launchcon(Context context, String title, String content) {
        Intent intent = new Intent(context, webviewActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Fetches the document for this type from the server; its title comes from the response.
     */
    public static void launchcon(Context context, int type) {
        Intent intent = new Intent(context, webviewActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        type = getIntent().getIntExtra("type", -1);
        if (type < 0) {
            //如果type<0
            if (TextUtils.isEmpty(url) && TextUtils.isEmpty(content)) {
                // With neither url nor content there is nothing to show, so the screen closes
                // before the client and loading dialog are set up.
                finish();
                return;
            }
            // Without a title extra, the title bar keeps the layout's default.
            if (!TextUtils.isEmpty(title)) {
                titlebar.setTitle(title);
            }
            if (TextUtils.isEmpty(content)) {
                webview.loadUrl(url);

            } else {
                // Content passes through HtmlUtils.getNewContent and is loaded as UTF-8 HTML.
                webview.loadData(HtmlUtils.getNewContent(content), "text/html", "UTF-8");
            }

        }

        webview.setWebViewClient(new WebViewClient() {
            // 当加载的网页需要跳转时回调，返回true表示由应用程序接管控制网页加载，返回false表示不接管。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // http and https links are loaded in this same WebView; any other scheme
                    // returns true without loading, so the page stays put; if the check throws,
                    // false lets the WebView handle it.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                        return true;
                    }

                } catch (Exception e) {
                    return false;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the dialog shown at the end of initView.
                DialogUtils.getInstance().hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }


        });
        WebSettings settings = webview.getSettings();
        //优先使用缓存（即使已过期），缓存不存在时才从网络获取。
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //设置允许运行js本地调用
        settings.setJavaScriptEnabled(true);
        //打开本地缓存提供JS操作
        settings.setDomStorageEnabled(true);
        // Stays up until a page finishes, dismissLoading runs or the screen closes.
        DialogUtils.getInstance().showLoading(this);

    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.webview_layout;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Only the type path fetches here, since initView loaded nothing in that case.
        if (type >= 0) {
            mPresenter.urldata(new BaseObjectBean<xieyiBean>(), "xieyi", Utils.getmp("type", "" + type), "daRe");
        }
    }

    public void daRe(BaseObjectBean<xieyiBean> bean) {
        titlebar.setTitle(bean.getData().getTitle());
        // The detail is loaded the same way as inline content in initView.
        webview.loadData(HtmlUtils.getNewContent(bean.getData().getDetail()), "text/html", "UTF-8");
    }

    @Override
    protected void retryStart() {

    }

    @Override
    public void showError(Throwable e, int what) {
        handleThrowable(e);
        // Any error closes the screen, so it never stays open blank.
        finish();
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
    protected void onRightClickListener(View view) {

    }
}
