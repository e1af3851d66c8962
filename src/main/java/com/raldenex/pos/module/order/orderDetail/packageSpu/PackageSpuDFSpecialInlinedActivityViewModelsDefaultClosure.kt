/*
 * Returns the hosting activity's ViewModelStore, so view models obtained through it are shared
 * with the activity; it throws if the fragment is not attached.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class PackageSpuDFSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
