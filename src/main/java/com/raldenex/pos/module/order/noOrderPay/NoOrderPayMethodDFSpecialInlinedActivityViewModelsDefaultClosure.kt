/*
 * Returns the host activity's ViewModelStore, so view models read through it are shared at
 * activity scope.
 */
package com.raldenex.pos.module.order.noOrderPay

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class NoOrderPayMethodDFSpecialInlinedActivityViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // requireActivity throws if the fragment is not attached.
        return fragment.requireActivity().viewModelStore
    }
}
