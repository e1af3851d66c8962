/*
 * Splits the column gap into left and right offsets whose sum is the same for every column, which
 * keeps column widths equal.
 */
package com.raldenex.baselib.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格列表的 item 间距，每列宽度相等
 * @param spanCount 列数
 * @param horizontalSpace 列间距
 * @param verticalSpace 行间距（第一行上方不加）
 */
class GridLayoutDecoration(
    private val spanCount: Int,
    private val horizontalSpace: Int,
    private val verticalSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val column = position % spanCount
        // Example with 3 columns and a gap of 30: the columns get left/right offsets of 0/20,
        // 10/10 and 20/0, so each item loses 20 and neighbouring offsets sum to 30.
        outRect.left = column * horizontalSpace / spanCount
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
        if (position >= spanCount) {
            outRect.top = verticalSpace
        }
    }
}
