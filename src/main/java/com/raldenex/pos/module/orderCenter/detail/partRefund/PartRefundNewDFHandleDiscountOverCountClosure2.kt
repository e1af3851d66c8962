/*
 * Dismisses the dialog fragment passed in, permitting state loss so the call does not throw once
 * instance state is saved.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

import androidx.appcompat.app.AppCompatDialogFragment

internal object PartRefundNewDFHandleDiscountOverCountClosure2 : (AppCompatDialogFragment) -> Unit {
    override fun invoke(it: AppCompatDialogFragment) {
        it.dismissAllowingStateLoss()
    }
}
