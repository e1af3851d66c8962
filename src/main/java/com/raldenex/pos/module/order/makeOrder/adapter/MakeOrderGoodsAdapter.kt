/*
 * Fills each order-making cart row with name, price, count, details and remarks, then shows at
 * most one badge. The attribute-row mode is read once when the adapter is built and sets the
 * details layout for every row. Badges are hidden first and then one branch re-shows the matching
 * one.
 */
package com.raldenex.pos.module.order.makeOrder.adapter

import androidx.core.view.isVisible
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.recyclerview.BaseBindingAdapter.BaseBindingHolder
import com.raldenex.baselib.utils.gone
import com.raldenex.baselib.utils.show
import com.raldenex.pos.databinding.ItemMakeOrderGoodsBinding
import com.raldenex.pos.module.order.model.CartItemWrapper
import com.raldenex.pos.module.order.model.getCountDesc
import com.raldenex.pos.module.order.model.getDetailsText
import com.raldenex.pos.module.order.model.getFullName
import com.raldenex.pos.module.order.model.getRemarksStr
import com.raldenex.pos.utils.KeyValueUtil
import com.raldenex.pos.utils.other.PriceTextUtil
import com.raldenex.pos.utils.other.TagTextUtil

class MakeOrderGoodsAdapter :
    BaseBindingAdapter<CartItemWrapper, ItemMakeOrderGoodsBinding>(
        ItemMakeOrderGoodsBinding::inflate
    ) {

    /**
     * Read only at construction, so a later mode change reaches only adapters created afterwards.
     */
    private val isAttributeRow = KeyValueUtil.isAttributeRowMode

    override fun convert(
        holder: BaseBindingHolder<ItemMakeOrderGoodsBinding>,
        itemWrapper: CartItemWrapper
    ) {
        with(holder.viewBinding) {
            val cartItem = itemWrapper.cartItem
            tvRemarks.text = cartItem.orderDetailInfo.getRemarksStr()
            tvPrice.text = PriceTextUtil.getFinalPriceTextInMakeOrder(itemWrapper)
            tvCount.text = cartItem.getCountDesc()
            tvName.text = cartItem.orderDetailInfo.getFullName()
            val detailsText = cartItem.orderDetailInfo.getDetailsText(isAttributeRow)
            // Empty details hide the view, so the row takes no space for it.
            tvDetails.isVisible = detailsText.isNotEmpty()
            // Outside attribute-row mode, each "/" becomes a line break, so "Large/Hot" shows on
            // two lines.
            tvDetails.text = if (isAttributeRow) detailsText else detailsText.replace("/", "\n")
            val remarksStr = cartItem.orderDetailInfo.getRemarksStr()
            tvRemarks.isVisible = remarksStr.isNotEmpty()
            tvRemarks.text = "备注: $remarksStr"
            // Holders are reused, so without this reset a badge from a previously bound item would
            // stay visible.
            tvFulfilTag.isVisible = false
            tvDiscount.isVisible = false
            tvTag.isVisible = false
            // Checks run in priority order: sent beats shop-activity, which beats fulfil; only
            // items matching none can show the activity tag.
            if (cartItem.isSend()) {
                tvDiscount.isVisible = true
                tvDiscount.text = "赠"
            } else if (cartItem.isShopActivityGoods()) {
                tvDiscount.isVisible = true
                tvDiscount.text = "团";
            } else if (cartItem.isFulfil()) {
                tvFulfilTag.isVisible = true
            } else {
                val activityTag = itemWrapper.activityTag
                // The activity tag shows only when the item is special-priced and has a tag.
                if (itemWrapper.isSpecialPrice) {
                    if (activityTag == null) {
                        tvTag.gone()
                    } else {
                        tvTag.show()
                        TagTextUtil.setTag(tvTag, activityTag)
                    }
                } else {
                    tvTag.gone()
                }
            }
        }
    }
}
