/*
 * Flexbox layout manager that caps the wrapped lines at maxLines by dropping trailing lines from
 * the computed list, and sets isCut when it does.
 */
package com.raldenex.pos.utils.CategoryFold

import android.content.Context
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager

class CustomFlexboxLayoutManager(
    context: Context, var maxLines: Int,var isCut:Boolean = false
) : FlexboxLayoutManager(
    context
) {
    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val flexLines = super.getFlexLinesInternal()
        val allLines = flexLines.size
        // A maxLines of 0 or less disables the cap; isCut is never reset here.
        if (maxLines in 1..<allLines) {
            isCut = true
            //流式布局仅可移除尾部item
            flexLines.subList(maxLines, allLines).clear()
        }
        return flexLines
    }
}
