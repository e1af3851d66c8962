/*
 * Binds each desk-area name string to the item's tvAreaName view; inflation is passed to the base
 * adapter through ItemDeskAreaBinding.inflate.
 */
package com.raldenex.pos.module.order.makeOrder.orderType

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.databinding.ItemDeskAreaBinding

class DeskAreaFilterAdapter :
    BaseBindingAdapter<String, ItemDeskAreaBinding>(ItemDeskAreaBinding::inflate) {

    override fun convert(binding: ItemDeskAreaBinding, item: String) {
        super.convert(binding, item)
        binding.tvAreaName.text = item

    }

}
