/*
 * Shows the settings screen as a dialog built around a ViewPager2 with one page per
 * SettingItemEnum entry, plus a side list of items that pick the page. The page can be chosen by
 * the ARGS_PAGE argument when the view is built, by SettingViewModel's toPage stream, or by a
 * click on a side item. Every change goes through one page-change callback, which clears all item
 * highlights, marks the matching item and decides whether the top bar shows its refresh control.
 * Page positions are taken as enum ordinals, so each item reaches the right page only if
 * SettingVpAdapter orders its pages as SettingItemEnum declares them.
 */
package com.raldenex.pos.module.setting

import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.pos.appViewModel
import com.raldenex.pos.databinding.DfSettingBinding
import com.raldenex.pos.module.order.OrderViewModel
import com.raldenex.pos.module.order.orderViewModel
import com.raldenex.pos.push.PushMessageHandler
import com.raldenex.pos.route.MenuPageEnum
import com.raldenex.pos.utils.tts.TtsServiceImpl
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SettingDF : BaseDialogFragment<DfSettingBinding>(DfSettingBinding::inflate, false) {

    /**
     * Scoped to the activity, so other screens in the same activity share this instance and can
     * move this dialog's pager through toPage.
     */
    private val settingVm: SettingViewModel by activityViewModels()


    override fun initView() {
        super.initView()
        initVp()

        // The argument is optional: if it is missing or not a SettingItemEnum, the pager stays on
        // its first page. initVp runs first, so the adapter exists and the highlight callback is
        // registered before this jump.
        val sie = arguments?.getSerializable(ARGS_PAGE) as? SettingItemEnum
        if (sie == null) return
        mBinding.vp.setCurrentItem(sie.ordinal, false)
    }

    override fun initObservers() {
        // Each emitted SettingItemEnum jumps straight to its page, with no scroll animation, and
        // the page callback then updates the highlight.
        settingVm.toPage.collectIn {
            mBinding.vp.setCurrentItem(it.ordinal, false)
        }

        // orderVm is nullable, so when no order view model is available the top bar's overtime
        // text is never updated.
        orderVm?.timeOutCount?.observe(viewLifecycleOwner) {
            mBinding.viewTop.setOvertimeText(it)
        }
        // Close the settings dialog when another menu page is opened
        LiveEventBus.get<MenuPageEnum>("EVENT_TO_MENU_PAGE").observe(viewLifecycleOwner) {
            // Announcements for the settings page itself are ignored, so only a switch to another
            // menu page closes the dialog.
            if (it != MenuPageEnum.Setting) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun initEvent() {
        mBinding.apply {
            // Clicks only move the pager; highlighting is left to onPageSelected so every way of
            // changing pages looks the same.
            itemScan.setCheckedClickListener {
                vp.setCurrentItem(SettingItemEnum.Scan.ordinal, false)
            }
            itemShopInfo.setCheckedClickListener {
                vp.setCurrentItem(SettingItemEnum.ShopInfo.ordinal, false)

            }
            itemShopCheck.setCheckedClickListener {
                vp.setCurrentItem(SettingItemEnum.ShopCheck.ordinal, false)

            }
            itemTakeOut.setCheckedClickListener {
                vp.setCurrentItem(SettingItemEnum.ShopTakeOut.ordinal, false)

            }
            itemDelivery.setCheckedClickListener {
                vp.setCurrentItem(SettingItemEnum.ShopDelivery.ordinal, false)

            }

            itemQuickFunction.setCheckedClickListener {
                vp.setCurrentItem(SettingItemEnum.QuickEntry.ordinal, false)

            }
            itemPassword.setCheckedClickListener {
                vp.setCurrentItem(SettingItemEnum.Password.ordinal, false)

            }
            itemPrintDevice.setCheckedClickListener {
                vp.setCurrentItem(SettingItemEnum.PrintDevice.ordinal, false)

            }
            itemSystem.setCheckedClickListener {
                vp.setCurrentItem(SettingItemEnum.System.ordinal, false)

            }
            itemSecondScreen.setCheckedClickListener {
                vp.setCurrentItem(SettingItemEnum.SecondScreen.ordinal, false)
            }
            itemWeigh.setCheckedClickListener {
                vp.setCurrentItem(SettingItemEnum.Weigh.ordinal, false)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Marks the settings entry as the active menu each time the dialog comes back to the
        // foreground.
        appViewModel.selectedMenuIndex.value = MenuPageEnum.Setting.ordinal
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reset the selected menu back to the first entry
        appViewModel.selectedMenuIndex.value = 0
    }

    private fun initVp() {
        mBinding.apply {
            // Swiping is turned off, so pages change only through the side items, the argument or
            // toPage.
            mBinding.vp.isUserInputEnabled = false
            vp.adapter = SettingVpAdapter(childFragmentManager, lifecycle)
            vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    resetItemBg()
                    // The refresh control is hidden first and shown again only for ShopInfo,
                    // ShopTakeOut, ShopDelivery and PrintDevice.
                    viewTop.setRefreshVisible(false)
                    when (position) {
                        SettingItemEnum.Scan.ordinal -> {
                            itemScan.setOnSelected(true)
                        }

                        SettingItemEnum.SecondScreen.ordinal -> itemSecondScreen.setOnSelected(true)

                        SettingItemEnum.ShopInfo.ordinal -> {
                            viewTop.setRefreshVisible(true)
                            itemShopInfo.setOnSelected(true)
                        }

                        SettingItemEnum.ShopCheck.ordinal -> itemShopCheck.setOnSelected(true)

                        SettingItemEnum.ShopTakeOut.ordinal -> {
                            itemTakeOut.setOnSelected(true)
                            viewTop.setRefreshVisible(true)
                        }

                        SettingItemEnum.ShopDelivery.ordinal -> {
                            itemDelivery.setOnSelected(true)
                            viewTop.setRefreshVisible(true)
                        }

                        SettingItemEnum.QuickEntry.ordinal -> itemQuickFunction.setOnSelected(true)

                        SettingItemEnum.Password.ordinal -> itemPassword.setOnSelected(true)

                        SettingItemEnum.PrintDevice.ordinal -> {
                            itemPrintDevice.setOnSelected(true)
                            viewTop.setRefreshVisible(true)
                        }

                        SettingItemEnum.Weigh.ordinal -> itemWeigh.setOnSelected(true)

                        SettingItemEnum.System.ordinal -> itemSystem.setOnSelected(true)
                    }

                }
            })
        }

    }

    /**
     * Clears the selected state of all eleven side items, so that exactly one item stays marked
     * after onPageSelected sets its own.
     */
    fun resetItemBg() {
        mBinding.apply {
            itemScan.setOnSelected(false)
            itemShopInfo.setOnSelected(false)
            itemSecondScreen.setOnSelected(false)
            itemShopCheck.setOnSelected(false)
            itemTakeOut.setOnSelected(false)
            itemDelivery.setOnSelected(false)
            itemQuickFunction.setOnSelected(false)
            itemPassword.setOnSelected(false)
            itemPrintDevice.setOnSelected(false)
            itemWeigh.setOnSelected(false)
            itemSystem.setOnSelected(false)
        }
    }

    @Inject
    lateinit var pushMessageHandler: PushMessageHandler

    @Inject
    lateinit var ttsHelper: TtsServiceImpl

    /**
     * Read once, when the fragment is constructed, and may be null.
     */
    private val orderVm: OrderViewModel? = orderViewModel

    companion object {
        /**
         * Bundle key for the SettingItemEnum that picks the opening page.
         */
        const val ARGS_PAGE = "args_page"
    }

}
