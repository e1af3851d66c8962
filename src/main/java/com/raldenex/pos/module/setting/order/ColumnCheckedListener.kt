/*
 * Saves the picked column option by its text rather than its position, then closes the pop-up.
 */
package com.raldenex.pos.module.setting.order

/**
 * 一行几列：选项即商品展示方式的 secondaryText，选中后关闭弹窗
 */
class ColumnCheckedListener(private val fragment: OrderSettingFragment) : (Int, String) -> Unit {

    override fun invoke(position: Int, item: String) {
        fragment.vm.setSelectedGoodsShowType(item)
        fragment.popWindow.dismissPopupWindow()
    }
}
