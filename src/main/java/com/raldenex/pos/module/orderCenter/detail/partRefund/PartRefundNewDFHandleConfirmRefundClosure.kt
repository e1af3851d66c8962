/*
 * Closes the given dialog fragment; allowing state loss lets the dismissal go through even after
 * its state was saved.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

import androidx.appcompat.app.AppCompatDialogFragment

internal object PartRefundNewDFHandleConfirmRefundClosure : (AppCompatDialogFragment) -> Unit {
    override fun invoke(it: AppCompatDialogFragment) {
        it.dismissAllowingStateLoss()
    }
}
