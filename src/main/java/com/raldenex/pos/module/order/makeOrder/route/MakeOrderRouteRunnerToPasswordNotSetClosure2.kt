/*
 * Stateless callback that dismisses the dialog it gets, without failing once its state is saved.
 */
package com.raldenex.pos.module.order.makeOrder.route

import androidx.appcompat.app.AppCompatDialogFragment

internal object MakeOrderRouteRunnerToPasswordNotSetClosure2 : (AppCompatDialogFragment) -> Unit {
    override fun invoke(it: AppCompatDialogFragment) {
        it.dismissAllowingStateLoss()
    }
}
