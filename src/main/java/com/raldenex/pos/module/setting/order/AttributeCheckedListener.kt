/*
 * Applies a pick in the attribute layout pop-up: position 0 sets row mode and any other position
 * clears it. The pop-up then closes.
 */
package com.raldenex.pos.module.setting.order

/**
 * 属性排列：横排 / 竖排，选中后关闭弹窗
 */
class AttributeCheckedListener(private val fragment: OrderSettingFragment) : (Int, String) -> Unit {

    override fun invoke(position: Int, item: String) {
        fragment.vm.isAttributeRowMode(position == 0)
        fragment.popWindow.dismissPopupWindow()
    }
}
