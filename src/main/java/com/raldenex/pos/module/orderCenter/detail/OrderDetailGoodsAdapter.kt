/*
 * Binds each goods line of an order detail: name, count, an optional description and remark, a
 * marker shown only for sent items, and a price whose format depends on isSend.
 */
package com.raldenex.pos.module.orderCenter.detail

import androidx.core.view.isVisible

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.removeZero
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.databinding.ItemOrderDetailGoodsBinding
import com.raldenex.pos.utils.other.PriceTextUtil

class OrderDetailGoodsAdapter :
    BaseBindingAdapter<OrderDetailModel.OrderDetailGoodsItem, ItemOrderDetailGoodsBinding>(
        ItemOrderDetailGoodsBinding::inflate
    ) {
    override fun convert(
        holder: BaseBindingAdapter.BaseBindingHolder<ItemOrderDetailGoodsBinding>,
        item: OrderDetailModel.OrderDetailGoodsItem
    ) {
        val binding = holder.viewBinding
        binding.tvName.text = item.name
        binding.tvCount.text = item.countDesc
        // The description and remark views are hidden when their text is null or empty.
        binding.tvDetails.isVisible = item.desc.isNullOrEmpty().not()
        binding.tvDetails.text = item.desc

        binding.tvDiscount.isVisible = item.isSend
        binding.tvRemarks.isVisible = item.remark.isNullOrEmpty().not()
        binding.tvRemarks.text = "备注：${item.remark}"

        // Sent items show their original price through PriceTextUtil. Other items show totalPrice
        // after removeZero, prefixed with a yen sign.
        if (item.isSend) {
            binding.tvPrice.text = PriceTextUtil.getSendPriceText(item.originPrice.keep2(false))
        } else {
            binding.tvPrice.text = "¥${item.totalPrice.removeZero()}"
        }
    }
}
