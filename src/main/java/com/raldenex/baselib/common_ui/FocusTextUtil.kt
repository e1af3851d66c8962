/*
 * Turns a TextView into a focus-driven button whose text colour switches between two fixed colours
 * as focus is gained and lost.
 */
package com.raldenex.baselib.common_ui

import android.graphics.Color
import android.widget.TextView

object FocusTextUtil {


    fun setFocusTextListener(tv: TextView) {
        tv.isFocusable = true
        // Focusable in touch mode too, so requestFocus works even when the device is in touch
        // mode.
        tv.isFocusableInTouchMode = true
        tv.setTextColor(Color.parseColor("#606266"))
        tv.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                tv.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                tv.setTextColor(Color.parseColor("#606266"))
            }
        }
    }
}
