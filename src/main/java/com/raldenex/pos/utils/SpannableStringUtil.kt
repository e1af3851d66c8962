/*
 * Returns a two-space SpannableString whose last character is drawn as the 16dp ic_question_new
 * drawable, for appending after text.
 */
package com.raldenex.pos.utils

import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import com.raldenex.baselib.utils.dp2px
import com.raldenex.pos.R

object SpannableStringUtil {

    fun getQueryString(context: Context): SpannableString {
        // If the drawable cannot be loaded, an empty string is returned so callers can still
        // concatenate it.
        val drawable =  context.getDrawable(R.drawable.ic_question_new) ?: return SpannableString("")
        val spannableString = SpannableString("  ")
        drawable.setBounds(0, 0, dp2px(16), dp2px(16))
        // ALIGN_CENTER exists only from Android Q; older versions use ImageSpan's default bottom
        // alignment.
        val imageSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
        } else {
            ImageSpan(drawable)
        }
        // The first space stays plain text, which leaves a gap between preceding text and the
        // icon.
        spannableString.setSpan(imageSpan, spannableString.length - 1, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

}
