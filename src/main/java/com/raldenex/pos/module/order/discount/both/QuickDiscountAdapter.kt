/*
 * Fills quick-discount list rows from OrderQuickDiscountDto items. Each row shows the item's name,
 * a two-line type badge and amount text, all built from the item's quick-discount condition.
 */
package com.raldenex.pos.module.order.discount.both

import android.graphics.Color
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.data.response.OrderQuickDiscountDto
import com.raldenex.pos.databinding.ItemQuickDiscountBinding

class QuickDiscountAdapter : BaseBindingAdapter<OrderQuickDiscountDto, ItemQuickDiscountBinding>(ItemQuickDiscountBinding::inflate) {


    override fun convert(binding: ItemQuickDiscountBinding, item: OrderQuickDiscountDto) {
        super.convert(binding, item)
        binding.tvName.text = item.name
        val quickDiscountConditionDTO = item.bigExt.quickDiscountConditionDTO
        // Only the exact value "DISCOUNT" gets the 折 suffix. Any other priceType takes the
        // fixed-amount branch. For example, price 8.5 shows "8.5折", and price 10 of another type
        // shows "减免10元".
        if (quickDiscountConditionDTO.priceType == "DISCOUNT") {
            binding.tvType.text = "折\n扣"
            binding.tvAmount.text = quickDiscountConditionDTO.price.toString() + "折"
            binding.tvType.setBackgroundColor(Color.parseColor("#FAAD14"))
        } else {
            binding.tvType.text = "立\n减"
            binding.tvAmount.text = "减免" + quickDiscountConditionDTO.price + "元"
            binding.tvType.setBackgroundColor(Color.parseColor("#1890FF"))
        }
    }

}
