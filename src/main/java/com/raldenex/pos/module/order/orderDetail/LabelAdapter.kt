/*
 * Shows each LabelDto as a chip: convert sets the label name, then builds a new rounded background
 * from the DTO's font, fill and border colors, defaulting null colors to grey text on white.
 */
package com.raldenex.pos.module.order.orderDetail

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.utils.dp2px
import com.raldenex.pos.databinding.ItemLabelBinding
import com.raldenex.pos.module.order.model.LabelDto

class LabelAdapter : BaseBindingAdapter<LabelDto, ItemLabelBinding>(ItemLabelBinding::inflate) {
    override fun convert(binding: ItemLabelBinding, item: LabelDto) {
        super.convert(binding, item)
        binding.tvText.text = item.labelName
 
        val bg = GradientDrawable()
        bg.shape = GradientDrawable.RECTANGLE
//圆角半径
        bg.cornerRadius = dp2px(4).toFloat()
//背景颜色
        try {
            // If parseColor rejects a string, the later color calls are skipped, yet the
            // background is still set below.
            binding.tvText.setTextColor(Color.parseColor(item?.fontColor ?: "#666666"))
            bg.setColor(Color.parseColor(item?.labelColor ?: "#FFFFFF"))
            bg.setStroke(2, Color.parseColor(item?.borderColor ?: "#FFFFFF"))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        binding.tvText.background = bg
    }
}
