/*
 * Binds strings to option rows, and the single-select base adapter decides whether updateSelected
 * or updateUnSelected styles each row. A selected row gets bold text in redColor and a visible
 * check icon. Every other row goes back to the normal typeface, normalColor and a hidden icon.
 */
package com.raldenex.pos.module.setting.weigh

import android.graphics.Color
import android.graphics.Typeface

import androidx.core.view.isVisible

import com.raldenex.baselib.recyclerview.SingleSelectBindingAdapter
import com.raldenex.pos.databinding.ItemSimpleDialogOptionBinding

class SimpleDialogOptionAdapter(isAtLeastOneSelected: Boolean = false) :
    SingleSelectBindingAdapter<String, ItemSimpleDialogOptionBinding>(
        ItemSimpleDialogOptionBinding::inflate,
        isAtLeastOneSelected = isAtLeastOneSelected
    ) {

    private val redColor = Color.parseColor("#DC1E37")
    private val normalColor = Color.parseColor("#606266")

    /**
     * Sets only the text. The two selection methods each reset typeface, color and icon, so a
     * recycled row never keeps the previous row's look.
     */
    override fun update(binding: ItemSimpleDialogOptionBinding, item: String) {
        binding.tvOption.text = item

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
}
