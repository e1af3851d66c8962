/*
 * Owner producer that always returns the fragment it was constructed with.
 */
package com.raldenex.pos.module.order.orderDetail.weighingSku

import androidx.fragment.app.Fragment

class WeighingSkuDFSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
