/*
 * Input filter that rejects any edit whose resulting text is not up to ten digits, optionally
 * followed by a point and at most two decimals.
 */
package com.raldenex.pos.module.order.noOrderPay

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * 输入金额过滤器，不可以超过2位小数点
 */
class DecimalInputFilter : InputFilter {
    private val pattern = Pattern.compile("[0-9]{0,10}(\\.[0-9]{0,2})?")

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (dest != null && source != null) {
            // Builds the text as it would read after the edit: dest before dstart, then the new
            // source, then dest from dend on.
            val preText = "${dest.subSequence(0, dstart)}$source${
                dest.subSequence(
                    dend,
                    dest.length
                )
            }"
            // An empty source is a deletion and always passes. For example, typing 3 after "1.25"
            // gives "1.253", which fails the pattern and is dropped.
            if (!pattern.matcher(preText).matches() && source.isNotEmpty()) {
                return ""
            }
        }
        return null
    }
}
