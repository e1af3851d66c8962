/*
 * Builds the partial-refund dialog's view binding by inflating DfPartRefundNewBinding from
 * whichever LayoutInflater it receives.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

import android.view.LayoutInflater

import com.raldenex.pos.databinding.DfPartRefundNewBinding

internal object PartRefundNewDFClosure : (LayoutInflater) -> DfPartRefundNewBinding {
    override fun invoke(p0: LayoutInflater) = DfPartRefundNewBinding.inflate(p0)
}
