/*
 * Binds each found PrinterPhysicalDevice to a list row. The row shows the device name and, as a
 * second line, the text that the device's getDesc returns.
 */
package com.raldenex.pos.module.setting.print.searchPrinter

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.data.model.printer.PrinterPhysicalDevice
import com.raldenex.pos.databinding.ItemPrinterSelectDeviceBinding

class SearchPrinterAdapter :
    BaseBindingAdapter<PrinterPhysicalDevice, ItemPrinterSelectDeviceBinding>(ItemPrinterSelectDeviceBinding::inflate) {
    override fun convert(
        binding: ItemPrinterSelectDeviceBinding,
        item: PrinterPhysicalDevice,
    ) {
        binding.tvDeviceName.text = item.name
        binding.tvDeviceId.text = item.getDesc()
    }
}
