/*
 * Singleton action with an empty body, so calling it has no effect.
 */
package com.raldenex.pos.module.order.ui.orderHome

internal object OrderActivityInitViewClosure4 : () -> Unit {
    override fun invoke() {
    }
}
