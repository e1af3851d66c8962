/*
 * Function object that inflates a DfOrderDetailBinding from the given LayoutInflater, attached to
 * no parent view.
 */
package com.raldenex.pos.module.orderCenter.detail

import android.view.LayoutInflater

import com.raldenex.pos.databinding.DfOrderDetailBinding

internal object OrderDetailDFClosure: (LayoutInflater) -> DfOrderDetailBinding {
    override fun invoke(inflater: LayoutInflater): DfOrderDetailBinding {
        return DfOrderDetailBinding.inflate(inflater)
    }
}
