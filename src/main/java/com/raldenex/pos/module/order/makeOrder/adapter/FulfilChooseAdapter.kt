/*
 * Binds each fulfil-gift activity option to a list row, showing the activity's name as the row's
 * description.
 */
package com.raldenex.pos.module.order.makeOrder.adapter

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.databinding.ItemFulfilChooseBinding
import com.raldenex.pos.module.order.model.FulfillGiftActivityModel

class FulfilChooseAdapter :
    BaseBindingAdapter<FulfillGiftActivityModel, ItemFulfilChooseBinding>(
        ItemFulfilChooseBinding::inflate
    ) {
    override fun convert(
        binding: ItemFulfilChooseBinding,
        item: FulfillGiftActivityModel
    ) {
        super.convert(binding, item)
        // The text comes from the nested activityDto, so each item must carry one.
        binding.tvDesc.text = item.activityDto.activityName
    }
}
