/*
 * Returns the ViewModel store of a fragment's host activity, giving activity-scoped view models;
 * requireActivity throws when the fragment is detached.
 */
package com.raldenex.pos.module.order.member.giftCard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class GiftCardPurchaseDFSpecialInlinedActivityViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val ownerStoreOwner: ViewModelStoreOwner = fragment.requireActivity()
        return ownerStoreOwner.viewModelStore
    }
}
