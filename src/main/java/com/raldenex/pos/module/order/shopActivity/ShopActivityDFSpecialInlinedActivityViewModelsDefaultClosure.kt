/*
 * Supplies the host activity's ViewModelStore, so view models resolved through it are
 * activity-scoped.
 */
package com.raldenex.pos.module.order.shopActivity

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ShopActivityDFSpecialInlinedActivityViewModelsDefaultClosure(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    /**
     * Throws if the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
