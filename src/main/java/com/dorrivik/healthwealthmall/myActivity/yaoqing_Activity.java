/*
 * Shows an invitation page for the cached user: a QR code for an invite link that carries the
 * user's phone, plus three actions to copy the phone, share the link or save the page as an image.
 * initView loads the cached user info and closes the screen when there is none. initData then
 * draws the QR code, so it depends on info already being set. Saving hides the action buttons,
 * captures the scroll view's drawing cache and writes that bitmap to the gallery.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.jaeger.library.StatusBarUtil;
import com.king.zxing.util.CodeUtils;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.userinfoBean;
import com.dorrivik.healthwealthmall.util.RAUtils;
import com.dorrivik.healthwealthmall.util.GalleryUtils;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;

public class yaoqing_Activity extends BaseActivity {

    @BindView(R.id.rootview)
    NestedScrollView rootview;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.but1)
    Button but1;
    @BindView(R.id.but2)
    Button but2;
    @BindView(R.id.but3)
    Button but3;

    /**
     * Cached user info read in initView; initData and every click branch use its phone, so it must
     * be non-null after initView.
     */
    userinfoBean info;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, yaoqing_Activity.class));
    }

    @OnClick({R.id.but1, R.id.but2, R.id.but3})
    public void clickView(View v) {
        if (RAUtils.isNotLegal()) {
            return;
        }
        switch (v.getId()) {

            case R.id.but1:
                // Copies the phone number itself, which is the value the invite link uses as
                // inviter.
                Utils.copyContentToClipboard(info.getPhone(), this);
                ToastUtils.showToast(this, "已复制到剪切板");
                break;
            case R.id.but2:
                // Shares the same invite link as the QR code, with the user's name in the title
                // text.
                Utils.shareWeb(this, null, "https://invite.example/register/?inviter=" + info.getPhone(),
                        "好友" + info.getName() + "邀请你使用示例商城", "示例商城APP诚邀您的加入", null);

                break;
            case R.id.but3:
                // The bitmap comes from the root scroll view's drawing cache.
                Bitmap bm = createBitmap();
                GalleryUtils.saveBmp2Gallery(this, bm, "示例商城");
                break;

        }
    }


    /**
     * Hides the three buttons before building the root view's drawing cache, shows them again
     * afterwards and returns the cached bitmap.
     */
    private Bitmap createBitmap() {
        but1.setVisibility(View.GONE);
        but2.setVisibility(View.GONE);
        but3.setVisibility(View.GONE);
        rootview.buildDrawingCache();
        Bitmap bitmap = rootview.getDrawingCache();//测量绘制布局，就可以获得该布局的Bitmap
        but1.setVisibility(View.VISIBLE);
        but2.setVisibility(View.VISIBLE);
        but3.setVisibility(View.VISIBLE);
        return bitmap;
    }


    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void initView() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // Draws the title text in fake bold.
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
        info = cacheUtils.getUserInfoBean();
        // Nothing on this page can be built without cached user info, so the activity closes.
        if (info == null) {
            finish();
            return;
        }
    }

    @Override
    public void initData() {
        // Encodes the invite link with the user's phone as inviter, and sizes the code to 150 dp
        // converted to pixels for this screen.
        Bitmap bitmap = CodeUtils.createQRCode("https://invite.example/register/?inviter=" + info.getPhone(), Utils.dp2px(this, 150.0F));
        img1.setImageBitmap(bitmap);
    }

    @Override
    public void initListener() {


    }


    @Override
    protected void onRightClickListener(View rightView) {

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
    public int getLayoutId() {
        return R.layout.yaoqing_layout;
    }

}
