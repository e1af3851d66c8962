/*
 * Binds each fulfil gift item to a card row with its ¥ price and name.
 */
package com.raldenex.pos.module.order.shopActivity.fullfil

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.databinding.FulfilCardItemViewBinding
import com.raldenex.pos.module.order.model.FulfillGiftGoodsModel

class FulfilCardAdapter : BaseBindingAdapter<FulfillGiftGoodsModel, FulfilCardItemViewBinding>(
    FulfilCardItemViewBinding::inflate
) {
    override fun convert(binding: FulfilCardItemViewBinding, item: FulfillGiftGoodsModel) {
        super.convert(binding, item)
        val goods = item.goods
        binding.tvShowPrice.text = "¥${goods.showPrice}"
        // Only the first SKU is shown: a goods named Tea with SKUs [Large, Small] gives
        // "Tea(Large)", and a null or empty SKU list shows the bare name.
        binding.tvName.text = if (goods.skuList.isNullOrEmpty()) goods.name
        else "${goods.name}(${goods.skuList?.get(0)?.name})"
    }
}
