/*
 * Supplies the default ViewModel factory of a fragment's host activity; requireActivity throws if
 * the fragment is not attached.
 */
package com.raldenex.pos.module.order.member.giftCard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class GiftCardPurchaseDFSpecialInlinedActivityViewModelsDefaultClosure2(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val parent = fragment.requireActivity()
        return parent.defaultViewModelProviderFactory
    }
}
