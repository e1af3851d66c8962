/*
 * Builds a CustomFlexboxLayoutManager as left-aligned rows that wrap and stretch items across each
 * line, with the line cap set by the caller.
 */
@file:JvmName("CustomFlexboxLayoutManagerKt")

package com.raldenex.pos.utils.CategoryFold

import android.content.Context
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent

/**
 * lines becomes maxLines, so 0 or less means no cap.
 */
fun Context.getCustomFlex(lines: Int,isCut: Boolean = false) =
    CustomFlexboxLayoutManager(this, lines, isCut).apply {
        this.flexDirection = FlexDirection.ROW
        this.flexWrap = FlexWrap.WRAP
        this.justifyContent = JustifyContent.FLEX_START
        this.alignItems = AlignItems.STRETCH
    }
