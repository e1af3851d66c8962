/*
 * Supplies the two pages of the printer settings pager. Position 0 is the native printer page.
 * Every other position builds an H5 page whose url is the settings base url with
 * "printerStall/pos" appended.
 */
package com.raldenex.pos.module.setting

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.raldenex.pos.module.setting.print.list.PrinterContainerFragment
import com.raldenex.pos.route.MenuPageEnum
import com.raldenex.pos.route.QuickEntryRouter

/**
 * The two tabs of the printer settings: 打印机管理 (the printer pages) and 出票口管理 (served as H5).
 */
class PrinterVpAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Must stay in step with createFragment, which treats every position after 0 as the H5 page.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> PrinterContainerFragment()
            else -> SettingH5Fragment.newInstance(
                QuickEntryRouter().getH5Url(MenuPageEnum.Setting) + "printerStall/pos"
            )
        }
}
