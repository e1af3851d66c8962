/*
 * Binds each discount entry of an order preview into a cart row. The numeric type code is mapped
 * to a DiscountTypeEnum, which sets the tag's text and colours and decides whether the cancel
 * control shows. The amount and name fill the other two text views. Group-buy rows are the
 * exception: their tag styling comes from the discount's platform through ShopActivityUtil instead
 * of from the enum.
 */
package com.raldenex.pos.module.order.ui.adapter

import android.graphics.Color
import androidx.core.view.isInvisible
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.utils.removeZero
import com.raldenex.pos.data.enums.DiscountTypeEnum
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.databinding.ItemCartDiscountBinding
import com.raldenex.pos.module.order.shopActivity.ShopActivityUtil

class CartDiscountAdapter : BaseBindingAdapter<PreviewOrderResp.DiscountResp, ItemCartDiscountBinding>(
    ItemCartDiscountBinding::inflate
) {
    override fun convert(
        binding: ItemCartDiscountBinding,
        item: PreviewOrderResp.DiscountResp
    ) {
        super.convert(binding, item)
        // Codes 8, 10 to 12 and any other unlisted value fall to OTHER, so such a row gets the
        // OTHER tag and keeps its cancel control visible.
        val discountEnum = when (item.type) {
            1 -> DiscountTypeEnum.COUPON
            2 -> DiscountTypeEnum.CARD
            3 -> DiscountTypeEnum.DISCOUNT
            4 -> DiscountTypeEnum.REDUCE
            5 -> DiscountTypeEnum.GROUP_BUY
            6 -> DiscountTypeEnum.PRODUCT
            7 -> DiscountTypeEnum.PRICE
            9 -> DiscountTypeEnum.FULL_DECREASE
            13 -> DiscountTypeEnum.SEND_PRODUCT
            14 -> DiscountTypeEnum.GOODS_REDUCE
            15 -> DiscountTypeEnum.GOODS_DISCOUNT
            16 -> DiscountTypeEnum.GOODS_FIXED_PRICE
            else -> DiscountTypeEnum.OTHER
        }

        if (discountEnum == DiscountTypeEnum.GROUP_BUY) {
            // The platform enum supplies bgColor and textColor as ready colour ints, so they are
            // used without parsing.
            val platformEnum = ShopActivityUtil.getPlatformEnum(item.platform)
            binding.tvType.text = platformEnum.verticalTitle
            binding.tvType.setLeftRadiusBg(platformEnum.bgColor)
            binding.tvType.setTextColor(platformEnum.textColor)
        } else {
            binding.tvType.text = discountEnum.des
            // The enum holds its colours as strings that are parsed on every bind, and
            // Color.parseColor throws IllegalArgumentException for a string it cannot read.
            binding.tvType.setLeftRadiusBg(Color.parseColor(discountEnum.color))
            binding.tvType.setTextColor(Color.parseColor(discountEnum.textColor))
        }

        binding.tvAmount.text = "-¥" + item.amount?.removeZero()
        binding.tvDiscountName.text = item.name
        // isInvisible keeps the cancel view's space in the layout, so rows stay aligned. It is
        // hidden only for full-decrease, product and card discounts.
        binding.tvCancel.isInvisible = discountEnum == DiscountTypeEnum.FULL_DECREASE
                || discountEnum == DiscountTypeEnum.PRODUCT || discountEnum == DiscountTypeEnum.CARD
    }
}
