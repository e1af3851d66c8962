/*
 * Builds a Hilt view model factory bound to the hosting activity and a navigation back stack
 * entry, whose arguments and saved state feed the created view models.
 */
package com.raldenex.pos.module.order.makeOrder

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KProperty

class MakeOrderDFSpecialInlinedHiltNavGraphViewModelsClosure3(
    private val fragment: Fragment,
    private val backStackEntry: Lazy<NavBackStackEntry>,
    private val backStackEntryMetadata: KProperty<*>
) : () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached, so invoke only
     * after attachment.
     */
    override fun invoke(): ViewModelProvider.Factory =
        HiltViewModelFactory.create(fragment.requireActivity(), backStackEntry.value)
}
