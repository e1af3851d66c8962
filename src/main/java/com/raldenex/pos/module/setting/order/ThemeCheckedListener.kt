/*
 * Position 1 picks dark and any other position picks light. The night mode is applied to the whole
 * app through AppCompatDelegate, then saved in the view model, and then the pop-up closes.
 */
package com.raldenex.pos.module.setting.order

import androidx.appcompat.app.AppCompatDelegate

/**
 * 选择夜间模式：浅色 / 深色，选中后关闭弹窗
 */
class ThemeCheckedListener(private val fragment: OrderSettingFragment) : (Int, String) -> Unit {

    override fun invoke(position: Int, item: String) {
        val isNight = position == 1
        AppCompatDelegate.setDefaultNightMode(
            if (isNight) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
        fragment.vm.setNightModel(isNight)
        fragment.popWindow.dismissPopupWindow()
    }
}
