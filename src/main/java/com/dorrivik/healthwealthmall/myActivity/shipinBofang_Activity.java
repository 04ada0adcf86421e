/*
 * Plays one video whose address arrives as the url intent extra. initView reads the extra and
 * closes the screen when it is empty. initData then hands it to the JzvdStd player, loads a poster
 * frame with Glide and starts playback. Playback is released on pause, and back presses go to the
 * player first.
 */
package com.dorrivik.healthwealthmall.myActivity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.bar.TitleBar;
import com.dorrivik.healthwealthmall.R;

public class shipinBofang_Activity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.jz_video)
    JzvdStd jz_video;

    String url;

    /**
     * Puts the url into the intent; a null or empty value makes the screen close without playing.
     */
    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, shipinBofang_Activity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        titlebar.getTitleView().getPaint().setFakeBoldText(true);
        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            // finish() only schedules closing; initData still runs and stops at the empty url.
            finish();
        }
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(url)) return;
        jz_video.setUp(url, "");
        // Glide's frame() takes microseconds, so 4000 * 1000 = 4,000,000 µs selects the frame 4
        // seconds in, centre-cropped, as the poster.
        Glide.with(this).setDefaultRequestOptions(new RequestOptions().frame(4000 * 1000).centerCrop()).load(url).into(jz_video.posterImageView);
        jz_video.startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Guarded against a null field, which unbind sets; releaseAllVideos stops playback
        // whenever the screen pauses.
        if (jz_video != null) {
            jz_video.releaseAllVideos();
        }
    }

    @Override
    public void onBackPressed() {
        // When backPress() returns true the player has handled the press, so the activity stays
        // open.
        if (jz_video != null && jz_video.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onRightClickListener(View v) {

    }

    @Override
    protected int getTitleBar() {
        return R.id.titlebar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.shipin_bofang_layout;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void retryStart() {

    }

    @Override
    public void showError(Throwable e, int errorCode) {

    }
}
