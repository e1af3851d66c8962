/*
 * Drops taps that come sooner than the delay after the last accepted one, keeping that time in the
 * view's own tag.
 */
package com.raldenex.baselib.utils

import android.view.View
import com.raldenex.baselib.R

/**
 * 点击间隔时间
 */
const val checkSpanMills = 500L

/**
 * 解决连续点击问题
 * 点击间隔时间
 */
fun View.setCheckedClickListener(delay: Long = checkSpanMills, method: (view: View) -> Unit) =
    setOnClickListener {
        val current = System.currentTimeMillis()
        if (current - lastClickMillis >= delay) {
            method(this)
            lastClickMillis = current
        }
    }


/**
 * Reads 0 when no tag is set, so the first click passes.
 */
var View.lastClickMillis: Long
    get() = (getTag(R.id.click_last_time_key) as? Long) ?: 0
    set(value) = setTag(R.id.click_last_time_key, value)
