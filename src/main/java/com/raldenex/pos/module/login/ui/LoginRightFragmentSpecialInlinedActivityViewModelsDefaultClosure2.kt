/*
 * Returns the host activity's default ViewModel factory, so it shares the activity's scope;
 * requireActivity throws while the fragment is not attached.
 */
package com.raldenex.pos.module.login.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class LoginRightFragmentSpecialInlinedActivityViewModelsDefaultClosure2(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
