/*
 * Coroutine body that reconnects the configured Bluetooth scanners. It keeps only the Bluetooth
 * entries of the repository's scanner list and asks the BLE service to connect each one that is
 * not already connected.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.raldenex.pos.appViewModel
import com.raldenex.pos.bluetooth.BleHelper
import com.raldenex.pos.module.setting.scanSetting.DeviceTypeEnum

import kotlinx.coroutines.CoroutineScope

internal class OrderActivityInitScanDevicesClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        appViewModel.repo.scannerItems.value.filter {
            it.deviceType == DeviceTypeEnum.BLUETOOTH
        }.forEach {
            // An entry with no MAC is skipped, because the elvis return moves on to the next item.
            if (BleHelper.isDeviceConnected(it.mac ?: return@forEach)) {
                return@forEach
            }
            // If bleService is null, the safe call does nothing for this entry.
            appViewModel.bleService?.startConnect(it.mac)
        }
    }
}
