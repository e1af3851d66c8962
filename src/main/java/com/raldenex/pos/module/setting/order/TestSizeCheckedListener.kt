/*
 * Saves the picked font size and closes the pop-up.
 */
package com.raldenex.pos.module.setting.order

import com.raldenex.pos.data.repos.setting.GoodsShowTypeRepository

/**
 * 字体大小：选项按 TextLevelEnum 的顺序，选中后关闭弹窗
 */
class TestSizeCheckedListener(private val fragment: OrderSettingFragment) : (Int, String) -> Unit {

    override fun invoke(position: Int, item: String) {
        // The position indexes getTextLevel(), so the pop-up must list the levels in that order.
        fragment.vm.setSelectedTextLevel(GoodsShowTypeRepository.getTextLevel()[position])
        fragment.popWindow.dismissPopupWindow()
    }
}
