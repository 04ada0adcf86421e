// Stand-in for PictureSelector 2.x (com.luck.picture.lib), which Maven Central does not serve; written from this app's callers.
package com.luck.picture.lib;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** Full-screen pager over the given media, opened at the given position; a tap closes it. */
public class PictureExternalPreviewActivity extends Activity {
    static final String EXTRA_POSITION = "position", EXTRA_MEDIAS = "previewSelectList";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<LocalMedia> extra = getIntent().getParcelableArrayListExtra(EXTRA_MEDIAS);
        final List<LocalMedia> medias = extra == null ? new ArrayList<LocalMedia>() : extra;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        final TextView counter = new TextView(this);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(16);
        counter.setPadding(0, 32, 0, 0);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return medias.size(); }

            @Override
            public boolean isViewFromObject(View view, Object object) { return view == object; }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(PictureExternalPreviewActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> finish());
                String path = shownPath(medias.get(position));
                ImageEngine engine = PictureSelectionModel.imageEngine;
                if (engine != null) engine.loadImage(PictureExternalPreviewActivity.this, path, iv);
                else if (path != null) iv.setImageBitmap(BitmapFactory.decodeFile(path));
                container.addView(iv, new ViewGroup.LayoutParams(-1, -1));
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { counter.setText((position + 1) + "/" + medias.size()); }
        });
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), medias.size() - 1));
        pager.setCurrentItem(position, false);
        counter.setText(medias.isEmpty() ? "0/0" : (position + 1) + "/" + medias.size());
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        root.addView(counter, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    /** The same choice the library makes: the cropped file, else the compressed one, else the original. */
    private static String shownPath(LocalMedia m) {
        if (m.isCut() && !m.isCompressed()) return m.getCutPath();
        if (m.isCompressed()) return m.getCompressPath();
        return m.getPath();
    }
}
