/*
 * Shows an image with a faded reflection below it. Every way of setting an image, whether from the
 * constructor, a bitmap, a resource id or a Glide bitmap drawable, is routed into drawMirror.
 * drawMirror builds a taller bitmap holding the original, a 4-pixel gap and the flipped lower
 * half, then fades that lower part with a gradient mask. Other drawable types are shown unchanged.
 */
package com.alnevia.app.ehome.coverflow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

public class MirrorView extends AppCompatImageView {

    public MirrorView(Context context) {
        this(context, null);
    }

    public MirrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MirrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // An image set from XML is already in place by this point, so it is mirrored here.
        if (getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
            drawMirror(bitmap);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        drawMirror(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A null drawable is ignored, so the current image stays.
        if (drawable == null)
            return;
        // Only Glide bitmap drawables are mirrored; any other drawable is passed straight to the
        // base class.
        if (drawable instanceof GlideBitmapDrawable) {
            Bitmap bitmap = ((GlideBitmapDrawable) drawable).getBitmap();
            if (bitmap != null)
                drawMirror(bitmap);
        } else {
            super.setImageDrawable(drawable);
        }

    }

    @Override
    public void setImageResource(int resId) {
        drawMirror(BitmapFactory.decodeResource(getResources(), resId));
    }

    /**
     * Example for a 200x100 bitmap: the reflection is rows 50 to 99 flipped, giving 200x50. The
     * result is 200x150, with the original at y 0 to 99, a gap at 100 to 103, and the reflection
     * from 104. Its last 4 rows fall past 150 and are clipped. An odd height rounds down, so 101
     * gives a 50-row reflection.
     */
    private void drawMirror(Bitmap bm) {
        if (bm == null)
            return ;
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        // Scaling y by -1 makes createBitmap return the cropped rows upside down.
        matrix.preScale(1, -1);
        Bitmap reflection = Bitmap.createBitmap(bm, 0, height / 2, width, height / 2, matrix, false);
        Bitmap mirrored = Bitmap.createBitmap(width, height + height / 2, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(mirrored);
        canvas.drawBitmap(bm, 0, 0, null);

        Paint gapPaint = new Paint();
        // A default Paint is opaque black, so the gap is a solid dark line before the fade is
        // applied.
        canvas.drawRect(0, height, width, height + 4, gapPaint);

        canvas.drawBitmap(reflection, 0, height + 4, null);

        //透明梯度(生成倒影)
        Paint paint = new Paint();
        // Alpha runs from 0x70 at the original's bottom edge down to 0 just past the bitmap's end,
        // so the reflection starts faint and vanishes.
        LinearGradient shader = new LinearGradient(0, bm.getHeight(), 0, mirrored.getHeight() + 4, 0x70ffffff, 0x00000000, Shader.TileMode.MIRROR);
        paint.setShader(shader);
        // 覆盖模式（倒影的核心所在）
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // 绘制图层
        canvas.drawRect(0, height, width, mirrored.getHeight() + 4, paint);

        // Calls the base setter directly so the overridden setImageDrawable does not run again on
        // the mirrored result.
        super.setImageDrawable(new BitmapDrawable(getResources(), mirrored));
    }
}
