/*
 * Maps each pager position to the page of the SettingItemEnum constant with that ordinal. Three
 * pages are H5 pages built from the settings base url plus a route; the rest are native fragments.
 * Reordering the enum reorders the pager, and adding a constant adds a page.
 */
package com.raldenex.pos.module.setting

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.raldenex.pos.module.setting.order.OrderSettingFragment
import com.raldenex.pos.module.setting.password.PasswordSettingFragment
import com.raldenex.pos.module.setting.print.PrinterVpFragment
import com.raldenex.pos.module.setting.scanSetting.SetScannersFragment
import com.raldenex.pos.module.setting.secondScreen.SecondScreenSettingFragment
import com.raldenex.pos.module.setting.storecheck.StoreCheckFragment
import com.raldenex.pos.module.setting.version.VersionFragment
import com.raldenex.pos.module.setting.weigh.WeighSettingFragment
import com.raldenex.pos.route.MenuPageEnum
import com.raldenex.pos.route.QuickEntryRouter

/**
 * The pages of the settings dialog, one per [SettingItemEnum] (position = ordinal).
 */
class SettingVpAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * One page per enum constant, so every position createFragment receives is a valid ordinal.
     */
    override fun getItemCount(): Int = SettingItemEnum.values().size

    /**
     * The when is an expression that covers every constant, so a new constant won't compile until
     * it gets a branch here.
     */
    override fun createFragment(position: Int): Fragment =
        when (SettingItemEnum.values()[position]) {
            SettingItemEnum.Scan -> SetScannersFragment()
            // The route is appended to the base url, e.g. "shopInfo/pos" for the shop info page.
            SettingItemEnum.ShopInfo -> SettingH5Fragment.newInstance(h5Url("shopInfo/pos"))
            SettingItemEnum.ShopCheck -> StoreCheckFragment()
            SettingItemEnum.ShopTakeOut -> SettingH5Fragment.newInstance(h5Url("shopTakeOut/pos"))
            SettingItemEnum.ShopDelivery -> SettingH5Fragment.newInstance(h5Url("shopDelivery/pos"))
            SettingItemEnum.QuickEntry -> OrderSettingFragment()
            SettingItemEnum.Password -> PasswordSettingFragment()
            SettingItemEnum.PrintDevice -> PrinterVpFragment()
            SettingItemEnum.System -> VersionFragment()
            SettingItemEnum.SecondScreen -> SecondScreenSettingFragment()
            SettingItemEnum.Weigh -> WeighSettingFragment()
        }

    // The H5 pages share the base address of the app's other H5 pages
    private fun h5Url(route: String) = QuickEntryRouter().getH5Url(MenuPageEnum.Setting) + route
}
