/*
 * Shows a nullable order preview in the dialog: it writes the amount the user paid and passes the
 * non-coupon discounts to the dialog's adapter.
 */
package com.raldenex.pos.module.order.noOrderPay

import com.raldenex.pos.data.enums.DiscountTypeEnum
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.databinding.DfNoOrderPayBinding

class NoOrderPayDFInitObserversClosure1x2(
    private val binding: DfNoOrderPayBinding,
    private val df: NoOrderPayDF
) : Function1<PreviewOrderResp?, Unit> {

    override fun invoke(resp: PreviewOrderResp?) {
        // With no preview, the amount reads 0 and the adapter gets null instead of an empty list.
        if (resp == null) {
            binding.tvPayAmount.text = "0"
            df.mAdapter.setList(null)
            return
        }

        binding.tvPayAmount.text = resp.userPaidAmount.toString()
        // Coupon discounts are left out of the list
        df.mAdapter.setList(resp.discounts?.filter {
            it.type != DiscountTypeEnum.COUPON.value
        })
    }
}
