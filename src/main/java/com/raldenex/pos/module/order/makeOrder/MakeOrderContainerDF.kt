/*
 * Declares a Hilt-injected dialog fragment that inflates its container binding through the base
 * class, passing false.
 */
package com.raldenex.pos.module.order.makeOrder

import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.pos.databinding.DfMakeOrderContainerBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MakeOrderContainerDF : BaseDialogFragment<DfMakeOrderContainerBinding>(
    DfMakeOrderContainerBinding::inflate, false
)
