/*
 * Gives a TextView a solid-colour background with 4 dp rounded corners on its left side only.
 */
@file:JvmName("CartDiscountAdapterKt")

package com.raldenex.pos.module.order.ui.adapter

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import me.jessyan.autosize.utils.AutoSizeUtils

// 设置 tv 左上和左下圆角
fun TextView.setLeftRadiusBg(color: Int) {
    this.background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(color)
        val radius = AutoSizeUtils.dp2px(context, 4f).toFloat()
        // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the first and last pairs are rounded.
        val radii = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
        cornerRadii = radii
    }
}
