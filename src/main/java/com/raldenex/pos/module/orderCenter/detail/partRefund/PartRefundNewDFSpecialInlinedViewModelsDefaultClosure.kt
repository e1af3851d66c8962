/*
 * Returns the fragment captured at construction, always that same instance, whenever it is
 * invoked.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

import androidx.fragment.app.Fragment

class PartRefundNewDFSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
