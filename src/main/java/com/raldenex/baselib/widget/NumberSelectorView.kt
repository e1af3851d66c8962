/*
 * A compound counter that inflates a minus, number and plus layout and forwards clicks on them to
 * host-supplied lambdas. Neither button changes the number itself. Only setNumber stores a value,
 * shows it and notifies onNumberChanged. The host also controls both buttons' enabled state
 * through setMinusEnabled and setPlusEnabled.
 */
package com.raldenex.baselib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.raldenex.baselib.databinding.LayoutNumSelectorBinding
import com.raldenex.baselib.utils.setAvailable

class NumberSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    private lateinit var mBinding: LayoutNumSelectorBinding

    private var minNum = 0
    private var num = 1
    private var maxNum = 10
    private var onNumberChanged: ((Int) -> Unit)? = null
    private var onNumberClicked: ((Int) -> Unit)? = null
    private var onMinusClicked: () -> Unit = {}
    private var onPlusClicked: () -> Unit = {}

    init {
        // Inflation attaches the layout to this view and must come before initView, which uses the
        // binding.
        mBinding = LayoutNumSelectorBinding.inflate(LayoutInflater.from(context), this, true)
        initAttrs(attrs)
        initView()
    }

    private fun initView() {
        mBinding.run {
            tvPlus.setAvailable(true)
            tvMinus.setAvailable(true)

            tvPlus.setOnClickListener { onPlusClicked() }
            tvMinus.setOnClickListener { onMinusClicked() }
            // Passes the last value given to setNumber, or 1 if setNumber has not been called yet.
            tvNum.setOnClickListener { onNumberClicked?.invoke(num) }
        }
    }

    private fun initAttrs(attrs: AttributeSet?) {

    }

    fun setMaxNum(num: Int) {
        maxNum = num
    }

    fun onNumberChanged(block: (Int) -> Unit) {
        onNumberChanged = block
    }

    fun setOnNumberClicked(block: (Int) -> Unit) {
        onNumberClicked = block
    }

    fun setOnMinusClicked(block: () -> Unit) {
        onMinusClicked = block
    }

    fun setOnPlusClicked(block: () -> Unit) {
        onPlusClicked = block
    }

    fun setMinusEnabled(enabled: Boolean) {
        mBinding.tvMinus.setAvailable(enabled)
    }

    fun setPlusEnabled(enabled: Boolean) {
        mBinding.tvPlus.setAvailable(enabled)
    }

    /**
     * The text and callback update on every call, even when number equals the current value, so
     * the change listener can fire repeatedly for the same number.
     */
    fun setNumber(number: Int) {
        num = number
        mBinding.tvNum.text = number.toString()
        onNumberChanged?.invoke(number)
    }
}
