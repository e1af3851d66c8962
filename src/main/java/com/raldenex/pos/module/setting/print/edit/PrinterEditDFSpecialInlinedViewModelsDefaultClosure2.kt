/*
 * Calls the owner producer, casts its result to ViewModelStoreOwner and returns that owner's
 * viewModelStore; a null or non-owner result makes the cast throw.
 */
package com.raldenex.pos.module.setting.print.edit

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PrinterEditDFSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> Any?) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
