/*
 * Binds each connection option to one list row, showing its icon and a title that depends on both
 * the connection kind and the printer kind fixed when the adapter is built.
 */
package com.raldenex.pos.module.setting.print.addType

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.databinding.ItemPrinterConnectBinding
import com.raldenex.pos.module.setting.print.PrinterSettingUtil

class PrinterAddTypeAdapter(val printerType: PrinterTypeEnum) :
    BaseBindingAdapter<PrinterConnectEnum, ItemPrinterConnectBinding>(
        ItemPrinterConnectBinding::inflate
    ) {

    override fun convert(binding: ItemPrinterConnectBinding, item: PrinterConnectEnum) {
        binding.apply {
            iv.setImageResource(PrinterSettingUtil.getImageRes(item))
            tvType.text = PrinterSettingUtil.getSettingTitle(item, printerType)
        }
    }
}
