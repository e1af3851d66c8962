/*
 * Position 0 turns product images on and any other position turns them off. The pop-up then
 * closes.
 */
package com.raldenex.pos.module.setting.order

/**
 * 商品图片：显示 / 不显示，选中后关闭弹窗
 */
class ImageCheckedListener(private val fragment: OrderSettingFragment) : (Int, String) -> Unit {

    override fun invoke(position: Int, item: String) {
        fragment.vm.setSelectedProductImage(position == 0)
        fragment.popWindow.dismissPopupWindow()
    }
}
