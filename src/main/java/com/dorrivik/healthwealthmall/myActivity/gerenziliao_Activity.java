/*
 * Lets the user edit their cached nickname and avatar. initView fills the form from the cached
 * user info and closes the screen if none is cached. Tapping line1 opens a single-image gallery
 * picker with a 400 by 400 circular crop; onActivityResult shows the chosen image and starts an
 * upload, and uploadRe stores the url the server returns. Tapping but1 checks url and the
 * nickname, then sends both with the uid; on success daRe updates and saves the cache, broadcasts
 * the new values and closes.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.lixin.commonlibrary.base.BaseResponse;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myBean.files_return_Bean;
import com.dorrivik.healthwealthmall.myBean.userinfoBean;
import com.dorrivik.healthwealthmall.util.GlideEngine;
import com.dorrivik.healthwealthmall.util.GlideUtils;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;

import java.util.List;

public class gerenziliao_Activity extends BaseActivity {
    /**
     * Starts the screen with no extras; everything it shows comes from the cache.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context,gerenziliao_Activity.class);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.gerenziliao_layout;
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void initView() {
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
        // Without cached info there is nothing to edit, so the screen closes before any field is
        // read.
        info = cacheUtils.getUserInfoBean();
        if(info==null){
            finish();
            return;
        }
        GlideUtils.loaderCircle(info.getIcon(),img1,R.mipmap.icon);
        ed1.setText(info.getName());
        // Seeding url with the current icon lets the user change only the name without picking a
        // new image.
        url = info.getIcon();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.ed1)
    EditText ed1;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.but1)
    Button but1;

    userinfoBean info;

    @Override
    protected void onRightClickListener(View v) {

    }

    @Override
    protected void retryStart() {

    }
    /**
     * Server url of the avatar to submit: it starts as the cached icon and changes only when
     * uploadRe runs, not when a picture is merely chosen.
     */
    String url;
    @OnClick({R.id.but1,R.id.line1})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.line1://图片选择
                // Request code 10010 must match the case in onActivityResult, or the pick result
                // is dropped.
                PictureSelector.create(gerenziliao_Activity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .isCompress(true)
                        .isAndroidQTransform(false)
                        .isEnableCrop(true)//开启裁剪
                        .circleDimmedLayer(true)//圆形遮罩
                        .cropImageWideHigh(400,400)
                        .forResult(10010);
                break;
            case R.id.but1://修改提交
                // Until uploadRe runs after a new pick, url still holds the earlier icon, and that
                // is what submit sends.
                if(TextUtils.isEmpty(url)){
                    ToastUtils.showToast(this,"请上传头像");
                    return;
                }
                if(TextUtils.isEmpty(ed1.getText())){
                    ToastUtils.showToast(this,"请填写昵称");
                    return;
                }
                // Sends uid, icon url and name as key-value pairs, with daRe named as the handler
                // for the reply.
                mPresenter.urldata(new BaseResponse(), "updatainfo", Utils.getmp("uid",cacheUtils.getUid(),"icon",url,"name",ed1.getText().toString()),"daRe");
                break;
        }
    }
    public void daRe(BaseResponse bean){
        ToastUtils.showToast(this,"修改成功！");
        // Updates the cached bean in place and saves it, so screens that read the cache later see
        // the new values.
        info.setName(ed1.getText().toString());
        info.setIcon(url);
        cacheUtils.saveUserInfoBean(info);
        // The 我的 tab shows the new name and avatar.
        sendBroadcast(new Intent("NAME").putExtra("name", ed1.getText().toString()));
        sendBroadcast(new Intent("ICON").putExtra("url", url));
        finish();
    }
    @Override
    public void showError(Throwable e, int errCode) {
        handleThrowable(e);
        // errCode -1 closes the screen; errCode 1 redraws the cached avatar over the local
        // preview; other codes only report the error.
        if(errCode == -1){
            finish();
        }else if(errCode==1){
            GlideUtils.loaderCircle(info.getIcon(),img1,R.mipmap.icon);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Shows the shared loading dialog from the DialogUtils singleton; dismissLoading hides
        // that same dialog.
        DialogUtils.getInstance().showLoading(this);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        DialogUtils.getInstance().hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored and leaves both url and the preview unchanged.
        if(resultCode==RESULT_OK){
            switch (requestCode) {
                case 10010:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    String path;
                    // Only the first item is read because the picker runs in single mode; a
                    // cropped image uses its crop path, otherwise the compressed path.
                    if (selectList.get(0).isCut()) {
                        path = selectList.get(0).getCutPath();
                    } else {
                        path = selectList.get(0).getCompressPath();
                    }
                    //上传图片
                    mPresenter.uploadfile(path, "uploadRe",true,1);
                    // The local file is shown at once, before the upload finishes.
                    GlideUtils.loaderCircle(path,img1,R.mipmap.icon);
                    break;
            }
        }
    }

    public void uploadRe(files_return_Bean bean){
        // The only place url takes an uploaded image's address.
        url = bean.getUrl();
    }
}
