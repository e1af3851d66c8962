/*
 * Puts a fixed gap of space pixels before every adapter item except the first, on top for vertical
 * lists and on the left otherwise. When the colour is not transparent, it also paints a bar
 * beneath each attached child. The paint is created in init only for a non-transparent colour, and
 * onDraw returns early for a transparent one, so mPaint is dereferenced only when it exists.
 */
package com.raldenex.baselib.recyclerview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutDividerDecoration(
    private val space: Int,
    private val orientation: Int = LinearLayoutManager.VERTICAL,
    @ColorInt private val dividerColor: Int = Color.TRANSPARENT,
    private val marginHorizontal: Int = 0
) : RecyclerView.ItemDecoration() {

    // 创建画笔，画分割线
    private var mPaint: Paint? = null

    init {
        if (dividerColor != Color.TRANSPARENT) {
            mPaint = Paint()
            mPaint?.isAntiAlias = true // 抗锯齿
            mPaint?.color = dividerColor
        }
    }

    /**
     * 获取Item偏移
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Adapter position 0 gets no offset, so gaps appear only between items. With space 8, item
        // 0 gets top 0 and item 1 gets top 8.
        if (parent.getChildAdapterPosition(view) == 0) {
            return
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = space
        } else {
            outRect.left = space
        }
    }

    /**
     * 在每个item下方绘制分割线
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if (dividerColor == Color.TRANSPARENT) {
            return
        }
        // Iterates over the currently attached child views, not over adapter items. The bar runs
        // from a child's bottom down by space pixels, which covers the gap opened above the next
        // child; the last attached child has no following gap to fill.
        val childCount = parent.childCount
        // Left and right follow the parent's padding and are then inset by marginHorizontal. With
        // width 1080, no padding and a margin of 16, the bar spans 16 to 1064.
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (index in 0 until childCount) {
            val childView = parent.getChildAt(index)

            //最后一个不画
            if (index != childCount - 1) {
                val top = childView.bottom
                val bottom = childView.bottom + space
                // 矩形区域是整个view的左右宽度,和分割线的高度
                c.drawRect(
                    left + marginHorizontal.toFloat(),
                    top.toFloat(),
                    right - marginHorizontal.toFloat(),
                    bottom.toFloat(),
                    mPaint!!
                )
            }
        }
    }
}
