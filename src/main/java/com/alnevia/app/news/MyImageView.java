/*
 * Shows a drawable through a Matrix and lets the user pinch-zoom and drag it. On the first layout
 * pass the view and drawable sizes are captured, a base scale that fits the image is computed, and
 * the image is centred. After that, onTouch and the scale callbacks edit the one shared
 * imageMatrix in place, and each pushes it back with setImageMatrix. Each touch event is used for
 * dragging first and then passed on to the ScaleGestureDetector. The matrix exists only once that
 * layout pass has found a drawable.
 */
package com.alnevia.app.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class MyImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {
    /**
     * Cached from getDrawable() during the first layout. When it is null, the scale callbacks
     * return early and getDisplayRect yields null.
     */
    private Drawable drawable;
    /**
     * Shared by centring, dragging and scaling. It only ever receives translations and equal X/Y
     * scales, which is why getCurrentScale can read the X scale alone.
     */
    private Matrix imageMatrix;
    private int viewWidth;
    private int viewHeight;
    private int drawableWidth;
    private int drawableHeight;
    private float baseScale; // 初始缩放的基准值
    private float maxScale, minScale; // 放大后最大比例，和缩小后最小的比例
    private float lastTouchX, lastTouchY, touchX, touchY; // 最后点击坐标，这次点击坐标
    /**
     * Reset on down and on every pointer change, so the next move re-seeds lastTouchX/Y from the
     * current point instead of taking a delta from a stale position.
     */
    private boolean dragging = false; // 当前图片移动状态，默认是没有移动

    /**
     * Millisecond timestamps from System.currentTimeMillis. Only their difference is used, to pick
     * onTouch's return value.
     */
    long downTime = 0;
    long upTime = 0;

    private ScaleGestureDetector scaleDetector; // 缩放手势检测器


    // 各种构造器
    public MyImageView(Context context) {
        this(context, null);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 监听touch
        setOnTouchListener(this);
        // 实例化生成一个
        scaleDetector = new ScaleGestureDetector(context, this);

        // 设置布局监听器
        setupLayoutListener();
    }

    // 获取现在状态 控件相对于原图的缩小或者放大比例
    private float getCurrentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values); // 获取3x3矩阵的值：0-8号分别是：(Xscale Xskew Xtrans) (Yskew Yscale Ytrans) (0 0 1);
        return values[Matrix.MSCALE_X]; // 也就是values[0]的值
    }

    // 图片是否在宽度上填满了整个view，左右没有留白
    private boolean isWithinHorizontalBounds() {
        RectF rect = getDisplayRect(imageMatrix);
        // True only when the image covers the full width, e.g. left -20 and right 520 in a
        // 500-wide view. An image narrower than the view always gives false.
        if (rect.left > 0 || rect.right < getWidth()) {
            return false;
        }
        return true;
    }

    // 图片是否在高度上填满了整个view，上下没有留白
    private boolean isWithinVerticalBounds() {
        RectF rect = getDisplayRect(imageMatrix);
        if (rect.top > 0 || rect.bottom < getHeight()) {
            return false;
        }
        return true;
    }

    // 根据矩阵获取图片当前显示的矩形区域
    private RectF getDisplayRect(Matrix m) {
        RectF rect = new RectF(); // 生成一个矩形
        if (drawable == null) { // 没有图片就没有显示区域
            return null;
        }
        rect.set(0, 0, drawableWidth, drawableHeight); // 矩形设为图片原始大小
        m.mapRect(rect); // 用矩阵映射得到显示区域
        return rect;
    }

    // 获取并且存放 baseScale  maxScale minScale
    private void initBaseScale() {
        if (drawable == null) {
            return;
        }
        // Example: a 1000x500 drawable in a 500x1000 view is wider only, giving 500/1000 = 0.5. A
        // 200x100 drawable in a 400x400 view is smaller both ways, giving min(4, 2) = 2. If either
        // side exactly equals the view's side, no branch matches and the scale stays 1.0.
        float mBaseScale = 1.0f;
        // 判断 是不是长 和宽 都比窗口大
        if ((drawableWidth > viewWidth) && (drawableHeight > viewHeight)) {
            // 取宽的缩放比例和高的缩放比例中最小值，这样缩放后的长和宽都不会大于窗口
            mBaseScale = Math.min(1.0f * viewWidth / drawableWidth, 1.0f * viewHeight / drawableHeight);
        } else if (drawableWidth > viewWidth && drawableHeight < viewHeight) { // 宽比窗口大，高比窗口小
            mBaseScale = (1.0f * viewWidth) / drawableWidth;
        } else if (drawableHeight > viewHeight && drawableWidth < viewWidth) { // 高比窗口大，宽比窗口小
            mBaseScale = (1.0f * viewHeight) / drawableHeight;
        } else if (drawableHeight < viewHeight && drawableWidth < viewWidth) {
            mBaseScale = Math.min(1.0f * viewHeight / drawableHeight, 1.0f * viewWidth / drawableWidth);
        }
        // 赋值
        baseScale = mBaseScale; // 赋值最基础的值
        // The limits scale with the fit: a base of 0.5 allows scales from 0.25 to 4.
        maxScale = 8 * baseScale; // 放大8倍
        minScale = 0.5f * baseScale; // 缩小一半
    }

    // 设置全局的layout监听器，布局完成后获取图片尺寸
    private void setupLayoutListener() {
        // 你的显示style是自定义
        setScaleType(ScaleType.MATRIX);
        // 布局完成后才能拿到控件的宽高
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // 移除此layout监听器，只执行一次
                getViewTreeObserver().removeGlobalOnLayoutListener(this);

                viewWidth = getWidth(); // 控件宽度
                viewHeight = getHeight(); // 控件高度

                drawable = getDrawable(); // 获取图片
                // Without a drawable at this point, nothing is initialised and the listener is
                // already removed, so this code never fits or centres an image set later.
                if (drawable == null) {
                    return;
                }
                drawableWidth = drawable.getIntrinsicWidth(); // 图片原始宽高
                drawableHeight = drawable.getIntrinsicHeight();
                initBaseScale(); // 这个是图片像控件准备横向或者竖向长占满一个方向的基础缩放比例
                centerImage(); // 居中参数显示在屏幕中央方法
            }
        });
    }

    // 把图片移动到控件中央并缩放
    private void centerImage() {
        //左右居中后左边剩下的宽度
        // 先把点移动到中央
        float centerLeftX = viewWidth / 2 - drawableWidth / 2;
        // Both halves use integer division. Example: a 500x1000 view and a 1000x500 drawable give
        // offsets -250 and 250, which puts the image centre on the view centre. Scaling by 0.5
        // about (250, 500) then maps the image to 0..500 horizontally and 375..625 vertically.
        float centerTopY = viewHeight / 2 - drawableHeight / 2;

        //先移动图片到屏幕中央然后缩放imageMatrix
        imageMatrix = new Matrix(); // 先生成一个零零点没有任何缩放的矩阵当基本值
        imageMatrix.postTranslate(centerLeftX, centerTopY); // 然后移动到中央点
        imageMatrix.postScale(baseScale, baseScale, viewWidth / 2, viewHeight / 2); // 以控件中心缩放到基准比例
        setImageMatrix(imageMatrix); // 装配到这view里面去
    }

    // 移动图像 图像移动方法
    private void moveImage(float dx, float dy) {
        //判断控件左右是否在控件边界中，否则进行移动调整
        if (!isWithinHorizontalBounds()) {
            // Runs after onTouch has already applied (dx, dy); if that step opened a horizontal
            // gap, the same amount is taken back. Example: left at -5 and dx = 10 would give left
            // 5, so -10 is applied and left returns to -5.
            imageMatrix.postTranslate(-dx, 0);
        }
        //判断控件上下是否在控件边界中，否则进行移动调整
        if (!isWithinVerticalBounds()) {
            imageMatrix.postTranslate(0, -dy);
        }
        // 让画面重新应用一下这个画面的视图
        setImageMatrix(imageMatrix);
    }

    /**
     * Called repeatedly during a pinch with the factor since the previous call. The factor is
     * clamped to keep the result inside [minScale, maxScale]. The image is then shifted so that on
     * each axis it either fills the view or is centred on it.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        //如果drawable不存在，直接返回true
        if (drawable == null) {
            return true;
        }

        //该方法返回此次放大的比例
        float scale = detector.getScaleFactor();
        float currentScale = getCurrentScale();//获取当前缩放值
        // Example: a base of 0.5 gives a max of 4. At a current scale of 3.5, a factor of 1.2
        // would reach 4.2, so the factor becomes 4 / 3.5 ≈ 1.143 and the result lands on 4. The
        // direction checks still let a pinch move back away from a limit.
        float value = currentScale * scale;
        //调整缩放比率不超过最大 最小设定值
        if (value >= maxScale && scale > 1.0f) {
            // 超过最大值时限制为最大值
            scale = maxScale / currentScale;
        }
        if (value <= minScale && scale < 1.0f) {
            // 低于最小值时限制为最小值
            scale = minScale / currentScale;
        }

        //缩小或者放大
        imageMatrix.postScale(scale, scale, detector.getFocusX(), detector.getFocusY());
        //缩放完成后调整图片left,right,top,bottom 来确保调整后的图片能正确居中显示
        RectF rect = getDisplayRect(imageMatrix);
        //临时坐标,控制画面的边界是否在屏幕内
        float tranX = 0;
        float tranY = 0;
        // On an axis where the image is at least as large as the view, a gap at an edge is closed
        // by shifting the image by exactly that gap.
        if (rect.height() >= viewHeight) { // 如果图片缩放后高度不小于控件高度
            if (rect.top > 0) {
                tranY = -rect.top;
            }
            if (rect.bottom < viewHeight) {
                tranY = viewHeight - rect.bottom;
            }
        }
        if (rect.width() >= viewWidth) {  // 如果图片缩放后宽度不小于控件宽度
            if (rect.left > 0) {
                tranX = -rect.left;// 左边留白时向左移回
            }
            if (rect.right < viewWidth) {
                tranX = viewWidth - rect.right; // 右边留白时向右移回
            }
        }
        //如果宽度小于屏幕宽度，则水平居中
        if (rect.width() < viewWidth) {
            // Moves the rectangle's centre to the view centre. Example: a 500-wide view and a rect
            // of 100..300 give 250 - 300 + 100 = 50, so the rect ends at 150..350.
            tranX = viewWidth / 2 - rect.right + rect.width() / 2f;
        }
        //如果高度小于屏幕高度，则垂直居中
        if (rect.height() < viewHeight) {
            tranY = viewHeight / 2 - rect.bottom + rect.height() / 2f;
        }
        imageMatrix.postTranslate(tranX, tranY);
        setImageMatrix(imageMatrix);
        return true;
    }

    // 伸缩手势开始
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    /**
     * When the pinch ends, a scale below baseScale is snapped back up to it about the view centre,
     * e.g. a base of 0.5 and a current scale of 0.3 apply 0.5 / 0.3 ≈ 1.667. Scales at or above
     * baseScale are kept, and no edge or centring shift follows.
     */
    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        if (drawable == null) {
            return;
        }
        // 手势结束 如果现在的视图太小了重新回复基本样子
        float scale = 1.0f;
        float currentScale = getCurrentScale();
        if (currentScale < baseScale) {
            scale = baseScale / currentScale;
            imageMatrix.postScale(scale, scale, viewWidth / 2, viewHeight / 2);
            setImageMatrix(imageMatrix);
        }
    }

    /**
     * Pans with one finger and then forwards every event to the scale detector. Panning on an axis
     * happens only when the image is strictly larger than the view on that axis and currently
     * covers it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: // 一根手指按下
                downTime = System.currentTimeMillis(); // 按下时间
                dragging = false; // 不移动
                break;
            case MotionEvent.ACTION_UP: // 抬起
                upTime = System.currentTimeMillis(); // 抬起时间
                break;
            case MotionEvent.ACTION_POINTER_DOWN: // 多点触摸时又有手指按下
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: // 移动
                touchX = event.getX(); // 获取点
                touchY = event.getY(); // 获取点
                if (!dragging) { // 这个是首次进入移动
                    dragging = true;
                    lastTouchX = touchX;
                    lastTouchY = touchY;
                }
                //取出图片当前位置，判断宽高是否比控件大、是否填满控件
                RectF rect = getDisplayRect(imageMatrix);
                if (rect == null) {
                    break;
                }
                float distanceX = 0;
                float distanceY = 0;
                if (rect.height() > viewHeight && isWithinVerticalBounds()) {
                    distanceY = touchY - lastTouchY;
                }
                if (rect.width() > viewWidth && isWithinHorizontalBounds()) {
                    distanceX = touchX - lastTouchX;
                }
                // The pan is applied first; moveImage then undoes it on any axis that now shows a
                // gap.
                imageMatrix.postTranslate(distanceX, distanceY);
                moveImage(distanceX, distanceY);
                lastTouchX = touchX;
                lastTouchY = touchY;
                break;
            case MotionEvent.ACTION_POINTER_UP: // 多点触摸时有手指抬起，其余手指还在触摸中
                dragging = false;
                break;
            default:
                break;

        }
        // Forwarded after the pan, so dragging and pinching can both adjust the matrix for the
        // same move event.
        scaleDetector.onTouchEvent(event);// 交给缩放手势检测器处理
        // Compares the last recorded up time with the last down time. Example: a press at 1000 ms
        // released at 1050 ms gives 50, so false is returned.
        if ((upTime - downTime) < 100) { // 按下到抬起小于0.1s时不消费此事件
            return false;
        } else {
            return true;
        }
    }
}
