/*
 * Passes each printer connection status unchanged to the top menu's printer indicator.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.raldenex.pos.databinding.ActivityOrderBinding

internal class OrderActivityInitDataObserverClosure1x7(private val binding: ActivityOrderBinding) : (Boolean) -> Unit {

    override fun invoke(status: Boolean) {
        // 打印机连接状态
        binding.menuTopView.setPrinterAvailable(status)
    }

}
