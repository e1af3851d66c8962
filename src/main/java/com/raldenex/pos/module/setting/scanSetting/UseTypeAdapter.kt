/*
 * Shows each use type's description and a check mark on the item whose desc equals
 * selectedUseType.
 */
package com.raldenex.pos.module.setting.scanSetting

import androidx.core.view.isVisible
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.databinding.ItemUseTypeBinding

class UseTypeAdapter :
    BaseBindingAdapter<UseTypeEnum, ItemUseTypeBinding>(ItemUseTypeBinding::inflate) {
    /**
     * Matched against desc, not the enum, so callers must assign a desc string.
     */
    var selectedUseType = ""

    override fun convert(binding: ItemUseTypeBinding, item: UseTypeEnum) {
        super.convert(binding, item)

        binding.tvDeviceName.text = item.desc
        binding.ivCheck.isVisible = selectedUseType == item.desc
    }
}
