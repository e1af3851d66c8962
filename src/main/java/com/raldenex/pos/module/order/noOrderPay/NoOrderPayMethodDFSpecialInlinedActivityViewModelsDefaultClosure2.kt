/*
 * Returns the host activity's default ViewModelProvider factory for creating view models.
 */
package com.raldenex.pos.module.order.noOrderPay

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class NoOrderPayMethodDFSpecialInlinedActivityViewModelsDefaultClosure2(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
