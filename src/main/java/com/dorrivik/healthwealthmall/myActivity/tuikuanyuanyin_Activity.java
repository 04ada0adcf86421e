/*
 * Lets the user refund an order by picking a reason, optionally adding text and up to nine images,
 * and submitting. initView reads orderId from the intent and closes the screen if it is empty;
 * otherwise it sets up the reason list and the image grid. Images picked in the gallery come back
 * through onActivityResult, which uploads them and adds them to selectList; imgs1Re gathers the
 * returned URLs into upImgList. clickView joins those URLs with '|' and sends "dingdantuikuan",
 * and tjRe closes the screen on success. showError takes a failed upload's images back out of the
 * grid.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.dorrivik.healthwealthmall.myAdapter.tuikuanyuanyin_adapter;
import com.dorrivik.healthwealthmall.myBean.files_return_Bean;
import com.dorrivik.healthwealthmall.util.GlideEngine;
import com.dorrivik.healthwealthmall.util.RAUtils;
import com.dorrivik.healthwealthmall.util.ToastUtils;
import com.dorrivik.healthwealthmall.utils.Utils;
import com.dorrivik.healthwealthmall.utils.cacheUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class tuikuanyuanyin_Activity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.myrecycle1)
    RecyclerView myrecycle1;
    @BindView(R.id.myrecycle2)
    RecyclerView myrecycle2;
    @BindView(R.id.ed1)
    EditText ed1;
    @BindView(R.id.but1)
    Button but1;
    tuikuanyuanyin_adapter yuanyinAdapter;
    private GridImageAdapter adapter;
    /**
     * Locally picked media shown in the grid, in the order they were picked.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * URLs returned by uploads, in the order the responses arrive; they are joined into the "pic"
     * field on submit.
     */
    private List<String> upImgList = new ArrayList<>();
    /**
     * Required: initView closes the screen when it is empty.
     */
    String orderId;

    /**
     * The order id travels as the "orderId" extra, and initView reads it back under the same key.
     */
    public static void launch(Context context, String orderId) {
        Intent intent = new Intent(context, tuikuanyuanyin_Activity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @OnClick({R.id.but1})
    public void clickView(View view) {
        // When RAUtils.isNotLegal() is true the click is ignored.
        if (RAUtils.isNotLegal()) return;
        switch (view.getId()) {
            case R.id.but1:
                // An empty getSelectcon() means no reason row is chosen, so a toast asks for one
                // and nothing is sent.
                if (TextUtils.isEmpty(yuanyinAdapter.getSelectcon())) {
                    ToastUtils.showToast(this, "请选择退款原因");
                } else {
                    // uid, orderId and reason are always sent; content and pic are added below
                    // only when they have a value.
                    Map<String, String> mp = Utils.getmp("uid", cacheUtils.getUid(), "orderId", orderId
                            , "reason", yuanyinAdapter.getSelectcon());
                    if (!TextUtils.isEmpty(ed1.getText())) {
                        mp.put("content", ed1.getText().toString());
                    }
                    if (upImgList.size() > 0) {
                        // Each URL is followed by '|' and the last one is then cut off, e.g.
                        // ["a","b"] gives "a|b|" and then "a|b"; the size check above keeps the
                        // buffer from being empty when the cut is made.
                        StringBuffer sb = new StringBuffer();
                        for (String s : upImgList) {
                            sb.append(s);
                            sb.append("|");
                        }
                        mp.put("pic", sb.substring(0, sb.length() - 1));
                    }

                    // The last argument matches the name of tjRe below.
                    mPresenter.urldata(new BaseResponse(), "dingdantuikuan", mp, "tjRe");
                }
                break;
        }
    }


    public void tjRe(BaseResponse basebean) {
        // Shows "submitted" and closes the screen.
        ToastUtils.showToast(this, "提交成功");
        finish();
    }


    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tuikuanyuanyin_layout;
    }

    @Override
    public void initView() {
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
        orderId = getIntent().getStringExtra("orderId");
        // Returning before any adapter is made means the rest of this method never runs without an
        // order id.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        myrecycle1.setLayoutManager(new LinearLayoutManager(this));
        // These five fixed texts are the only reasons offered, and the chosen text is sent as
        // "reason".
        yuanyinAdapter = new tuikuanyuanyin_adapter(Arrays.asList("不喜欢", "个人原因", "价格问题", "重新购买", "其他"));
        myrecycle1.setAdapter(yuanyinAdapter);

        myrecycle2.setLayoutManager(new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // Grid of 3 columns with 6dp spacing, matching the 3 passed to the layout manager.
        GridSpacingItemNotBothDecoration itemDecoration = new GridSpacingItemNotBothDecoration(3,
                ScreenUtils.dip2px(this, 6), true, false);
        myrecycle2.addItemDecoration(itemDecoration);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        // Nine matches the 9 that onAddPicClick subtracts from when it opens the gallery.
        adapter.setSelectMax(9);
        myrecycle2.setAdapter(adapter);
        adapter.setOnItemDeleteClickListener(new GridImageAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClick(int position) {
                if (upImgList.size() > 0) {
                    // Drops the URL at the same index as the deleted grid item; the size check
                    // skips this while no upload has returned yet.
                    upImgList.remove(position);
                }
            }
        });
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Tapping an image opens a full-screen preview of selectList, starting at the
                // tapped position.
                PictureSelector.create(tuikuanyuanyin_Activity.this).themeStyle(R.style.picture_default_style).
                        isNotPreviewDownload(true).imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);
            }
        });


    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener
            = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Limits the pick to the room left under nine, e.g. with 4 images already chosen at
            // most 5 more can be picked; 188 is the request code that onActivityResult checks.
            PictureSelector.create(tuikuanyuanyin_Activity.this).openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine()).selectionMode(PictureConfig.MULTIPLE)
                    .maxSelectNum(9 - selectList.size()).isCompress(true).forResult(188);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return from the gallery opened with request code 188.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            if (media.size() > 0) {
                List<String> fileList = new ArrayList<>();
                for (LocalMedia localMedia : media) {
                    // The compressed path is uploaded because the gallery was opened with
                    // isCompress(true).
                    fileList.add(localMedia.getCompressPath());
                }
                //文件上传
                mPresenter.uploadfiles(fileList, "imgs1Re", true, media.size() + 10);
                // Images join the grid before the upload answers, so they show at once; showError
                // takes them out again if the upload fails.
                selectList.addAll(media);
                adapter.notifyDataSetChanged();

            }
        }
    }

    public void imgs1Re(files_return_Bean bean) {
        // The response holds the URLs joined by '|'; split takes a regex, so the pipe has to be
        // escaped.
        upImgList.addAll(Arrays.asList(bean.getUrl().split("\\|")));
    }

    @Override
    protected void retryStart() {

    }

    @Override
    public void showError(Throwable e, int what) {
        handleThrowable(e);
        // A value above 10 marks a failed upload, as encoded in onActivityResult; the last what -
        // 10 entries are removed, which are the ones that upload appended as long as nothing was
        // added after them.
        if (what > 10) {
            for (int i = 0; i < what - 10; i++) {
                selectList.remove(selectList.size() - 1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Also shows the shared DialogUtils dialog, which dismissLoading hides again.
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
