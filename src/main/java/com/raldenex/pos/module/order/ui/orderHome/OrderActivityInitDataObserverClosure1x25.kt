/*
 * Shows the no-permission overlay when it receives false and hides it on true; the message text is
 * set in both cases.
 */
package com.raldenex.pos.module.order.ui.orderHome

import androidx.core.view.isVisible
import com.raldenex.pos.databinding.ActivityOrderBinding

internal class OrderActivityInitDataObserverClosure1x25(private val binding: ActivityOrderBinding) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        binding.layoutNoPermission.clRoot.isVisible = !it
        binding.layoutNoPermission.tvMsg.text = "暂无权限"
    }
}
