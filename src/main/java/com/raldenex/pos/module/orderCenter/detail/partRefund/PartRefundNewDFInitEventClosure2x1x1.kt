/*
 * Applies a chosen refund reason to the dialog. It shows the reason's own text, or the typed text
 * in the custom-entry case, then passes the reason model and the typed text unchanged to the view
 * model.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

import com.raldenex.pos.data.response.orderCenter.RefundReasonResp
import com.raldenex.pos.databinding.DfPartRefundNewBinding

internal class PartRefundNewDFInitEventClosure2x1x1(
    private val df: PartRefundNewDF
) : (RefundReasonResp, String) -> Unit {
    override fun invoke(reasonModel: RefundReasonResp, otherReason: String) {
        // id -1 stands for a reason typed in by the user
        df.mBinding.tvReasonContent.text =
            if (reasonModel.id == -1L) otherReason else reasonModel.reason
        df.vm.setReason(reasonModel, otherReason)
    }
}
