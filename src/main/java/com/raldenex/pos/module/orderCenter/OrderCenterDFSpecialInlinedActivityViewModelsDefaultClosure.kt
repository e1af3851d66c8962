/*
 * Returns the hosting activity's ViewModelStore, giving activity-scoped view models;
 * requireActivity throws IllegalStateException when the fragment is detached.
 */
package com.raldenex.pos.module.orderCenter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class OrderCenterDFSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) : () -> ViewModelStore by {
    fragment.requireActivity().viewModelStore
}
