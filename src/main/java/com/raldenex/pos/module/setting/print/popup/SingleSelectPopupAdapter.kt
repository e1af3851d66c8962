/*
 * Binds the popup's string options to rows and sets each row's title text. The base adapter calls
 * the selected or unselected hook, and these tint the title background. The options are copied
 * into a new mutable list for the base class.
 */
package com.raldenex.pos.module.setting.print.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.raldenex.baselib.recyclerview.SingleSelectBindingAdapter
import com.raldenex.pos.databinding.ItemSingleSelectPopupBinding

class SingleSelectPopupAdapter(options: List<String>) :
    SingleSelectBindingAdapter<String, ItemSingleSelectPopupBinding>(
        ItemSingleSelectPopupBinding::inflate,
        true,
        options.toMutableList()
    ) {

    override fun update(binding: ItemSingleSelectPopupBinding, item: String) {
        binding.tvTitle.text = item
    }

    override fun updateSelected(binding: ItemSingleSelectPopupBinding, item: String) {
        binding.tvTitle.background = ColorDrawable(Color.parseColor("#F3E9E6"))
    }

    /**
     * Unselected rows are set back to white explicitly. Without this, a reused row view would keep
     * the tint it had when it was selected.
     */
    override fun updateUnSelected(binding: ItemSingleSelectPopupBinding, item: String) {
        binding.tvTitle.background = ColorDrawable(Color.parseColor("#FFFFFF"))
    }
}
