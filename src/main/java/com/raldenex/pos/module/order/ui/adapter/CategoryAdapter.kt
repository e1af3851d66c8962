/*
 * Shows categories as a single-select tab list with the category name and an optional badge
 * counting that category's cart items. The selected and unselected bindings both go through
 * updateCommonUI and differ only in the title's selected state and bold weight. A partial rebind
 * tagged with PAYLOADS_UPDATE_COUNT redraws only the badge.
 */
package com.raldenex.pos.module.order.ui.adapter

import android.graphics.Typeface
import androidx.core.view.isVisible
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.recyclerview.SingleSelectBindingAdapter
import com.raldenex.pos.databinding.ItemOrderTabsBinding
import com.raldenex.pos.module.order.model.CategoryWrapper
import com.raldenex.pos.utils.KeyValueUtil

class CategoryAdapter :
    SingleSelectBindingAdapter<CategoryWrapper, ItemOrderTabsBinding>(
        ItemOrderTabsBinding::inflate, false
    ) {
    companion object {
        /**
         * This flag lives in the companion object, so every instance shares it and it is read from
         * KeyValueUtil once when the class loads. Changing it through one adapter only refreshes
         * that adapter.
         */
        private var isShowCount = KeyValueUtil.isShowCategoryCount
        const val PAYLOADS_UPDATE_COUNT = 999
    }

    override fun updateSelected(binding: ItemOrderTabsBinding, item: CategoryWrapper) {
        super.updateSelected(binding, item)
        updateCommonUI(binding, item)
        binding.tvTabName.isSelected = true
        binding.tvTabName.setTypeface(null, Typeface.BOLD)
    }

    override fun updateUnSelected(binding: ItemOrderTabsBinding, item: CategoryWrapper) {
        super.updateUnSelected(binding, item)
        updateCommonUI(binding, item)
        binding.tvTabName.isSelected = false
        binding.tvTabName.setTypeface(null, Typeface.NORMAL)
    }

    fun updateCommonUI(binding: ItemOrderTabsBinding, item: CategoryWrapper) {
        binding.tvTabName.text = item.categoryDto.name
        if (isShowCount) {
            // A count of zero hides the badge, but its text is still set.
            binding.tagCount.isVisible = item.cartCount > 0
            binding.tagCount.text = "${item.cartCount}"
        } else {
            binding.tagCount.isVisible = false
        }
    }

    fun allowToShowCount(isAllow: Boolean) {
        // An unchanged value returns early to skip a full rebind.
        if (isAllow == isShowCount) return
        isShowCount = isAllow
        notifyDataSetChanged()
    }

    override fun convert(
        holder: BaseBindingAdapter.BaseBindingHolder<ItemOrderTabsBinding>,
        item: CategoryWrapper,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // Only the first payload is checked, and it is checked after the base class has handled
        // the bind.
        if (payloads.getOrNull(0) == PAYLOADS_UPDATE_COUNT) {
            updateCount(holder.viewBinding, item)
        }
    }

    private fun updateCount(binding: ItemOrderTabsBinding, item: CategoryWrapper) {
        // A count of 3 with counts disabled hides the badge and leaves its old text.
        binding.tagCount.isVisible = item.cartCount > 0 && isShowCount
        if (isShowCount) {
            binding.tagCount.text = "${item.cartCount}"
        }
    }
}
