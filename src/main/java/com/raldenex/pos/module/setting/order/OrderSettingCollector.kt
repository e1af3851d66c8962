/*
 * Renders one OrderSettingModel on the order settings page each time it is invoked. Each boolean
 * becomes one of two fixed labels, the enum choices show their desc or secondaryText, and the
 * on/off options set their switches. The column text shown is secondaryText, the same kind of
 * value that ColumnCheckedListener passes back.
 */
package com.raldenex.pos.module.setting.order

import com.raldenex.pos.data.model.OrderSettingModel
import com.raldenex.pos.databinding.FragmentOrderSettingBinding

/**
 * Shows the current order settings on the settings page (each option as the text its pop-up list offers).
 */
class OrderSettingCollector(private val binding: FragmentOrderSettingBinding) : (OrderSettingModel) -> Unit {

    override fun invoke(setting: OrderSettingModel) {
        binding.apply {
            tvNight.text = if (setting.isNight) "深色" else "浅色"
            tvColumn.text = setting.selectedGoodsShowType.secondaryText
            tvTestSize.text = setting.selectedTextLevel.desc
            tvImageSelect.text = if (setting.productImageShow) "显示" else "不显示"
            tvCartMergeMode.text = if (setting.isCartNotMerge) "拆分展示" else "合并展示"
            // Assigning isChecked fires any OnCheckedChangeListener on a switch whose state
            // changes.
            switchCartCount.isChecked = setting.isShowProductCount
            switchCategoryCount.isChecked = setting.isShowCategoryCount
            tvCartOrderSelect.text = setting.selectedAddCartMode.desc
            switchDiscountButton.isChecked = setting.isDiscountSplit
            switchRemarkButton.isChecked = setting.isRemarkSplit
            tvAttributeOrientationSelect.text = if (setting.isAttributeRowMode) "横排" else "竖排"
            tvButtonTextOrImageSelect.text = if (setting.isButtonImageMode) "图标" else "文字"
            tvSpuSelectMode.text = if (setting.isSpuCompactMode) "紧凑模式" else "标准模式"
        }
    }
}
