/*
 * Caps a RecyclerView's height at a maximum read from the MaxHeightRecyclerView styleable, so the
 * list wraps its content up to that height and scrolls past it; with no maximum it measures like a
 * plain RecyclerView.
 */
package com.raldenex.pos.module.setting.weigh

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.raldenex.pos.R

/**
 *
 * recyclerview 高度自适应包裹内容
 * 超过最大高度后可滚动
 *
 */
class MaxHeightRecyclerView : RecyclerView {

    private var mMaxHeight = 0

    /**
     * This constructor skips initialize, so mMaxHeight stays 0 and no cap applies.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    ) {
        initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        // 读取最大高度属性
        mMaxHeight = array.getLayoutDimension(0, mMaxHeight)
        // 回收
        array.recycle()
    }

    override fun onMeasure(
        widthMeasureSpec: Int, heightMeasureSpec:
        Int
    ) {

        // 重新计算控件的高
        val heightSpec: Int
        // AT_MOST lets content shrink below the cap: with a 300 px maximum, 120 px of rows measure
        // 120, and 900 px measure 300 and scroll. The parent's own height spec is replaced, not
        // combined.
        heightSpec = if (mMaxHeight > 0) View.MeasureSpec.makeMeasureSpec(
            mMaxHeight,
            View.MeasureSpec.AT_MOST
        ) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
