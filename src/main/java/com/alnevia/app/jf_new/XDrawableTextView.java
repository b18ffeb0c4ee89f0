/*
 * A text view that draws up to four drawables around its text, at sizes set by custom attributes,
 * and centres them as a group with the text. The constructor caches the drawables and their pixel
 * sizes from the styleable. onDraw first translates the canvas so the text shifts to make room,
 * then lets the base class draw the text, then draws each drawable that is present beside the
 * text's measured extent, using the compound drawable padding as the gap. Slots are indexed 0
 * left, 1 top, 2 right and 3 bottom across all three arrays.
 */
package com.alnevia.app.jf_new;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.alnevia.app.R;

public class XDrawableTextView extends AppCompatTextView {

    // 1.建立一个间接缓存drawable的变量
    private Drawable[] drawables = new Drawable[4];
    /**
     * Sizes in pixels for each slot; they are 0 when the attribute is absent, so a drawable with
     * no size set gets empty bounds.
     */
    private int[] drawableWidths = new int[4];
    private int[] drawableHeights = new int[4];

    public XDrawableTextView(Context context) {
        this(context, null);
    }

    public XDrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public XDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Forces centred gravity, which the centring arithmetic in onDraw assumes.
        setGravity(Gravity.CENTER);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.XDrawableTextView);
        // 2.将4个drawable缓存到数组中
        drawables[0] = array.getDrawable(R.styleable.XDrawableTextView_drawable_left);
        drawables[1] = array.getDrawable(R.styleable.XDrawableTextView_drawable_top);
        drawables[2] = array.getDrawable(R.styleable.XDrawableTextView_drawable_right);
        drawables[3] = array.getDrawable(R.styleable.XDrawableTextView_drawable_bottom);

        // 3.将drawable的宽高缓存到数组中
        drawableWidths[0] = array.getDimensionPixelSize(R.styleable.XDrawableTextView_drawable_left_width, 0);
        drawableWidths[1] = array.getDimensionPixelSize(R.styleable.XDrawableTextView_drawable_top_width, 0);
        drawableWidths[2] = array.getDimensionPixelSize(R.styleable.XDrawableTextView_drawable_right_width, 0);
        drawableWidths[3] = array.getDimensionPixelSize(R.styleable.XDrawableTextView_drawable_bottom_width, 0);
        drawableHeights[0] = array.getDimensionPixelSize(R.styleable.XDrawableTextView_drawable_left_height, 0);
        drawableHeights[1] = array.getDimensionPixelSize(R.styleable.XDrawableTextView_drawable_top_height, 0);
        drawableHeights[2] = array.getDimensionPixelSize(R.styleable.XDrawableTextView_drawable_right_height, 0);
        drawableHeights[3] = array.getDimensionPixelSize(R.styleable.XDrawableTextView_drawable_bottom_height, 0);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The compound drawable padding is reused as the gap between the text and each drawable.
        int offset = getCompoundDrawablePadding();
        // 此方法为偏移drawable:
        applyDrawableOffset(canvas, offset);
        // 绘制文本
        super.onDraw(canvas);

        // Centre of the content box using integer division; for example width 200 with paddings 20
        // and 40 gives (200+20-40)/2 = 90.
        float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2;
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2;
        // Half the measured width of the text.
        float textLength = getPaint().measureText(getText().toString()) / 2;
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        float bottom = fontMetrics.descent;
        float top = fontMetrics.ascent;
        // Half the line height from ascent to descent; ascent is negative, so the result is
        // positive.
        float textHeight = (bottom - top) / 2;

        // 绘制左侧drawable
        int left, right, bottomY, topY;
        if (drawables[0] != null) {
            // The left drawable's right edge sits the gap before the text's start, at centerX
            // minus textLength minus offset.
            left = (int) (centerX - offset - textLength - drawableWidths[0]);
            right = left + drawableWidths[0];
            topY = (int) (centerY - drawableHeights[0] / 2);
            bottomY = topY + drawableHeights[0];
            drawables[0].setBounds(left, topY, right, bottomY);
            canvas.save();
            drawables[0].draw(canvas);
            canvas.restore();
        }

        // 绘制右侧drawable
        if (drawables[2] != null) {
            // The right drawable starts the gap after the text's end.
            left = (int) (centerX + textLength + offset);
            right = left + drawableWidths[2];
            topY = (int) (centerY - drawableHeights[2] / 2);
            bottomY = topY + drawableHeights[2];
            drawables[2].setBounds(left, topY, right, bottomY);
            canvas.save();
            drawables[2].draw(canvas);
            canvas.restore();
        }

        // 绘制上侧drawable
        if (drawables[1] != null) {
            // The top drawable is centred horizontally, and its bottom sits the gap above the top
            // of the text.
            left = (int) (centerX - drawableWidths[1] / 2);
            right = left + drawableWidths[1];
            bottomY = (int) (centerY - textHeight - offset);
            topY = bottomY - drawableHeights[1];
            drawables[1].setBounds(left, topY, right, bottomY);
            canvas.save();
            drawables[1].draw(canvas);
            canvas.restore();
        }

        // 绘制下侧drawable
        if (drawables[3] != null) {
            left = (int) (centerX - drawableWidths[3] / 2);
            right = left + drawableWidths[3];
            // The bottom drawable starts the gap below the bottom of the text.
            topY = (int) (centerY + textHeight + offset);
            bottomY = topY + drawableHeights[3];
            drawables[3].setBounds(left, topY, right, bottomY);
            canvas.save();
            drawables[3].draw(canvas);
            canvas.restore();
        }

    }

    /**
     * 自定义偏移drawable位置绘制文本
     */
    private void applyDrawableOffset(Canvas canvas, int offset) {
        // 左右偏移量
        int horizontalOffset = 0;
        if (drawables[0] != null && drawables[2] != null) {
            // With both side drawables, the text shifts by half their width difference; for
            // example widths 40 and 20 move it right by 10.
            horizontalOffset = (drawableWidths[0] - drawableWidths[2]) / 2;
        } else {
            if (drawables[0] != null) {
                // With only a left drawable, the text moves right by half the drawable's width
                // plus the gap; for example width 30 and padding 10 give 20, which centres the
                // text and drawable together.
                horizontalOffset = (drawableWidths[0] + offset) / 2;
            } else if (drawables[2] != null) {
                horizontalOffset = -(drawableWidths[2] + offset) / 2;
            }
        }

        // 上下偏移量
        int verticalOffset = 0;
        if (drawables[1] != null && drawables[3] != null) {
            // Vertical version of the same rule; a positive value moves the text down, away from a
            // top drawable.
            verticalOffset = (drawableHeights[1] - drawableHeights[3]) / 2;
        } else {
            if (drawables[1] != null) {
                verticalOffset = (drawableHeights[1] + offset) / 2;
            } else if (drawables[3] != null) {
                verticalOffset = -(drawableHeights[3] + offset) / 2;
            }
        }
        canvas.translate(horizontalOffset, verticalOffset);
    }
}
