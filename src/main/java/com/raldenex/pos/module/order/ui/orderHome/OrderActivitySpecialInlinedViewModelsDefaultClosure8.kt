/*
 * Supplier that returns the activity's ViewModelStore, which holds view models scoped to that
 * activity.
 */
package com.raldenex.pos.module.order.ui.orderHome

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class OrderActivitySpecialInlinedViewModelsDefaultClosure8(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
