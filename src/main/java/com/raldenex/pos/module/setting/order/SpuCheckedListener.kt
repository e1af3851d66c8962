/*
 * Position 1 selects compact mode and any other position selects standard mode. The pop-up then
 * closes.
 */
package com.raldenex.pos.module.setting.order

/**
 * SPU 选择模式：标准模式 / 紧凑模式，选中后关闭弹窗
 */
class SpuCheckedListener(private val fragment: OrderSettingFragment) : (Int, String) -> Unit {

    override fun invoke(position: Int, item: String) {
        fragment.vm.isSpuCompactMode(position == 1)
        fragment.popWindow.dismissPopupWindow()
    }
}
