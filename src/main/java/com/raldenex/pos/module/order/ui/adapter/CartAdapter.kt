/*
 * Binds each cart entry into a row showing its name, count, final price, remarks, attribute
 * details and an optional activity tag. Sent items and single-item discounts also get a discount
 * line. The row whose position equals selectedPosition is highlighted. Clicks on the
 * discount-cancel view go to the adapter's child click listener. selectedPosition and
 * isAttributeRow are read on every bind, so changes show only after the affected rows are rebound.
 */
package com.raldenex.pos.module.order.ui.adapter

import android.graphics.Color
import androidx.core.view.isVisible
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.utils.gone
import com.raldenex.baselib.utils.removeZero
import com.raldenex.baselib.utils.show
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemCartBinding
import com.raldenex.pos.module.order.model.CartItemWrapper
import com.raldenex.pos.module.order.model.calculateDetailText
import com.raldenex.pos.module.order.model.getCountDesc
import com.raldenex.pos.module.order.model.getFullName
import com.raldenex.pos.module.order.model.getRemarksStr
import com.raldenex.pos.module.setting.quickEntry.TextLevelEnum
import com.raldenex.pos.utils.KeyValueUtil
import com.raldenex.pos.utils.other.PriceTextUtil
import com.raldenex.pos.utils.other.TagTextUtil
import java.math.BigDecimal

/**
 * 购物车列表项
 */
class CartAdapter : BaseBindingAdapter<CartItemWrapper, ItemCartBinding>(ItemCartBinding::inflate) {

    /**
     * Read once, when the adapter is created, from the stored index into TextLevelEnum. It is used
     * as the name text size.
     */
    var textLevel = TextLevelEnum.values()[KeyValueUtil.textLevelIndex].level

    /**
     * 是否显示属性行
     */
    var isAttributeRow: Boolean = false

    /**
     * 选中的位置
     */
    var selectedPosition = 0

    init {
        // Registers the cancel view so its taps reach the child click listener rather than the row
        // click.
        addChildClickViewIds(
            R.id.tv_discount_cancel
        )
    }

    override fun convert(binding: ItemCartBinding, itemWrapper: CartItemWrapper) {
        super.convert(binding, itemWrapper)

        val cartItem = itemWrapper.cartItem
        val orderDetailInfo = cartItem.orderDetailInfo

        binding.tvName.setText( orderDetailInfo.getFullName())
        binding.tvCount.setText( cartItem.getCountDesc())
        binding.tvPrice.setText( PriceTextUtil.getFinalPriceText(itemWrapper))

        // 赠菜或单品折扣时不显示活动标签
        if (cartItem.isSend() || cartItem.isGoodsDiscount()) {
            binding.tvTag.gone()
        } else {
            val activityTag = itemWrapper.activityTag
            // The tag shows only when the item has a special price and a tag exists. Hiding it
            // otherwise clears the tag left over from a recycled row.
            if (itemWrapper.isSpecialPrice && activityTag != null) {
                binding.tvTag.show()
                TagTextUtil.setTag(binding.tvTag, activityTag)
            } else {
                binding.tvTag.gone()
            }
        }

        // Both branches set a colour, so a recycled view never keeps an old highlight. Moving the
        // selection needs both the old and the new rows rebound.
        if(getItemPosition(itemWrapper) == selectedPosition){
            binding.clContent.setBackgroundColor(Color.parseColor("#FCF6EC"))
        }else{
            binding.clContent.setBackgroundColor(Color.parseColor("#ffffff"))
        }

        binding.tvAddRemarks.isVisible = orderDetailInfo.getRemarksStr().isNotEmpty()
        binding.tvAddRemarks.text = "备注: ${orderDetailInfo.getRemarksStr()}"

        binding.tvDetails.setText(orderDetailInfo.attrs.calculateDetailText(isAttributeRow))
        binding.tvGroupActivity.isVisible = cartItem.isShopActivityGoods()

        if (cartItem.isSend()) {
            binding.groupDiscount.isVisible = true
            val itemTotalPrice =
                BigDecimal(orderDetailInfo.itemTotalPrice.toString())
            // A sent item is free, so its whole item total is shown as the discount.
            binding.tvDiscountDesc.text = "赠菜 -¥${itemTotalPrice.removeZero()}"
        } else if (cartItem.isGoodsDiscount()) {
            binding.groupDiscount.isVisible = true
            val itemTotalPrice =
                BigDecimal(orderDetailInfo.itemTotalPrice.toString())
            val singleDiscountTotalPrice =
                cartItem.getSingleAfterDiscountPrice()
                    .multiply(BigDecimal.valueOf(cartItem.orderDetailInfo.skuCount.toLong()))
            // The discount is the item total minus the discounted unit price times the count. For
            // example, a total of 30 with a discounted unit of 8 and a count of 3 gives 30 - 24 =
            // 6.
            val differencePrice =
                itemTotalPrice.subtract(singleDiscountTotalPrice)
            binding.tvDiscountDesc.text = "单品折扣 -¥${differencePrice.removeZero()}"
        } else {
            // Hidden for normal items so that a recycled row does not keep an earlier discount
            // line.
            binding.groupDiscount.isVisible = false
        }

        // Applied on every bind; setTextSize with a single float uses sp units.
        binding.tvName.setTextSize(textLevel.toFloat())

    }
}
