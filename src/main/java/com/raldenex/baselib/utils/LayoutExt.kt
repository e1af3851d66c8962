/*
 * View helpers: a Context inflater shortcut, and a width setter that builds wrap-content-height
 * params when the view has none yet.
 */
package com.raldenex.baselib.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

/**
 * 设置 View 的宽度（px）
 */
fun View.setWidth(width: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    params.width = width
    layoutParams = params
}
