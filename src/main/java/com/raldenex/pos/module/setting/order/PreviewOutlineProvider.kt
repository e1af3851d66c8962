/*
 * Gives its view a rounded-rectangle outline over the view's full bounds, with an 8dp radius
 * converted to pixels. The view needs clipToOutline set for the corners to clip its content.
 */
package com.raldenex.pos.module.setting.order

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.raldenex.baselib.utils.dp2px

/**
 * Rounds the corners of the quick-entry preview background.
 */
class PreviewOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, 8.dp2px().toFloat())
    }
}
