/*
 * Writes each string it receives into the dialog's coupon text view, replacing the previous text.
 */
package com.raldenex.pos.module.order.noOrderPay

import com.raldenex.pos.databinding.DfNoOrderPayBinding

class NoOrderPayDFInitObserversClosure1x3(
    private val binding: DfNoOrderPayBinding
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        binding.tvCoupon.text = it
    }
}
