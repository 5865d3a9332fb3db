/*
 * Zoomable image viewer driven entirely by its image matrix. fitToView computes fitScale and
 * centers the whole image, zoom scales around a point within fitScale to four times fitScale, and
 * scrolling translates. Every change except the initial fit goes through applyMatrix, which
 * corrects the translation: a smaller image stays centered, and a larger one never leaves a gap at
 * an edge. fitToView reruns on each new drawable and each size change, discarding any zoom. A
 * confirmed single tap calls ActivityFinishListener.
 */
package com.zalrezo.sszs.widget.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.zalrezo.sszs.listener.ActivityFinishListener;

/**
 * 可缩放的图片：双指缩放、双击放大/还原、放大后拖动；单击通知ActivityFinishListener关闭界面
 */
public class ZoomImageView extends ImageView {
    /**
     * 最大放大倍数（相对适应屏幕时）
     */
    private static final float MAX_SCALE = 4f;
    /**
     * 双击放大倍数（相对适应屏幕时）
     */
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * 图片完整显示在控件内时的缩放比例
     */
    private float fitScale;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;
    private ActivityFinishListener activityFinishListener;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is required for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is the change since the last callback, so the small factors of
                // one pinch compound through successive zoom calls.
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down keeps the detector reporting the scrolls, taps and double
                // taps that follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Works on a copy of the current matrix; applyMatrix installs the result through
                // setImageMatrix.
                Matrix matrix = new Matrix(getImageMatrix());
                // distanceX and distanceY are the previous position minus the current one, so
                // negating them moves the image with the finger; applyMatrix then clamps the
                // result.
                matrix.postTranslate(-distanceX, -distanceY);
                applyMatrix(matrix);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 已放大则还原，否则以点击处为中心放大
                if (getScale(getImageMatrix()) > fitScale * 1.01f) {
                    fitToView();
                } else {
                    // From fitScale this doubles to twice the fit, for example 0.5 to 1.0,
                    // centered on the tapped point.
                    zoom(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap fires only after the double-tap window has passed, so a
                // double tap never also triggers this.
                if (activityFinishListener != null) {
                    activityFinishListener.canFinishActivity();
                }
                return true;
            }
        });
    }

    public void setActivityFinishListener(ActivityFinishListener activityFinishListener) {
        this.activityFinishListener = activityFinishListener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // If this runs before layout, the width is 0 and fitToView returns; onSizeChanged does the
        // fit once the view is sized.
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors receive every event, and returning true keeps the rest of the gesture
        // coming to this view.
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * 图片按比例完整居中显示
     */
    private void fitToView() {
        Drawable drawable = getDrawable();
        // Without a size or intrinsic dimensions there is nothing to fit. fitScale then keeps its
        // previous value, which is 0 before the first fit, and zoom checks for that.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // min picks the tighter axis: a 1080x1920 view and a 2000x1000 image give min(0.54, 1.92)
        // = 0.54.
        fitScale = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
        Matrix matrix = new Matrix();
        matrix.setScale(fitScale, fitScale);
        // Centers the scaled 1080x540 image: dx = 0 and dy = (1920 - 540) / 2 = 690.
        matrix.postTranslate((getWidth() - dw * fitScale) / 2, (getHeight() - dh * fitScale) / 2);
        setImageMatrix(matrix);
    }

    /**
     * 以(px, py)为中心缩放，比例限制在适应屏幕到MAX_SCALE倍之间
     */
    private void zoom(float factor, float px, float py) {
        if (getDrawable() == null || fitScale == 0) {
            return;
        }
        Matrix matrix = new Matrix(getImageMatrix());
        float scale = getScale(matrix);
        // The target is clamped to [fitScale, 4 * fitScale]. At fitScale 0.54 and a current scale
        // of 2.0, a factor of 1.5 asks for 3.0 but is held to 2.16.
        float target = Math.max(fitScale, Math.min(scale * factor, fitScale * MAX_SCALE));
        // Dividing by the current scale turns the absolute target into a relative step, and
        // postScale around (px, py) keeps that point fixed on screen.
        matrix.postScale(target / scale, target / scale, px, py);
        applyMatrix(matrix);
    }

    /**
     * 修正平移：图片小于控件时居中，大于控件时边缘不留空
     */
    private void applyMatrix(Matrix matrix) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Maps the drawable's bounds into view coordinates, giving the rectangle where the image
        // is displayed.
        matrix.mapRect(rect);
        // One offset per axis, added after the scale so it shifts the image in view pixels.
        matrix.postTranslate(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    private float offset(float start, float end, int size) {
        // With size 1080, a 540-wide image at 0..540 returns (1080 - 540) / 2 - 0 = 270, which
        // centers it.
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            // A larger image with a gap on the left, for example 100..2260, moves by -100 so its
            // left edge meets 0.
            return -start;
        }
        if (end < size) {
            // A gap on the right, for example -1500..660, moves by 1080 - 660 = 420 so the image's
            // right edge meets the view's.
            return size - end;
        }
        return 0;
    }

    private float getScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        // Scaling here is always uniform with no rotation, so the X scale entry is the zoom level.
        return values[Matrix.MSCALE_X];
    }
}
