/*
 * Builds a SpannableString from fullText with each given substring shown in red.
 */
package com.raldenex.pos.utils

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

object SpanStringUtil {

    fun getRedString(fullText :String,vararg redTexts: String): SpannableString{
        val spannable = SpannableString(fullText)

        for (redText in redTexts){
            // Only the first occurrence of each redText is coloured, and each redText is expected
            // to appear in fullText.
            val startIndex = fullText.indexOf(redText)
            val endIndex = startIndex + redText.length

            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#DC1E37")),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }

}
