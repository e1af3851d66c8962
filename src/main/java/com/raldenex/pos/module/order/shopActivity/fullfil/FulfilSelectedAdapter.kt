/*
 * Binds each selected CartItem into one row showing its full name, total price prefixed with ¥,
 * and count suffixed with 份. An optional attribute description line is also shown.
 */
package com.raldenex.pos.module.order.shopActivity.fullfil

import android.view.View
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.databinding.FulfilSelectedItemViewBinding
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.calculateDetailText
import com.raldenex.pos.module.order.model.getFullName
import com.raldenex.pos.utils.KeyValueUtil

class FulfilSelectedAdapter :
    BaseBindingAdapter<CartItem, FulfilSelectedItemViewBinding>(FulfilSelectedItemViewBinding::inflate) {
    /**
     * Read only once, when the adapter is built, so a later change to this setting needs a new
     * adapter.
     */
    private val isAttributeRow = KeyValueUtil.isAttributeRowMode

    override fun convert(binding: FulfilSelectedItemViewBinding, item: CartItem) {
        super.convert(binding, item)
        binding.run {
            tvName.text = item.orderDetailInfo.getFullName()
            tvPrice.text = "¥" + item.orderDetailInfo.itemTotalPrice
            tvCount.text = "${item.orderDetailInfo.skuCount}份"

            val desc = item.orderDetailInfo.attrs.calculateDetailText(isAttributeRow)
            // Rows whose attributes give an empty text hide the description view entirely.
            tvSpuDesc.visibility = if (desc.isNotEmpty()) View.VISIBLE else View.GONE
            tvSpuDesc.text = desc
        }
    }
}
