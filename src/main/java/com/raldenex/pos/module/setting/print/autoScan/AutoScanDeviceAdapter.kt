/*
 * Fills one list row for each printer found by an automatic scan. The first text is the connection
 * type's title with a fixed suffix. The second text depends on the connection type: an IP for
 * Port, the device name for Usb and Bluetooth, and hidden for Sunmi.
 */
package com.raldenex.pos.module.setting.print.autoScan

import android.view.View
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import com.raldenex.pos.databinding.ItemAutoScanPrinterBinding

class AutoScanDeviceAdapter : BaseBindingAdapter<PrinterPhysicalDevice, ItemAutoScanPrinterBinding>(ItemAutoScanPrinterBinding::inflate) {
    override fun convert(binding: ItemAutoScanPrinterBinding, item: PrinterPhysicalDevice) {
        binding.tvDeviceName.text = "${item.connectType.title}打印机"
        when (item.connectType) {
            PrinterConnectEnum.Port -> {
                // Each shown case sets the view back to VISIBLE, because a recycled row may still
                // be hidden from an earlier Sunmi item.
                binding.tvDeviceId.visibility = View.VISIBLE
                binding.tvDeviceId.text = "IP:${item.ip}"
            }

            PrinterConnectEnum.Usb -> {
                binding.tvDeviceId.visibility = View.VISIBLE
                binding.tvDeviceId.text = item.name
            }

            PrinterConnectEnum.Bluetooth -> {
                binding.tvDeviceId.visibility = View.VISIBLE
                binding.tvDeviceId.text = item.name
            }

            PrinterConnectEnum.Sunmi -> {
                // GONE removes the view from the layout, so the row keeps only the name line
                // instead of leaving a blank gap.
                binding.tvDeviceId.visibility = View.GONE
            }

            else -> {}
        }
    }
}
