/*
 * Returns the host activity's ViewModelStore; requireActivity throws IllegalStateException while
 * the fragment is not attached to an activity.
 */
package com.raldenex.pos.module.login.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class LoginRightFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
