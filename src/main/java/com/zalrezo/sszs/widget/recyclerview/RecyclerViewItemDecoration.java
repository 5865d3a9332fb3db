/*
 * Draws a solid divider after every list item, the last one included. getItemOffsets reserves
 * dividerHeight pixels below each child (orientation 0) or to its right (any other value). onDraw
 * paints a rectangle into that gap, shortened by the start and end paddings. Both methods branch
 * on the same orientation field, so the reserved space and the drawing always match.
 */
package com.zalrezo.sszs.widget.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 0：横线，画在每项下方；其他：竖线，画在每项右侧
     */
    private int orientation;
    private Paint paint;
    /**
     * 线宽（px）
     */
    private int dividerHeight;
    /**
     * 线两端留空（px）：横线为左右，竖线为上下
     */
    private int startPadding;
    private int endPadding;

    /**
     * @param orientation   0 横线，其他 竖线
     * @param color         线的颜色
     * @param dividerHeight 线宽（px）
     * @param startPadding  线起点留空（px）
     * @param endPadding    线终点留空（px）
     */
    public RecyclerViewItemDecoration(int orientation, int color, int dividerHeight, int startPadding, int endPadding) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 0) {
            // Only the bottom or right inset is set, so a dividerHeight of 2 adds 2px under each
            // row and nothing anywhere else.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so items that are not laid out draw nothing.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == 0) {
                // Starting below the bottom margin puts the line inside the reserved gap. With
                // bottom 200, margin 0 and dividerHeight 2, it fills y 200 to 202.
                int top = child.getBottom() + params.bottomMargin;
                // The line spans the parent's inner width minus the paddings. With width 1080, no
                // parent padding, startPadding 30 and endPadding 30, it runs from x 30 to 1050.
                c.drawRect(parent.getPaddingLeft() + startPadding, top,
                        parent.getWidth() - parent.getPaddingRight() - endPadding, top + dividerHeight, paint);
            } else {
                // Vertical lines work the same way: each starts right of the child's right margin
                // and spans the parent's inner height minus the paddings.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop() + startPadding,
                        left + dividerHeight, parent.getHeight() - parent.getPaddingBottom() - endPadding, paint);
            }
        }
    }
}
