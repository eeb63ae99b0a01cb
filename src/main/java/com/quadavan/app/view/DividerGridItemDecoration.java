/*
 * Draws grid dividers in two steps. getItemOffsets reserves space to the right of and below each
 * item, and onDraw fills that space with rectangles drawn by one anti-aliased Paint. isLastColumn
 * decides which items get no right divider.
 */
package com.quadavan.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的分割线：每个条目的右边和下边画一条线，最后一列不画右边线
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int mDividerSize;
    private final Paint mPaint;

    /**
     * @param dividerSize 分割线宽度(px)
     * @param colorRes    分割线颜色资源
     */
    public DividerGridItemDecoration(Context context, int dividerSize, int colorRes) {
        mDividerSize = dividerSize;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Items in the last column get only a bottom offset, so there is no gap at the grid's
        // right edge. With a span count of 3, positions 2, 5 and 8 are in the last column.
        int right = isLastColumn(parent, view) ? 0 : mDividerSize;
        outRect.set(0, 0, right, mDividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //下边线
            int left = child.getLeft() - params.leftMargin;
            // The bottom line is one divider wider than the item, so it also fills the corner
            // below the right divider.
            int right = child.getRight() + params.rightMargin + mDividerSize;
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + mDividerSize, mPaint);
            //右边线
            if (!isLastColumn(parent, child)) {
                int lineLeft = child.getRight() + params.rightMargin;
                c.drawRect(lineLeft, child.getTop() - params.topMargin, lineLeft + mDividerSize,
                        child.getBottom() + params.bottomMargin, mPaint);
            }
        }
    }

    private boolean isLastColumn(RecyclerView parent, View view) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any layout manager other than GridLayoutManager counts every item as last column, so a
        // plain list gets bottom lines only.
        if (!(layoutManager instanceof GridLayoutManager)) {
            return true;
        }
        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        // The column comes from the adapter position modulo the span count, which assumes each
        // item spans exactly one column.
        return (position + 1) % spanCount == 0;
    }
}
