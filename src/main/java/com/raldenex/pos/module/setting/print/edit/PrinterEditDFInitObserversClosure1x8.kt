/*
 * Observer callback for a received PrinterDeviceInfo: it logs the value, shows its name, then
 * fills tvBindDeviceMac with an identifier chosen by the connection type read from the fragment's
 * view model at call time.
 */
package com.raldenex.pos.module.setting.print.edit

import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.printer.PrinterDeviceInfo
import com.raldenex.pos.databinding.DfPrinterEditBinding
import com.raldenex.pos.module.setting.print.PrinterSettingUtil
import logcat.logcat

internal class PrinterEditDFInitObserversClosure1x8(private val binding: DfPrinterEditBinding, private val df: PrinterEditDF) : (PrinterDeviceInfo) -> Unit {
    override fun invoke(it: PrinterDeviceInfo) {
        binding.logcat { "bindDevice:collect:$it" }
        binding.tvBindDeviceName.text = it.name
        // Usb derives the id through PrinterSettingUtil, Bluetooth shows identifier and the third
        // listed type serialNumber; any other value leaves the earlier text in place.
        when (df.vm.connectEnum) {
            PrinterConnectEnum.Usb -> {
                binding.tvBindDeviceMac.text = PrinterSettingUtil.getUsbDeviceId(it)
            }
            PrinterConnectEnum.Bluetooth -> {
                binding.tvBindDeviceMac.text = it.identifier
            }
            PrinterConnectEnum.Sunmi -> {
                binding.tvBindDeviceMac.text = it.serialNumber
            }
            else -> {}
        }
    }
}
