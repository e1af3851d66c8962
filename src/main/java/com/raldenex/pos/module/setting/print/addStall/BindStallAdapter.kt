/*
 * Binds printer stall rows for a multi-select list, showing each stall's name and print type
 * description with a checkbox that reflects its selection.
 */
package com.raldenex.pos.module.setting.print.addStall

import com.raldenex.baselib.recyclerview.MultipleSelectBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.data.model.printer.PrinterStallModel
import com.raldenex.pos.databinding.ItemBindStallBinding
import com.raldenex.pos.print.util.PrintLogUtil

class BindStallAdapter : MultipleSelectBindingAdapter<PrinterStallModel, ItemBindStallBinding>(
    ItemBindStallBinding::inflate
) {
    override fun update(binding: ItemBindStallBinding, item: PrinterStallModel) {
        // Logs every row bind with the stall model's string form.
        PrintLogUtil.d("convert:$item")
        binding.tvTitle.text = item.name
        binding.tvDesc.text = item.printTypeDesc
    }

    /**
     * Only the checkbox icon differs between the selected and unselected states. The title and
     * description are set in update.
     */
    override fun updateSelected(binding: ItemBindStallBinding, item: PrinterStallModel) {
        binding.ivSelected.setImageResource(R.drawable.ic_checkbox_square_checked)
    }

    override fun updateUnSelected(binding: ItemBindStallBinding, item: PrinterStallModel) {
        binding.ivSelected.setImageResource(R.drawable.ic_checkbox_square_unchecked)
    }
}
