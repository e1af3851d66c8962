/*
 * Single-select list of platform name strings. Each row shows its string as the title, and the
 * title's isSelected state follows the base adapter's current selection, which the title view can
 * use for selected styling.
 */
package com.raldenex.pos.module.order.shopActivity.other

import com.raldenex.baselib.recyclerview.SingleSelectBindingAdapter
import com.raldenex.pos.databinding.ItemShopActivityOtherPlatformBinding

class OtherPlatformListAdapter :
    SingleSelectBindingAdapter<String, ItemShopActivityOtherPlatformBinding>(
        ItemShopActivityOtherPlatformBinding::inflate, true
    ) {
    override fun update(binding: ItemShopActivityOtherPlatformBinding, item: String) {
        binding.tvTitle.text = item
    }

    override fun updateSelected(binding: ItemShopActivityOtherPlatformBinding, item: String) {
        binding.tvTitle.isSelected = true
    }

    override fun updateUnSelected(binding: ItemShopActivityOtherPlatformBinding, item: String) {
        binding.tvTitle.isSelected = false
    }
}
