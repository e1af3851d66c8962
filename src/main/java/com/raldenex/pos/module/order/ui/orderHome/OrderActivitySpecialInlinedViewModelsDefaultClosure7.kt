/*
 * Supplier that returns the activity's default ViewModelProvider.Factory, read again each time it
 * is invoked.
 */
package com.raldenex.pos.module.order.ui.orderHome

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class OrderActivitySpecialInlinedViewModelsDefaultClosure7(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
