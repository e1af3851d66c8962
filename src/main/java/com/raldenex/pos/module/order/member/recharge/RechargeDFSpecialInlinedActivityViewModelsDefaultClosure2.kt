/*
 * Lazily supplies the host activity's default ViewModel factory to a fragment; requireActivity
 * throws if the fragment is not attached.
 */
package com.raldenex.pos.module.order.member.recharge

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class RechargeDFSpecialInlinedActivityViewModelsDefaultClosure2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
