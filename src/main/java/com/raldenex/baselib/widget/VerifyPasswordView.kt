/*
 * Shows a row of six password dots and fills the first ones to match how many characters have been
 * typed. The layout is inflated into this LinearLayoutCompat once. Each call to setCount repaints
 * all six ImageViews from the binding.
 */
package com.raldenex.baselib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.raldenex.baselib.R
import com.raldenex.baselib.databinding.ViewVerifyPasswordBinding

class VerifyPasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    private val mBinding = ViewVerifyPasswordBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initAttrs(attrs)
    }

    private fun initAttrs(attrs: AttributeSet?) {
    }

    /**
     * 前 count 个圆点显示为已输入，其余为空
     */
    fun setCount(count: Int) {
        // Example: a count of 2 fills iv0 and iv1 and blanks iv2 to iv5. A count of zero or less
        // blanks every dot, and 6 or more fills every dot.
        for ((index, view) in getList().withIndex()) {
            if (index < count) {
                view.setImageResource(R.drawable.bg_circle_323233)
            } else {
                view.setImageResource(R.drawable.bg_trans)
            }
        }
    }

    private fun getList(): List<ImageView> = with(mBinding) { mutableListOf(iv0, iv1, iv2, iv3, iv4, iv5) }

}
