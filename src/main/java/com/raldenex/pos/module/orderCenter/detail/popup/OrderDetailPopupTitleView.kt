/*
 * A frame holding the order-detail title row, whose title text is read from a styled attribute at
 * construction; the binding is not kept for later updates.
 */
package com.raldenex.pos.module.orderCenter.detail.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.raldenex.baselib.R
import com.raldenex.pos.databinding.ViewPopupOrderDetailTitleBinding

class OrderDetailPopupTitleView : FrameLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {

        val binding =
            ViewPopupOrderDetailTitleBinding.inflate(LayoutInflater.from(context), this, true)

        if (attrs == null) {
            return
        }

        // 获取自定义属性的值
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.OrderDetailPopupTitleView, 0, 0)
        // Reads index 0 of the styleable, the first attribute it declares, and the array is
        // recycled right after, before the text is set.
        val title = typedArray.getString(0)
        typedArray.recycle()

        binding.tvTitle.text = title

    }
}
