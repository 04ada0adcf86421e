/*
 * Lets the user write text and attach up to nine pictures for the order id passed to launch, then
 * posts both through the presenter. Each batch of picked pictures is uploaded as soon as the
 * picker returns. Two lists are shared state: selectList holds what the grid shows, and upImgList
 * collects the returned URLs in arrival order. If an upload fails, showError reads the batch size
 * out of the error code and removes that batch from the end of selectList. Submitting only
 * succeeds once text is present and at least one URL has come back.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.lixin.commonlibrary.base.BaseResponse;
import com.lixin.commonlibrary.utils.DialogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.myAdapter.FullyGridLayoutManager;
import com.dorrivik.healthwealthmall.myAdapter.GridImageAdapter;
import com.dorrivik.healthwealthmall.myAdapter.GridSpacingItemNotBothDecoration;
import com.dorrivik.healthwealthmall.myBean.files_return_Bean;
import com.dorrivik.healthwealthmall.util.GlideEngine;
import com.dorrivik.healthwealthmall.util.RAUtils;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class pingjia_add_Activity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.myrecycle1)
    RecyclerView myrecycle1;
    @BindView(R.id.ed1)
    EditText ed1;
    @BindView(R.id.but1)
    Button but1;
    private GridImageAdapter adapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<String> upImgList = new ArrayList<>();

    /**
     * This is the order id read from the intent in initView and sent as orderId. The screen closes
     * itself when the id is missing or empty.
     */
    String id;

    public static void launch(Context con, String id) {
        Intent it = new Intent(con, pingjia_add_Activity.class);
        it.putExtra("id", id);
        con.startActivity(it);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pingjia_layout;
    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.but1})
    public void clickView(View v) {
        if (RAUtils.isNotLegal()) return;

        switch (v.getId()) {
            case R.id.but1: {
                if (TextUtils.isEmpty(ed1.getText())) {
                    ToastUtils.showToast(this, "请输入评价内容");
                    return;
                }
                // This checks uploaded URLs, not picked pictures. Pictures whose upload has not
                // yet returned do not count, so picking three images and tapping submit at once
                // still shows this toast.
                if(upImgList.size()==0){
                    ToastUtils.showToast(this, "请上传图片");
                    return;
                }
                // Each URL is followed by '|', and the substring then drops the trailing one. For
                // example, ["a","b"] becomes "a|b|" and is sent as "a|b". The empty check above
                // guarantees there is at least one character to drop.
                StringBuffer sp=new StringBuffer();
                for(String s:upImgList){
                    sp.append(s);
                    sp.append("|");
                }

                HashMap<String, String> params = Utils.getmp(
                        "uid", cacheUtils.getUid(),
                        "orderId", id,
                        "content", ed1.getText().toString(),
                        "pic", sp.substring(0,sp.length()-1)
                );
                // The last string names the success handler, tjRe below.
                mPresenter.urldata(new BaseResponse(), "pingjia_add", params, "tjRe");

            }
            break;
        }
    }


    public void tjRe(BaseResponse response) {
        ToastUtils.showToast(this, "提交成功");
        finish();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // The id is read before any view setup. When it is missing, the activity finishes and
        // returns so that none of the grid or listeners are created.
        id=getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            finish();
            return;
        }

        titlebar.getTitleView().getPaint().setFakeBoldText(true);

        // The grid has three columns and matches the three-column spacing decoration on the next
        // line.
        myrecycle1.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        myrecycle1.addItemDecoration(new GridSpacingItemNotBothDecoration(3, ScreenUtils.dip2px(this, 6), true, false));
        adapter = new GridImageAdapter(this, onAddPicClickListener);

        adapter.setList(selectList);
        // The cap of nine matches the 9 - selectList.size() limit that the picker receives, so the
        // grid and the picker agree on the total.
        adapter.setSelectMax(9);
        myrecycle1.setAdapter(adapter);

        adapter.setOnItemDeleteClickListener(new GridImageAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClick(int position) {
                // upImgList holds the uploaded URLs in the same order as selectList; a picture
                // whose upload has not returned has no URL there yet.
                if (position < upImgList.size()) {
                    upImgList.remove(position);
                }
            }
        });

        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
                                           @Override
                                           public void onItemClick(int position, View v) {
                                               // The preview opens at the tapped position over the
                                               // full selectList, including pictures whose upload
                                               // is still pending.
                                               PictureSelector.create(pingjia_add_Activity.this)
                                                       .themeStyle(R.style.picture_default_style)
                                                       .isNotPreviewDownload(true)
                                                       .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);
                                           }
                                       }
        );

    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(pingjia_add_Activity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .maxSelectNum((9 - selectList.size()))
                    .isCompress(true)
                    .forResult(188);
        }
    };

    @Override
    protected void onRightClickListener(View view) {

    }

    @Override
    protected void retryStart() {

    }

    /**
     * An error code above 10 marks a failed picture upload, and it encodes the batch size plus 10,
     * as set in onActivityResult. For example, a failed batch of three arrives as 13, and the last
     * three entries of selectList are removed. Codes of 10 or less only report the error.
     */
    @Override
    public void showError(Throwable e, int errorCode) {
        handleThrowable(e);
        if (errorCode > 10) {
            for (int i = 0; i < errorCode - 10; i++) {
                // This assumes the failed batch is still the newest entries in selectList, because
                // nothing else is appended between picking and the upload's reply.
                selectList.remove(selectList.size() - 1);
            }
            adapter.notifyDataSetChanged();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker result is ignored, so selectList stays unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);

                    if (result.size() > 0) {
                        List<String> flist = new ArrayList<>();
                        for (LocalMedia m : result) {
                            // The compressed path is uploaded because the picker was opened with
                            // compression enabled.
                            flist.add(m.getCompressPath());
                        }
                        // result.size() + 10 is the code that showError gets back on failure,
                        // which lets it remove exactly this batch. "imgs1Re" names the handler
                        // that receives the URLs.
                        mPresenter.uploadfiles(flist, "imgs1Re",true,result.size() + 10);
                        // The pictures are shown right away, before the upload returns. Their URLs
                        // reach upImgList later through imgs1Re.
                        selectList.addAll(result);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    public void imgs1Re(files_return_Bean bean) {
        // The server returns several URLs joined by '|'. The pipe is escaped because split takes a
        // regular expression, and an unescaped '|' would split between every character.
        upImgList.addAll(Arrays.asList(bean.getUrl().split("\\|")));
    }
}
