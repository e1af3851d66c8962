/*
 * Input-device listener that asks the shared repository to check the USB scanners again whenever
 * an input device is added or removed.
 */
package com.raldenex.pos.module.order.ui.orderHome

import android.hardware.input.InputManager

import com.raldenex.pos.appViewModel

class OrderActivityMInputDeviceListenerClosure : InputManager.InputDeviceListener {
    override fun onInputDeviceAdded(id: Int) {
        // 有新的输入设备接入，判断是否是扫码枪
        appViewModel.repo.onUsbScannerDeviceChanged()
    }

    override fun onInputDeviceRemoved(id: Int) {
        // 有新的输入设备拔出，判断是否是扫码枪
        appViewModel.repo.onUsbScannerDeviceChanged()
    }

    /**
     * Change events do nothing here, so only add and remove events trigger a recheck.
     */
    override fun onInputDeviceChanged(id: Int) {
        // 输入设备资源的变更
    }
}
