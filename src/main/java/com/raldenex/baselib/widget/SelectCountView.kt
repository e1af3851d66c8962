/*
 * A counter whose minus and plus buttons step curVal on their own, with a floor of 1 and a cap of
 * maxVal. Every change, whether from a click or a setter, goes through updateUI. updateUI
 * refreshes the text, turns each button on or off at its bound and pushes the value into an
 * optional bound MutableStateFlow. A plus click at the cap calls exceedMaxCountListener instead of
 * incrementing.
 */
package com.raldenex.baselib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.raldenex.baselib.databinding.ViewCountBinding
import com.raldenex.baselib.utils.getIntValue
import com.raldenex.baselib.utils.setAvailable
import kotlinx.coroutines.flow.MutableStateFlow

class SelectCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private lateinit var binding: ViewCountBinding
    private var maxVal = 1
    var curVal = 1
        private set
    var exceedMaxCountListener: (() -> Unit)? = null
    private var countFlow: MutableStateFlow<Int>? = null

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        binding = ViewCountBinding.inflate(LayoutInflater.from(context), this, true)

        binding.viewMinus.setOnClickListener {
            // The floor is fixed at 1. A minus click at 1 does nothing, and its button is already
            // turned off by updateUI.
            if (curVal == 1) return@setOnClickListener
            curVal -= 1
            updateUI()
        }

        binding.viewPlus.setOnClickListener {
            // With maxVal 3 and curVal 3, a click only fires the listener, and the count stays 3.
            if (curVal >= maxVal) {
                exceedMaxCountListener?.invoke()
                return@setOnClickListener
            }
            curVal += 1
            updateUI()
        }
    }

    private fun updateUI() {
        // Skips rewriting the text when the view already shows curVal.
        if (binding.tvCount.getIntValue() != curVal) {
            binding.tvCount.text = curVal.toString()
        }

        if (curVal <= 1) {
            binding.viewMinus.setAvailable(false)
        } else {
            binding.viewMinus.setAvailable(true)
        }

        if (curVal >= maxVal) {
            binding.viewPlus.setAvailable(false)
        } else {
            binding.viewPlus.setAvailable(true)
        }

        // Stays null until bindCountFlow runs. After that, every updateUI writes the current value
        // to the flow.
        countFlow?.value = curVal
    }

    /**
     * Stores cur as given, with no check against 1 or maxVal, before refreshing.
     */
    fun setCurVal(cur: Int) {
        curVal = cur
        updateUI()
    }

    fun setMaxVal(max: Int) {
        maxVal = max
        updateUI()
    }

    fun reset() {
        curVal = 1
        updateUI()
    }

    fun getTextView(): TextView = binding.tvCount

    /**
     * The flow only stores the reference and receives a value on the next updateUI, not
     * immediately.
     */
    fun bindCountFlow(countFlow: MutableStateFlow<Int>) {
        this.countFlow = countFlow
    }
}
