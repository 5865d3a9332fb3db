/*
 * Stand-in for ZoomableImageView (com.ravikoradiya.zoomableimageview): an ImageView that shows the
 * image at a file path or URL (loaded with Glide) and zooms in place with two fingers (up to 4x,
 * never below the size first shown); a zoomed image is moved with one finger.
 */
package com.ravikoradiya.zoomableimageview;

import android.content.Context;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ZoomableImageView extends ImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix zoomMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float scale = 1f;
    /** 缩放前的显示方式，缩回原大小时恢复 */
    private ScaleType shownScaleType;

    /**
     * @param rootLayout 页面的根布局（原库在其中绘制放大的图）；替身在原位缩放，不用它
     */
    public ZoomableImageView(Context context, ViewGroup rootLayout) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(zoomMatrix);
                }
                return true;
            }
        });
    }

    /**
     * 显示图片：path为本地文件路径或网址，加载完成前显示placeholder
     */
    public void setImageUrl(String path, int placeholder) {
        Glide.with(getContext()).load(path).placeholder(placeholder).dontAnimate().into(this);
    }

    private void zoom(float factor, float focusX, float focusY) {
        if (getScaleType() != ScaleType.MATRIX) {
            // 从当前的显示方式开始缩放
            shownScaleType = getScaleType();
            zoomMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        float newScale = Math.max(1f, Math.min(scale * factor, MAX_SCALE));
        zoomMatrix.postScale(newScale / scale, newScale / scale, focusX, focusY);
        scale = newScale;
        if (scale > 1f) {
            setImageMatrix(zoomMatrix);
        } else {
            setScaleType(shownScaleType);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // 放大时拖动的是图片，不让ViewPager翻页
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        return true;
    }
}
