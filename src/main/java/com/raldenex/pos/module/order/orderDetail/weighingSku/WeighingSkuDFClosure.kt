/*
 * Function object that builds the weighing SKU dialog's view binding by inflating its layout with
 * the given inflater.
 */
package com.raldenex.pos.module.order.orderDetail.weighingSku

import android.view.LayoutInflater
import com.raldenex.pos.databinding.DfWeighingSkuBinding

internal object WeighingSkuDFClosure : (LayoutInflater) -> DfWeighingSkuBinding {
    override fun invoke(inflater: LayoutInflater): DfWeighingSkuBinding {
        return DfWeighingSkuBinding.inflate(inflater)
    }
}
