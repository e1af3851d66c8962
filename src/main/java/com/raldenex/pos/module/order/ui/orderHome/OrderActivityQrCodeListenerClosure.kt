/*
 * Singleton callback that takes a string, and its empty body discards it.
 */
package com.raldenex.pos.module.order.ui.orderHome

internal object OrderActivityQrCodeListenerClosure : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
