/*
 * Shows custom payment channels as single-select items, each displaying its payName. The title
 * view's selected state is switched on and off as the base adapter reports selection changes, so
 * the item's selected look follows the current choice.
 */
package com.raldenex.pos.module.order.pay.custom

import com.raldenex.baselib.recyclerview.SingleSelectBindingAdapter
import com.raldenex.pos.data.response.CustomPayChannelDto
import com.raldenex.pos.databinding.ItemShopActivityOtherPlatformBinding

class PayCustomChannelAdapter :
    SingleSelectBindingAdapter<CustomPayChannelDto, ItemShopActivityOtherPlatformBinding>(
        ItemShopActivityOtherPlatformBinding::inflate,
        false
    ) {

    override fun update(
        binding: ItemShopActivityOtherPlatformBinding,
        item: CustomPayChannelDto
    ) {

        binding.tvTitle.text = item.payName
    }

    override fun updateSelected(
        binding: ItemShopActivityOtherPlatformBinding,
        item: CustomPayChannelDto
    ) {
        binding.tvTitle.isSelected = true
    }

    override fun updateUnSelected(
        binding: ItemShopActivityOtherPlatformBinding,
        item: CustomPayChannelDto
    ) {
        binding.tvTitle.isSelected = false
    }
}
