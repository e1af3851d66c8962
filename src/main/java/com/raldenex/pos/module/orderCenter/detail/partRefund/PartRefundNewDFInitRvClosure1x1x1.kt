/*
 * Forwards a discount item to the dialog's handleDiscountOverTime, so that code taking a plain
 * callback can reach that handler.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

import com.raldenex.pos.data.model.OrderDetailModel

internal class PartRefundNewDFInitRvClosure1x1x1(
    private val df: PartRefundNewDF
) : (OrderDetailModel.AssetsItem.DiscountItem) -> Unit {
    override fun invoke(it: OrderDetailModel.AssetsItem.DiscountItem) =
        df.handleDiscountOverTime(it)
}
