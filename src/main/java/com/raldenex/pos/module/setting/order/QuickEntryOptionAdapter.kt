/*
 * A multiple-select list of quick entries, where each row shows its title and a checkbox image.
 * The base adapter calls these hooks, and each one sets the checkbox image for a different state.
 */
package com.raldenex.pos.module.setting.order

import com.raldenex.baselib.recyclerview.MultipleSelectBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemQuickEntryOptionBinding

class QuickEntryOptionAdapter :
    MultipleSelectBindingAdapter<QuickEntryModel, ItemQuickEntryOptionBinding>(
        ItemQuickEntryOptionBinding::inflate,
        4
    ) {
    override fun update(binding: ItemQuickEntryOptionBinding, item: QuickEntryModel) {
        binding.tvTitle.text = item.title
    }

    /**
     * A selected row shows the checked icon.
     */
    override fun updateSelected(binding: ItemQuickEntryOptionBinding, item: QuickEntryModel) {
        binding.ivCheckbox.setImageResource(R.drawable.ic_entry_setting_selected)
    }

    /**
     * An unselected row that can still be picked shows the empty box.
     */
    override fun updateUnSelected(binding: ItemQuickEntryOptionBinding, item: QuickEntryModel) {
        binding.ivCheckbox.setImageResource(R.drawable.bg_trans_dcdfe6_d1_r2)
    }

    /**
     * A row that cannot be clicked gets a different drawable from an unselected one, so the user
     * can tell the two apart.
     */
    override fun updateNotClickable(binding: ItemQuickEntryOptionBinding, item: QuickEntryModel) {
        binding.ivCheckbox.setImageResource(R.drawable.bg_dcdfe6_r2)
    }

}
