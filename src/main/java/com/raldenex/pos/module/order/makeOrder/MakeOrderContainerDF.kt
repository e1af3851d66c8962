package com.raldenex.pos.module.order.makeOrder

import com.raldenex.pos.databinding.DfMakeOrderContainerBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MakeOrderContainerDF : Hilt_MakeOrderContainerDF<DfMakeOrderContainerBinding>(
    DfMakeOrderContainerBinding::inflate, false
)
