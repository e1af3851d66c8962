/*
 * Resolves an owner from the supplied producer on each call and returns that owner's
 * ViewModelStore.
 */
package com.raldenex.pos.module.setting.print.searchPrinter

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SearchPrinterDFSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
