/*
 * Asks the producer for the owner on every call and returns its ViewModelStore; a result that is
 * not a ViewModelStoreOwner throws ClassCastException.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PartRefundNewDFSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
