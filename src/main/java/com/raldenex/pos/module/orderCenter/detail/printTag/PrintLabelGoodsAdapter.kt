/*
 * Binds PrintLabelGoodsModel rows for the multi-select base adapter. update fills in the name,
 * description and page text, while the selected and unselected hooks change only the checkbox
 * image.
 */
package com.raldenex.pos.module.orderCenter.detail.printTag

import androidx.core.view.isVisible
import com.raldenex.baselib.recyclerview.MultipleSelectBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.data.model.PrintLabelGoodsModel
import com.raldenex.pos.databinding.ItemPrintLabelGoodsBinding

class PrintLabelGoodsAdapter :
    MultipleSelectBindingAdapter<PrintLabelGoodsModel, ItemPrintLabelGoodsBinding>(
        inflate = ItemPrintLabelGoodsBinding::inflate
    ) {

    override fun update(binding: ItemPrintLabelGoodsBinding, item: PrintLabelGoodsModel) {
        binding.tvName.text = item.name
        // An empty description hides its view, so the row has no blank line.
        binding.tvDesc.isVisible = item.desc.isNotEmpty()
        binding.tvDesc.text = item.desc
        // pageNo is assigned straight to the text, with no formatting.
        binding.tvCount.text = item.pageNo
    }

    override fun updateSelected(binding: ItemPrintLabelGoodsBinding, item: PrintLabelGoodsModel) {
        binding.ivCheckbox.setImageResource(R.drawable.ic_checkbox_square_checked)
    }

    override fun updateUnSelected(
        binding: ItemPrintLabelGoodsBinding,
        item: PrintLabelGoodsModel
    ) {
        binding.ivCheckbox.setImageResource(R.drawable.ic_checkbox_square_unchecked)
    }
}
