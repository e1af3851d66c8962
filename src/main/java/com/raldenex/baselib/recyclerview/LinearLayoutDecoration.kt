package com.raldenex.baselib.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Each call adds another decoration, and RecyclerView adds up their offsets, so calling this twice
 * doubles the gap.
 */
fun RecyclerView.addSpan(space: Int, isVertical: Boolean = true) {
    this.addItemDecoration(
        LinearLayoutDecoration(
            space = space,
            orientation = if (isVertical) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL
        )
    )
}

/**
 * 线性列表的 item 间距（第一个 item 前不加）
 */
class LinearLayoutDecoration(
    private val space: Int,
    private val orientation: Int = LinearLayoutManager.VERTICAL
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // "<= 0" skips the first item and views with no adapter position (-1), so gaps appear only
        // between items.
        if (parent.getChildAdapterPosition(view) <= 0) {
            return
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = space
        } else {
            outRect.left = space
        }
    }
}
