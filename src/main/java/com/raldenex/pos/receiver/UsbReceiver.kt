/*
 * Handles USB attach, detach and permission-result broadcasts, the actions listed in
 * usbIntentFilter, for printers, scanners and other USB devices. onReceive reads the UsbDevice
 * extra first and stops if there is none, then branches on the action. Printer changes are posted
 * on LiveEventBus events and refresh the printer list repository's connection status. The shared
 * appViewModel rechecks USB permissions, reconnects the weigh manager, and receives permission
 * results. For printers, a granted result is checked again with UsbManager.
 */
package com.raldenex.pos.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import androidx.core.content.getSystemService
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.utils.UsbDeviceHelper
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.repos.setting.PrinterListRepository
import com.raldenex.pos.print.printerManager.PrinterHelper
import com.raldenex.pos.print.util.PrintLogUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logcat.logcat

/**
 * [UsbReceiver] 接收的广播：USB设备插入、拔出、USB授权结果
 */
val usbIntentFilter: IntentFilter
    get() = IntentFilter().apply {
        // A new IntentFilter is built on every read of usbIntentFilter.
        addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        // This is a custom action, not a system broadcast; onReceive treats it as a permission
        // result and reads EXTRA_PERMISSION_GRANTED from it.
        addAction("com.example.USB_PERMISSION")
    }

@AndroidEntryPoint
class UsbReceiver @Inject constructor(private val printerListRepo: PrinterListRepository) :
    BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val extraUsbDevice = intent?.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
        // Any intent without a device extra is ignored, including the permission action.
        extraUsbDevice ?: return
        val deviceClass = extraUsbDevice.deviceClass
        logcat { "deviceClass:$deviceClass" }
        logcat { "deviceClass:deviceSubclass:${extraUsbDevice.deviceSubclass}" }
        when (intent?.action) {
            UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                if (UsbDeviceHelper.isUsbPrinter(extraUsbDevice)) {
                    LiveEventBus
                        .get<UsbDevice>("EVENT_USB_PRINTER_DEVICE_ATTACHED")
                        .post(extraUsbDevice)

                    printerListRepo.refreshPrinterConnectStatus()
                }
                // These two calls run for every attached device, not only printers.
                appViewModel.checkAllUsbPermissions {}
                appViewModel.reConnectWeighManagerUsb()
            }

            "com.example.USB_PERMISSION" -> {
                // A missing extra defaults to false, so it counts as a denial.
                val extraPermissionGranted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                // appViewModel hears the result before the toast, whether or not permission was
                // granted.
                appViewModel.onUsbPermissionGranted(extraUsbDevice, extraPermissionGranted)
                if (!extraPermissionGranted) {
                    showToast("UBS打印机授权失败!")
                    return
                } else {
                    showToast("UBS打印机${extraUsbDevice.productName}授权成功!")
                }

                if (UsbDeviceHelper.isUsbPrinter(extraUsbDevice)) {
                    val usbManager = BaseApplication.appContext.getSystemService<UsbManager>()
                    usbManager ?: return

                    // The broadcast's grant is confirmed against UsbManager. If the permission is
                    // not actually held, a log line is uploaded.
                    val hasPermission = usbManager.hasPermission(extraUsbDevice)
                    if (!hasPermission) {
                        PrintLogUtil.uploadLog("USB打印机${extraUsbDevice.productName}授权异常!请尝试重启打印机!")
                    }
                }
            }

            UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                if (UsbDeviceHelper.isUsbPrinter(extraUsbDevice)) {
                    LiveEventBus
                        .get<UsbDevice>("EVENT_USB_PRINTER_DEVICE_DETACHED")
                        .post(extraUsbDevice)
                    showToast("打印机${extraUsbDevice.productName}已断开连接")

                    // The printer is removed from PrinterHelper.repo before the connection status
                    // refresh runs.
                    PrinterHelper.repo.removeUsbPrinter(extraUsbDevice)
                    printerListRepo.refreshPrinterConnectStatus()
                } else if (UsbDeviceHelper.isUsbScanner(extraUsbDevice)) {
                    appViewModel.repo.onUsbScannerDeviceChanged()
                }
            }

            "android.bluetooth.device.action.FOUND" -> {
            }
        }

    }
}
