/*
 * Zero-argument producer that returns the same Fragment it was built with on every call.
 */
package com.raldenex.pos.module.orderCenter.detail

import androidx.fragment.app.Fragment

class OrderDetailDFSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
