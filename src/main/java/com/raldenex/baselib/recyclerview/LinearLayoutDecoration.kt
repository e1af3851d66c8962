package com.raldenex.baselib.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addSpan(space: Int, isVertical: Boolean = true) {
    this.addItemDecoration(
        LinearLayoutDecoration(
            space = space,
            orientation = if (isVertical) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL
        )
    )
}
