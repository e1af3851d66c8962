/*
 * Inflates a DfAttributeBinding from the given LayoutInflater, as a reusable function object.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu

import android.view.LayoutInflater
import com.raldenex.pos.databinding.DfAttributeBinding

internal object PackageSpuDFClosure : (LayoutInflater) -> DfAttributeBinding {
    override fun invoke(inflater: LayoutInflater) = DfAttributeBinding.inflate(inflater)
}
