/*
 * Glide transformation that paints the source through a bitmap shader onto a bitmap of the same
 * size. It rounds the two top corners and leaves the bottom square. getId folds in the radius and
 * corner type, so cached results with different rounding stay apart.
 */
package com.alnevia.app.widght.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆角图片：按 cornerType 把指定一边的两个角切成半径 radius（像素）的圆角
 */
public class MyRoundCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        TOP
    }

    private final int radius;
    private final CornerType cornerType;

    public MyRoundCornersTransformation(Context context, int radius, CornerType cornerType) {
        super(Glide.get(context).getBitmapPool());
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Takes a free pooled bitmap of the source's size if there is one; outWidth and outHeight
        // are not used.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // 上边两角为圆角，下半部分画成直角
        canvas.drawRoundRect(new RectF(0, 0, width, Math.min(height, 2 * radius)), radius, radius, paint);
        // Refills from radius downward with a plain rectangle. E.g. radius 10 on a 100px image:
        // the rounded rect covers 0–20 and this rectangle 10–100, so only the top corners stay
        // curved.
        canvas.drawRect(new RectF(0, Math.min(height, radius), width, height), paint);
        return bitmap;
    }

    @Override
    public String getId() {
        return "MyRoundCornersTransformation(radius=" + radius + ", cornerType=" + cornerType.name() + ")";
    }
}
