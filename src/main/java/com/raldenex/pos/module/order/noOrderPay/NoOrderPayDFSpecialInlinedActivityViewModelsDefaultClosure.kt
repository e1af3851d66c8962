/*
 * Returns the hosting activity's ViewModelStore, so view models are shared at activity scope;
 * requireActivity throws when the fragment has no attached activity.
 */
package com.raldenex.pos.module.order.noOrderPay

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class NoOrderPayDFSpecialInlinedActivityViewModelsDefaultClosure(
    private val fragment: Fragment
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
