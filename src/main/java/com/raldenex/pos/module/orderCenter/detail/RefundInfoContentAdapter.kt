/*
 * Binds each refund content item of an order detail into a refund goods row, showing either a
 * discount line or a goods line with its refunded quantity, details and discount marker.
 */
package com.raldenex.pos.module.orderCenter.detail

import androidx.core.view.isVisible

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.databinding.ItemRefundInfoGoodsBinding

class RefundInfoContentAdapter : BaseBindingAdapter<OrderDetailModel.OrderDetailContentItem, ItemRefundInfoGoodsBinding>(ItemRefundInfoGoodsBinding::inflate) {
    override fun convert(binding: ItemRefundInfoGoodsBinding, item: OrderDetailModel.OrderDetailContentItem) {
        when {
            // A discount wins when both discount and good are set, and when neither is set the
            // views are not touched.
            item.discount != null -> {
                binding.tvName.text = item.discount.name
                // For example, a success count of 2 shows "2张".
                binding.tvCount.text = "${item.discount.successCount}张"
                binding.tvDetails.isVisible = false
                binding.tvDiscount.isVisible = false
            }
            item.good != null -> {
                binding.tvName.text = item.good.name
                // For example, a part refund count of 3 with a null unit name shows "3份".
                binding.tvCount.text = "${item.good.partRefundSkuCount}${item.good.unitTemplateName ?: "份"}"
                // The details line is hidden for a null or empty description.
                binding.tvDetails.isVisible = !item.good.desc.isNullOrEmpty()
                binding.tvDetails.text = item.good.desc
                binding.tvDiscount.isVisible = item.good.isSend
            }
        }
    }
}
