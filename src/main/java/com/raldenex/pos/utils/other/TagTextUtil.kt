/*
 * Styles a TextView as an activity tag, with a rounded, bordered background whose colors fall back
 * to defaults when null.
 */
package com.raldenex.pos.utils.other

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.raldenex.pos.data.response.ProductActivityDto

object TagTextUtil {
    /**
     * 设置标签文字
     */
    fun setTag(tvTag: TextView, activityTag: ProductActivityDto.ProductActivityTagDto) {
        tvTag.text = activityTag.name
        val bg = GradientDrawable()
        bg.cornerRadius = 4f
        // A bad color string makes parseColor throw, which skips the remaining steps. The
        // background is assigned only if all three colors parse.
        try {
            tvTag.setTextColor(
                Color.parseColor(activityTag.fontColor ?: "#D80000")
            )
            bg.setColor(Color.parseColor(activityTag.backColor ?: "#FFFFFF"))
            bg.setStroke(2, Color.parseColor(activityTag.borderColor ?: "#FFFFFF"))
            tvTag.background = bg
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
        }
    }
}
