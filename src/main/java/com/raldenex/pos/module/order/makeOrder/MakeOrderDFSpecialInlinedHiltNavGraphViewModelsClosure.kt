/*
 * Looks up, on demand, the back stack entry of the navigation graph whose id it holds, through the
 * fragment's NavController.
 */
package com.raldenex.pos.module.order.makeOrder

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class MakeOrderDFSpecialInlinedHiltNavGraphViewModelsClosure(
    private val fragment: Fragment,
    private val navGraphId: Int
) : () -> NavBackStackEntry {
    /**
     * getBackStackEntry throws IllegalArgumentException when that graph is not on the back stack,
     * so invoke only while it is.
     */
    override fun invoke(): NavBackStackEntry =
        fragment.findNavController().getBackStackEntry(navGraphId)
}
