/*
 * Returns the host activity's ViewModelStore, which scopes view models to the activity;
 * requireActivity throws if the fragment is detached.
 */
package com.raldenex.pos.module.order.orderDetail.spu

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SpuDFSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
