/*
 * Applies a pick in the button style pop-up: position 0 sets image mode and any other position
 * clears it. The pop-up then closes.
 */
package com.raldenex.pos.module.setting.order

/**
 * 属性按钮：图标 / 文字，选中后关闭弹窗
 */
class ButtonTextCheckedListener(private val fragment: OrderSettingFragment) : (Int, String) -> Unit {

    override fun invoke(position: Int, item: String) {
        fragment.vm.isButtonImageMode(position == 0)
        fragment.popWindow.dismissPopupWindow()
    }
}
