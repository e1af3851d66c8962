/*
 * Renders each OrderDetailItem as one styled text line. The line is "title: content", then an
 * optional tips query string, a highlighted meal time and a second description, in that order. The
 * colour of the whole line then depends only on the title.
 */
package com.raldenex.pos.module.orderCenter.detail

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemOrderDetailDescBinding
import com.raldenex.pos.utils.SpannableStringUtil

class OrderDetailDescAdapter :
    BaseBindingAdapter<OrderDetailItem, ItemOrderDetailDescBinding>(ItemOrderDetailDescBinding::inflate) {
    override fun convert(binding: ItemOrderDetailDescBinding, item: OrderDetailItem) {
        val title = item.title
        val builder = SpannableStringBuilder("$title: ${item.content}")
        if (item.hasTips) {
            // The appended text comes from SpannableStringUtil, using the application context
            // rather than the row's context.
            builder.append(SpannableStringUtil.getQueryString(BaseApplication.appContext))
        }
        val mealTime = item.mealTime
        // A null or empty mealTime adds nothing, and no span is set.
        if (mealTime != null) {
            if (mealTime.isNotEmpty()) {
                builder.append(mealTime)
                val span = ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_red))
                val length = builder.length
                // The span covers only the mealTime just appended. For example, "Time: A" plus
                // "12:00" gives length 12, so the span runs from 7 to 12. Exclusive ends keep
                // later secondDesc text uncoloured.
                builder.setSpan(
                    span,
                    length - mealTime.length,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        val secondDesc = item.secondDesc
        if (secondDesc != null) {
            builder.append(secondDesc)
        }
        binding.tvTitle.text = builder

        // Both branches set a colour, so a recycled row never keeps the red from an earlier item.
        when (title) {
            "取餐时段", "取餐点" -> {
                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.theme_red))
            }
            else -> {
                binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.font_custom))
            }
        }
    }
}
