/*
 * Binds each refund record of an order detail into a list row, feeding its description lines and
 * refunded goods to nested child adapters and showing the box fee only when an amount is present.
 */
package com.raldenex.pos.module.orderCenter.detail

import androidx.core.view.isVisible
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.recyclerview.addSpan
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.isNotNullOrEmpty
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.databinding.ItemOrderDetailRefundBinding

class OrderDetailRefundAdapter : BaseBindingAdapter<OrderDetailModel.RefundDetailItem, ItemOrderDetailRefundBinding>(
  ItemOrderDetailRefundBinding::inflate
) {
  override fun convert(binding: ItemOrderDetailRefundBinding, item: OrderDetailModel.RefundDetailItem) {
    with(binding) {
      // A new child adapter is built on every bind, so a recycled row never keeps the previous
      // record's lines.
      rvInfo.adapter = OrderDetailDescAdapter().apply { setList(item.refundDescs) }
      rvContent.addSpan(15.dp2px())
      groupGoodsTitle.isVisible = item.refundContent.isNotEmpty()
      // Keeps goods with no discount or a discount whose successCount is above zero; one with
      // successCount 0 is dropped.
      val refundContent = item.refundContent.filter {it.discount == null || it.discount.successCount > 0}
      rvContent.adapter = RefundInfoContentAdapter().apply { setList(refundContent) }
      val hasBoxFee = item.boxRefundAmount.isNotNullOrEmpty()
      tvBoxFeeTitle.isVisible = hasBoxFee
      tvBoxFeeAmount.isVisible = hasBoxFee
      tvBoxFeeAmount.text = "¥${item.boxRefundAmount}"
    }
  }
}
