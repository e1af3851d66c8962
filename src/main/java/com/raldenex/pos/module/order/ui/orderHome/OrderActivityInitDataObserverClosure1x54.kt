/*
 * Maps a Bluetooth status code to a toast, and for codes -1 and 3 marks the top menu scanner as
 * unavailable; any other code is ignored.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.databinding.ActivityOrderBinding

internal class OrderActivityInitDataObserverClosure1x54(private val binding: ActivityOrderBinding) : (Int) -> Unit {

    override fun invoke(bluetoothStatus: Int) {
        // Nothing in this mapping sets the scanner available again.
        when (bluetoothStatus) {
            2 -> {
                showToast("蓝牙连接成功!")
            }
            -1 -> {
                showToast("蓝牙连接失败")
                binding.menuTopView.setScannerAvailable(false)
            }
            1 -> {
                showToast("正在连接蓝牙")
            }
            3 -> {
                binding.menuTopView.setScannerAvailable(false)
            }
        }
    }

}
