/*
 * Each call runs ownerProducer again and returns that owner's viewModelStore, so the store is
 * looked up per call, not cached.
 */
package com.raldenex.pos.module.orderCenter.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OrderDetailDFSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
