/*
 * Stateless object that shows each received string as a toast.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.raldenex.baselib.utils.showToast

internal object OrderActivityInitDataObserverClosure1x22 : (String) -> Unit {
    override fun invoke(it: String) {
        showToast(it)
    }
}
