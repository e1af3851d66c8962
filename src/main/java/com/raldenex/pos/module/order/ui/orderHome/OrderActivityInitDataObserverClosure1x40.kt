/*
 * Only logs each last-selected pay method it receives, including null, at debug level; it changes
 * no view, and the binding serves only as the receiver of the log call.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.databinding.ActivityOrderBinding
import logcat.LogPriority
import logcat.logcat

internal class OrderActivityInitDataObserverClosure1x40(
    private val binding: ActivityOrderBinding,
) : (PayMethodModelEnum?) -> Unit {
    override fun invoke(it: PayMethodModelEnum?) {
        binding.logcat(LogPriority.DEBUG) { "lastSelectedPayType:$it" }
    }
}
