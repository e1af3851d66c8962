/*
 * Stateless action whose only effect is to show a fixed toast message.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.raldenex.baselib.utils.showToast

internal object OrderActivityInitEventHandleOnBackPressedClosure2x2 : () -> Unit {
    override fun invoke() {
        showToast("再按一次退出APP")
    }
}
