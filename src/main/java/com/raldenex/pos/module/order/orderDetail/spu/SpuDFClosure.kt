/*
 * A function object that inflates a DfAttributeBinding from the given LayoutInflater, with no
 * parent view.
 */
package com.raldenex.pos.module.order.orderDetail.spu

import android.view.LayoutInflater

import com.raldenex.pos.databinding.DfAttributeBinding

internal object SpuDFClosure : (LayoutInflater) -> DfAttributeBinding {
    override fun invoke(inflater: LayoutInflater): DfAttributeBinding {
        return DfAttributeBinding.inflate(inflater)
    }
}
