/*
 * Holds view and app helpers, two of which keep click state: checkQuickClick shares one top-level
 * timestamp across every caller, while setOnSingleClickListener keeps its state in the view's
 * clickable flag.
 */
package com.raldenex.baselib.utils

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.raldenex.baselib.R
import com.tencent.mmkv.MMKV

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * 禁用可用
 * true：可用
 */
fun View.setAvailable(available: Boolean = true) {
    if (available) {
        this.isClickable = true
        this.isActivated = true
    } else {
        this.isClickable = false
        this.isActivated = false
    }
}

fun dp2px(dp: Int): Int = dp.dp2px()

fun mmkv(): MMKV {
    return MMKV.defaultMMKV()
}

/**
 * Shared by every checkQuickClick call; 0 means no first tap is waiting.
 */
var mLastTime = 0L

/**
 * 间隔内再次点击时执行 successFunc 并清空记录，否则执行 failedFunc 并记录本次时间
 */
fun checkQuickClick(
    timeInternal: Long, successFunc: () -> Unit, failedFunc: (() -> Unit)? = null
) {
    // With timeInternal 500, a tap at t=1000 runs failedFunc and records 1000; a tap at 1400 runs
    // successFunc and resets to 0, so a third tap starts over.
    if (mLastTime != 0L && System.currentTimeMillis() - mLastTime <= timeInternal) {
        successFunc()
        mLastTime = 0L
    } else {
        failedFunc?.invoke()
        mLastTime = System.currentTimeMillis()
    }
}

fun View.setOnSingleClickListener(block: () -> Unit, terminal: Long = 300L) {
    val view = this
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            // Clicks are ignored until terminal ms after block returns.
            view.isClickable = false
            block()
            view.postDelayed(object : Runnable {
                override fun run() {
                    view.isClickable = true
                }
            }, terminal)
        }
    })
}


/**
 * 自定义空布局
 */
fun BaseQuickAdapter<*, *>.setCommonEmptyView(msg: String? = null) {
    //空数据
    setEmptyView(R.layout.layout_loadsir_empty)

    // Replaces the text only when msg is given; otherwise the layout keeps its own text.
    msg?.let {
        emptyLayout?.findViewById<TextView?>(R.id.tvMsg)?.text = it
    }
}

fun Any.getColor(resId: Int): Int {
    // Any other receiver yields 0 instead of a color.
    return when (this) {
        is Fragment -> ContextCompat.getColor(requireContext(), resId)
        is Activity -> ContextCompat.getColor(this, resId)
        else -> 0
    }
}
