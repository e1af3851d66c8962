/*
 * Returns the hosting activity's default ViewModelProvider.Factory, read anew on each call;
 * requireActivity throws if no activity is attached.
 */
package com.raldenex.pos.module.orderCenter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class OrderCenterDFSpecialInlinedActivityViewModelsDefaultClosure2(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory by {
        fragment.requireActivity().defaultViewModelProviderFactory
    }
