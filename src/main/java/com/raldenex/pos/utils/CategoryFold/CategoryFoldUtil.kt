/*
 * Works out which slice of adapter positions to show when a wrapped category list is folded to
 * FOLD_LINE_COUNT rows, keeping the row that holds the selected position in view. It reads the row
 * layout from CustomFlexboxLayoutManager, so any maxLines cut made there is already applied; a
 * result of -1 to -1 means there is no range.
 */
package com.raldenex.pos.utils.CategoryFold

import com.raldenex.pos.module.order.ui.adapter.CategoryAdapter
import logcat.logcat

object CategoryFoldUtil {
    const val MAX_LINE_COUNT = 20
    /**
     * Number of rows kept visible when folded.
     */
    const val FOLD_LINE_COUNT = 2

    //获取折叠范围，第一个表示折叠起始index，第二个表示折叠后终止index，不包含第二个
    fun getFoldRangeIndex(lm: CustomFlexboxLayoutManager, adapter: CategoryAdapter): Pair<Int, Int> {
        try {
            val flexLines = lm.getFlexLinesInternal()
            if (flexLines.isEmpty()) return -1 to -1
            if (flexLines.size > MAX_LINE_COUNT) {
                flexLines.subList(0, MAX_LINE_COUNT)
            }
            //当前选中的position位于第几行
            val selectedPosition = adapter.nowSelectedPosition
            var row = 0
            var endIndex = 0
            run {
                flexLines.forEachIndexed { index, flexLine ->
                    endIndex += flexLine.itemCount
                    //如果当前选中的index位于本行
                    if (selectedPosition + 1 <= endIndex) {
                        row = index
                        return@run
                    }
                }
                // Only reached when no row holds the selection; -1 then takes the first branch and
                // folds to the top rows.
                row = -1
            }
            //统计总数量
            val totalCount = flexLines.map { it.itemCount }.sum()
            if (row <= FOLD_LINE_COUNT - 1) {
                //取前2行
                var foldEndIndex = 0
                (0 until FOLD_LINE_COUNT).forEach { index ->
                    foldEndIndex += flexLines[index].itemCount
                }
                return 0 to foldEndIndex
            } else if (row + FOLD_LINE_COUNT - 1 >= flexLines.size) {
                //需要取的行数
                val needLineCount = FOLD_LINE_COUNT - (flexLines.size - row - 1)
                var endIndex = totalCount
                for (index in 0 until needLineCount) {
                    endIndex -= flexLines[flexLines.size - 1 - index].itemCount
                }
                return endIndex to totalCount
            } else {
                // For a middle row, the window starts at the selected row and runs down the rows
                // below it; for row 2 above, this returns 7 to 14.
                var startIndex = endIndex - flexLines[row].itemCount
                for (index in 0 until FOLD_LINE_COUNT - 1) {
                    endIndex += flexLines[row + 1 + index].itemCount
                }
                return startIndex to endIndex
            }
        } catch (e: Exception) {
            // Any failure is logged and reported as no range, for example having fewer rows than
            // FOLD_LINE_COUNT when rows are indexed.
            logcat { "ysj getRangeError $e" }
            return -1 to -1
        }
    }

}
