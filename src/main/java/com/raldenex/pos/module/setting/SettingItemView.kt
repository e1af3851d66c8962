/*
 * A settings menu entry that inflates its layout into itself. It takes its icon and title from the
 * android:src and android:text attributes of its XML tag, and callers can later change the title
 * or the selected state.
 */
package com.raldenex.pos.module.setting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.raldenex.pos.databinding.ViewSettingItemBinding

/**
 * One entry of the settings menu: an icon and a title (android:src / android:text), highlighted when selected.
 */
class SettingItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Set in init during construction, so setTitle and setOnSelected never see it unset.
     */
    private lateinit var binding: ViewSettingItemBinding

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        binding = ViewSettingItemBinding.inflate(LayoutInflater.from(context), this, true)
        attrs?.let {
            // The indices follow this array: 0 reads src and 1 reads text. A missing attribute
            // leaves the layout's default in place.
            val array = context.obtainStyledAttributes(it, intArrayOf(android.R.attr.src, android.R.attr.text))
            array.getDrawable(0)?.let { icon -> binding.ivLeftIcon.setImageDrawable(icon) }
            array.getText(1)?.let { title -> binding.tvTitle.text = title }
            // The typed array must be recycled once it has been read.
            array.recycle()
        }
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun setOnSelected(selected: Boolean) {
        isSelected = selected
        binding.root.isSelected = selected
        binding.ivLeftIcon.isSelected = selected
        binding.tvTitle.isSelected = selected
    }
}
