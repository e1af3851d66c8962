/*
 * Position 0 passes true to setSelectedMergeMode and any other position passes false. The pop-up
 * then closes.
 */
package com.raldenex.pos.module.setting.order

/**
 * 购物车合并模式：拆分展示 / 合并展示，选中后关闭弹窗
 */
class MergeCheckedListener(private val fragment: OrderSettingFragment) : (Int, String) -> Unit {

    override fun invoke(position: Int, item: String) {
        fragment.vm.setSelectedMergeMode(position == 0)
        fragment.popWindow.dismissPopupWindow()
    }
}
