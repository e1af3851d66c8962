/*
 * Calls ownerProducer on each invocation and returns that owner's ViewModelStore, so the owner is
 * resolved lazily.
 */
package com.raldenex.pos.module.orderCenter

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OrderCenterDFSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore by { ownerProducer().viewModelStore }
