/*
 * Shows one string per tab row and toggles the title view's selected flag as the single-select
 * base class reports the current item, so the title's selected state tracks the chosen tab.
 */
package com.raldenex.pos.module.setting.print

import com.raldenex.baselib.recyclerview.SingleSelectBindingAdapter
import com.raldenex.pos.databinding.ItemPrinterSettingTabBinding

class PrinterTabAdapter :
    SingleSelectBindingAdapter<String, ItemPrinterSettingTabBinding>(ItemPrinterSettingTabBinding::inflate, true) {

    override fun update(binding: ItemPrinterSettingTabBinding, item: String) {
        binding.tvTitle.text = item
    }

    override fun updateSelected(binding: ItemPrinterSettingTabBinding, item: String) {
        binding.tvTitle.isSelected = true
    }

    override fun updateUnSelected(binding: ItemPrinterSettingTabBinding, item: String) {
        binding.tvTitle.isSelected = false
    }
}
