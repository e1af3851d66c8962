/*
 * Callback that dismisses the given dialog with state loss allowed, so it can run after state is
 * saved.
 */
package com.raldenex.pos.module.orderCenter.detail

import androidx.appcompat.app.AppCompatDialogFragment

internal object OrderDetailDFToCancelDeliveryClosure: (AppCompatDialogFragment) -> Unit {
    override fun invoke(it: AppCompatDialogFragment) {
        it.dismissAllowingStateLoss()
    }
}
