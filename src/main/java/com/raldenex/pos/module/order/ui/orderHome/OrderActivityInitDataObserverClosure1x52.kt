/*
 * Receives the stored scanner list and marks each Bluetooth scanner with itemType 1 whose MAC is
 * missing from the BLE manager's connected devices as offline in the repository. The top menu then
 * shows the scanner as available only when none was marked offline.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.clj.fastble.BleManager
import com.raldenex.pos.appViewModel
import com.raldenex.pos.databinding.ActivityOrderBinding
import com.raldenex.pos.module.setting.scanSetting.DeviceTypeEnum
import com.raldenex.pos.module.setting.scanSetting.ScanDeviceModel

internal class OrderActivityInitDataObserverClosure1x52(private val binding: ActivityOrderBinding) : (List<ScanDeviceModel>) -> Unit {

    override fun invoke(localScannerList: List<ScanDeviceModel>) {
        // Stays false for an empty list or when every matching scanner is connected, so the
        // indicator then shows available.
        var scannerOffline = false
        // 断开蓝牙扫码器的在线状态
        val connectedDeviceList = BleManager.getInstance().allConnectedDevice
        val connectedMacList = connectedDeviceList.map { it.mac }
        localScannerList.filter { it.itemType == 1 && it.deviceType == DeviceTypeEnum.BLUETOOTH }
            .forEach {
                // Scanners with a null MAC are skipped, so they never count as offline.
                if (!connectedMacList.contains(it.mac) && it.mac != null) {
                    appViewModel.repo.updateScannerOnlineStatus(it.mac!!, false)
                    scannerOffline = true
                }
            }
        binding.menuTopView.setScannerAvailable(!scannerOffline)
    }

}
