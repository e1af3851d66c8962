/*
 * Reserves a gap of space pixels before every list item except the first and, when dividerColor is
 * nonzero, paints that gap with a rectangle below each visible child except the last. The
 * constructor decides once whether a Paint exists. getItemOffsets makes the room and onDraw fills
 * it, so both must use the same space.
 */
package com.raldenex.pos.module.setting.weigh

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 描述：分隔栏
 *
 * @param space 分割线厚度
 * @param orientation 线的方向
 * @param dividerColor 分割线颜色
 * @param marginHorizontal 分割线左右两侧的留白
 */
class LinearLayoutDividerDecoration(
    private val space: Int,
    private val orientation: Int = RecyclerView.VERTICAL,
    private val dividerColor: Int = 0,
    private val marginHorizontal: Int = 0
) : RecyclerView.ItemDecoration() {
    /**
     * Built only for a nonzero dividerColor; onDraw returns on zero before its non-null assertion,
     * so both rely on the same check.
     */
    private var mPaint: Paint? = null

    init {
        if (dividerColor != 0) {
            mPaint = Paint()
            mPaint?.isAntiAlias = true
            mPaint?.color = dividerColor
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The first adapter item gets no offset, so n items get n-1 gaps; for example 3 rows with
        // space of 1 dp add 2 dp in total.
        if (parent.getChildAdapterPosition(view) == 0) return
        if (orientation == RecyclerView.VERTICAL) {
            // A gap above each row is the same strip onDraw paints below the row before it.
            outRect.top = space
        } else {
            outRect.left = space
        }
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.onDraw(c, parent, state)
        if (dividerColor == 0) return
        val childCount = parent.childCount
        val left = parent.paddingLeft
        // The line spans the parent's inner width, then marginHorizontal is removed on each side.
        val right = parent.width - parent.paddingRight
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            // The last visible child has nothing after it on screen to separate.
            if (i != childCount - 1) {
                val top = child.bottom
                // 分割线底部y坐标
                val bottom = child.bottom + space
                //将每两个列表项分离开，绘制一个矩形填充
                c.drawRect((left + marginHorizontal).toFloat(), top.toFloat(),
                    (right - marginHorizontal).toFloat(), bottom.toFloat(), mPaint!!
                )
            }
        }
    }
}
