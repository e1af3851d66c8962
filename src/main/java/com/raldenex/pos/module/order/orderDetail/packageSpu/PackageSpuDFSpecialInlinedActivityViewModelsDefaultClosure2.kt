/*
 * Returns the hosting activity's default ViewModelProvider.Factory to go with the activity store
 * for shared view models; requireActivity throws when the fragment is detached.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PackageSpuDFSpecialInlinedActivityViewModelsDefaultClosure2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
