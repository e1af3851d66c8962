/*
 * Passes an integer straight to the dialog's handleDiscountOverCount, exposed as a plain callback.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

internal class PartRefundNewDFInitRvClosure1x1x2(
    private val df: PartRefundNewDF
) : (Int) -> Unit {
    override fun invoke(it: Int) = df.handleDiscountOverCount(it)
}
