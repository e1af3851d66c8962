/*
 * Supplies a ViewModelStore on demand. Each call runs the owner producer afresh and returns that
 * owner's store.
 */
package com.raldenex.pos.module.order.orderDetail.weighingSku

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class WeighingSkuDFSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        val owner = ownerProducer()
        return owner.viewModelStore
    }
}
