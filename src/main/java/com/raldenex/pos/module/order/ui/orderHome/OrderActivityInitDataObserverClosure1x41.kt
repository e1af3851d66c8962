/*
 * Only logs at debug level whether a pre-order is in progress; the binding serves solely as the
 * receiver of the log call.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.raldenex.pos.databinding.ActivityOrderBinding
import logcat.LogPriority
import logcat.logcat

internal class OrderActivityInitDataObserverClosure1x41(
    private val binding: ActivityOrderBinding,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        binding.logcat(LogPriority.DEBUG) { "isPreOrdering:$it" }
    }
}
