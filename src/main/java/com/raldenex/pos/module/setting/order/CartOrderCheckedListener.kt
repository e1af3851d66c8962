/*
 * Saves the picked cart order mode and closes the pop-up.
 */
package com.raldenex.pos.module.setting.order

import com.raldenex.pos.data.repos.setting.GoodsShowTypeRepository

/**
 * 购物车下单排列：选项按 AddCartOrderEnum 的顺序，选中后关闭弹窗
 */
class CartOrderCheckedListener(private val fragment: OrderSettingFragment) : (Int, String) -> Unit {

    override fun invoke(position: Int, item: String) {
        // The position indexes getCartOrderMode(), so the pop-up must list its options in the same
        // order and number.
        fragment.vm.setSelectedAddCartMode(GoodsShowTypeRepository.getCartOrderMode()[position])
        fragment.popWindow.dismissPopupWindow()
    }
}
