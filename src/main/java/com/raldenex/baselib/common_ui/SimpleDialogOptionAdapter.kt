/*
 * Binds a list of string options with one selectable row, on top of the single-select adapter. The
 * base class decides which row is selected or focused and calls update, updateSelected,
 * updateUnSelected or updateFocused for each bound row. A selected row gets bold red text and a
 * visible check icon, while other rows revert to the normal style. When needFocusStroke is on, a
 * focus stroke view is stretched to the row's height and receives focus and clicks for the row.
 */
package com.raldenex.baselib.common_ui

import android.graphics.Color
import android.graphics.Typeface
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.alibaba.sdk.android.tbrest.utils.LogUtil
import com.raldenex.baselib.databinding.ItemSimpleDialogOptionBinding
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.recyclerview.SingleSelectBindingAdapter
import com.raldenex.baselib.utils.setCheckedClickListener

class SimpleDialogOptionAdapter(
    isAtLeastOneSelected: Boolean = false,
    private val needFocusStroke: Boolean = false
) : SingleSelectBindingAdapter<String, ItemSimpleDialogOptionBinding>(
    ItemSimpleDialogOptionBinding::inflate,
    isAtLeastOneSelected
) {
    private val redColor: Int = Color.parseColor("#DC1E37")
    private val normalColor: Int = Color.parseColor("#606266")

    override fun update(binding: ItemSimpleDialogOptionBinding, item: String) {
        binding.tvOption.text = item
        // The root has no measured height until layout, so the resize is posted to run after the
        // row has been laid out.
        if (needFocusStroke) {
            // 调整高度与根布局一致
            binding.root.post {
                binding.bgFocusStroke.layoutParams =
                    (binding.bgFocusStroke.layoutParams as FrameLayout.LayoutParams).apply {
                        height = binding.root.height
                    }
            }
        }
        // Visibility is set on every bind because recycled rows may carry the previous state.
        binding.bgFocusStroke.isVisible = needFocusStroke
    }

    override fun updateSelected(binding: ItemSimpleDialogOptionBinding, item: String) {
        binding.tvOption.apply {
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(redColor)
        }
        binding.ivSelected.isVisible = true
    }

    override fun updateUnSelected(binding: ItemSimpleDialogOptionBinding, item: String) {
        binding.tvOption.apply {
            typeface = Typeface.DEFAULT
            setTextColor(normalColor)
        }
        binding.ivSelected.isVisible = false
    }

    override fun updateFocused(binding: ItemSimpleDialogOptionBinding, item: String) {
        binding.bgFocusStroke.requestFocus()
    }

    override fun convert(
        holder: BaseBindingAdapter.BaseBindingHolder<ItemSimpleDialogOptionBinding>,
        item: String
    ) {
        // The base binding runs first, so the focus and click setup below is applied after it.
        super.convert(holder, item)
        (holder.viewBinding as? ItemSimpleDialogOptionBinding)?.let { binding ->
            if (holder.adapterPosition == 0) {
                binding.bgFocusStroke.requestFocus()
            }
            // A click on the focusable stroke is passed to the root's click handling, so it acts
            // the same as tapping the row itself. An IllegalStateException from that call is
            // logged and not rethrown.
            binding.bgFocusStroke.setCheckedClickListener {
                try {
                    binding.root.callOnClick()
                } catch (e: java.lang.IllegalStateException) {
                    LogUtil.e("root.callOnClick error \n$e")
                }
            }
        }
    }
}
