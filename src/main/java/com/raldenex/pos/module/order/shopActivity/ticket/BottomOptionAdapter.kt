/*
 * Binds each plain string item into the tvTitle view of an ItemBottomOptionBinding row, with no
 * click or state handling of its own.
 */
package com.raldenex.pos.module.order.shopActivity.ticket

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.databinding.ItemBottomOptionBinding

class BottomOptionAdapter : BaseBindingAdapter<String, ItemBottomOptionBinding>(ItemBottomOptionBinding::inflate) {

    override fun convert(binding: ItemBottomOptionBinding, item: String) {
        binding.tvTitle.text = item
    }
}
