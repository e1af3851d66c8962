/*
 * Returns the host activity's default ViewModelProvider.Factory; requireActivity throws when the
 * fragment isn't attached, so call it only while attached.
 */
package com.raldenex.pos.module.order.orderDetail.spu

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SpuDFSpecialInlinedActivityViewModelsDefaultClosure2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
