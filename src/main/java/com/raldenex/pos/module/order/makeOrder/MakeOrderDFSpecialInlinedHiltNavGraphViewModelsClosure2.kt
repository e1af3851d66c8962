/*
 * Yields the ViewModelStore of a lazily resolved back stack entry, so view models live as long as
 * that graph entry rather than the fragment.
 */
package com.raldenex.pos.module.order.makeOrder

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KProperty

class MakeOrderDFSpecialInlinedHiltNavGraphViewModelsClosure2(
    private val backStackEntry: Lazy<NavBackStackEntry>,
    private val backStackEntryMetadata: KProperty<*>
) : () -> ViewModelStore {
    /**
     * Reading value resolves the entry on first access and reuses that same entry on later calls.
     */
    override fun invoke(): ViewModelStore =
        backStackEntry.value.viewModelStore
}
