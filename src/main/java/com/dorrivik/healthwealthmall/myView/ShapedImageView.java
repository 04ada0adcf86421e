/*
 * ImageView whose drawing is clipped to a rounded rectangle covering its full bounds. All four
 * corners share one radius. The field initializer sets it to 30dp converted by Utils.dp2px. When
 * XML attributes are present, init replaces it with the shaped_radius attribute in pixels.
 */
package com.dorrivik.healthwealthmall.myView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorrivik.healthwealthmall.R;
import com.dorrivik.healthwealthmall.utils.Utils;

public class ShapedImageView extends AppCompatImageView {
    /**
     * 圆角
     */
    private float[] radii={Utils.dp2px(getContext(),30),Utils.dp2px(getContext(),30),Utils.dp2px(getContext(),30),Utils.dp2px(getContext(),30),Utils.dp2px(getContext(),30),Utils.dp2px(getContext(),30),Utils.dp2px(getContext(),30),Utils.dp2px(getContext(),30)};

    public ShapedImageView(Context context) {
        super(context);
        init(context,null);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }
    private void init(Context context, AttributeSet attrs){
        if(attrs!=null){
            TypedArray typedArray= context.obtainStyledAttributes(attrs, R.styleable.ShapedImageView);
            // This default is 30 raw pixels, not the 30dp of the field initializer, so an XML view
            // without shaped_radius gets smaller corners on dense screens.
            int radius= typedArray.getDimensionPixelSize(R.styleable.ShapedImageView_shaped_radius,30);
            typedArray.recycle();
            // Path.addRoundRect expects eight values, an x and y radius for each of the four
            // corners, so one radius is repeated eight times.
            radii=new float[8];
            radii[0]=radius;
            radii[1]=radius;
            radii[2]=radius;
            radii[3]=radius;
            radii[4]=radius;
            radii[5]=radius;
            radii[6]=radius;
            radii[7]=radius;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The path is rebuilt on every draw from the current width and height, so the clip follows
        // size changes.
        Path path = new Path();

        int w,h;

        w = getWidth();
        h = getHeight();

        //按圆角裁剪后再绘制
        path.addRoundRect(new RectF(0, 0, w, h), radii,Path.Direction.CW);
        // Clipping before super.onDraw keeps everything the ImageView draws inside the rounded
        // shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
