/*
 * Binds each gift card option into a recharge-scheme item, showing its sale price and face value
 * in yuan. It swaps the item's background drawable depending on whether the base adapter reports
 * the item as selected or unselected.
 */
package com.raldenex.pos.module.order.member.giftCard

import com.raldenex.baselib.recyclerview.SingleSelectBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemMemberRechargeSchemeBinding
import com.raldenex.pos.module.order.member.model.GiftCardDetailModel

class GiftCardActivityAdapter :
    SingleSelectBindingAdapter<GiftCardDetailModel, ItemMemberRechargeSchemeBinding>(ItemMemberRechargeSchemeBinding::inflate, true) {

    init {
        // Registers the rule text view for the adapter's child-click callbacks, so a host can
        // react to taps on it separately from item selection.
        addChildClickViewIds(R.id.tv_rule)
    }

    override fun update(binding: ItemMemberRechargeSchemeBinding, item: GiftCardDetailModel) {
        binding.tvAmount.text = "${item.salePrice}元"
        binding.tvDesc.text = "面值${item.faceValue}元"
    }

    override fun updateSelected(
        binding: ItemMemberRechargeSchemeBinding,
        item: GiftCardDetailModel
    ) {
        binding.root.setBackgroundResource(R.drawable.bg_fef0f0_fab5b5_d1_r4)
    }

    override fun updateUnSelected(
        binding: ItemMemberRechargeSchemeBinding,
        item: GiftCardDetailModel
    ) {
        binding.root.setBackgroundResource(R.drawable.bg_trans_e4e7ed_d1_r4)
    }
}
