/*
 * Shows a full-height side panel with shop, user and brand details and a grid of menu pages, and
 * turns taps on that grid into navigation. A tap stores the tapped position in the shared
 * appViewModel's selectedMenuIndex, except for Member and CashBox. handleRoute then opens the
 * matching dialog, H5 page or activity through the current activity's fragment manager. Logout
 * goes through OrderViewModel: logOutDevice feeds the logOut flow observed in initObservers, which
 * clears app state and routes to login.
 */
package com.raldenex.pos.module.selfCenter

import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.recyclerview.GridLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.show
import com.raldenex.pos.R
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.enums.PermissionEnum
import com.raldenex.pos.databinding.DfSelfcenterBinding
import com.raldenex.pos.module.dashBoard.DashBoardDF
import com.raldenex.pos.module.login.ui.ChooseShopDF
import com.raldenex.pos.module.order.OrderViewModel
import com.raldenex.pos.module.order.member.MemberQueryDF
import com.raldenex.pos.module.order.member.giftCard.GiftCardPurchaseDF
import com.raldenex.pos.module.order.ui.orderHome.OrderActivity
import com.raldenex.pos.module.orderCenter.OrderCenterDF
import com.raldenex.pos.module.prepareBoard.OutMealBoardDF
import com.raldenex.pos.module.setting.SettingDF
import com.raldenex.pos.print.printerManager.PrinterHelper
import com.raldenex.pos.route.MenuPageEnum
import com.raldenex.pos.route.QuickEntryRouter
import com.raldenex.pos.utils.KeyValueUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import logcat.logcat

@AndroidEntryPoint
class SelfCenterDF : BaseDialogFragment<DfSelfcenterBinding>(DfSelfcenterBinding::inflate, true) {

    private val mMenuAdapter = MenuAdapter()

    /**
     * Holds every MenuPageEnum value in declaration order; adapter positions index this list, so
     * selectedMenuIndex is a position in it.
     */
    private var menuPages = MenuPageEnum.values().toMutableList()

    private val vm by viewModels<OrderViewModel>()

    /**
     * Makes the dialog a side panel that is 300dp wide, full height and pinned to the start edge.
     */
    override fun setWindowParams() {
        dialog?.window?.attributes?.let {
            it.width = dp2px(300)
            it.height = WindowManager.LayoutParams.MATCH_PARENT
            it.gravity = Gravity.START
            dialog?.window?.attributes = it
        }
    }

    override fun onStart() {
        // Set before super.onStart, where the dialog is shown, so the slide-in animation applies
        // to this showing.
        dialog?.window?.setWindowAnimations(R.style.LeftInAnim);
        super.onStart()
    }

    override fun initView() {
        super.initView()
        mBinding.apply {
            rvMenu.adapter = mMenuAdapter
            rvMenu.addItemDecoration(GridLayoutDecoration(3, dp2px(10), dp2px(10)))
            mMenuAdapter.setNewInstance(menuPages)
            // Missing shop or user info leaves the text null, which shows as empty.
            tvShopName.text = KeyValueUtil.getShopInfo()?.name
            tvUserName.text = KeyValueUtil.getUserInfo()?.shUserResponse?.nickname
            // The logo loads only when an activity is attached and brand info exists; otherwise
            // the avatar is left unchanged.
            activity?.let { act ->
                KeyValueUtil.getBrandInfo()?.let { brand ->
                    Glide.with(act).load(brand.logoUrl).transform(CircleCrop()).into(ivAvatar)
                }
            }

            tvLogout.setOnClickListener {
                vm.logOutDevice()
            }

            ivAvatar.setOnClickListener {
                ChooseShopDF().show(childFragmentManager)
            }

            mMenuAdapter.setSingleItemClickListener { position, _ ->
                val pageEnum = mMenuAdapter.getItem(position)
                // Member and CashBox leave the highlight on the previously selected item.
                if (pageEnum != MenuPageEnum.Member && pageEnum != MenuPageEnum.CashBox) {
                    appViewModel.selectedMenuIndex.value = position
                }
                handleRoute(pageEnum)
            }
        }
    }

    override fun initObservers() {
        setUpLoadState(vm.loadState)
        // The highlight follows every write to selectedMenuIndex, including the one made by this
        // fragment's click listener.
        appViewModel.selectedMenuIndex.collectIn {
            mMenuAdapter.setSelected(it)
        }

        // Order matters: app state is cleared and this dialog and its activity are closed before
        // the login screen opens.
        vm.logOut.collectIn {
            appViewModel.logOut()
            dismissAllowingStateLoss()
            activity?.finish()
            ARouter.getInstance().build("/main/login_activity").navigation()
        }
    }
    private fun handleRoute(page: MenuPageEnum) = lifecycleScope.launch {
        logcat { "handleRoute:page:$page" }
        // With no current activity nothing is routed, and the final dismiss is skipped, so the
        // panel stays open.
        val current = BaseApplication.getInstance().currentActivity?.get() ?: return@launch
        // For Member the menu event is posted only after the member query completes
        if (page != MenuPageEnum.Member) {
            LiveEventBus.get<MenuPageEnum>("EVENT_TO_MENU_PAGE").post(page)
        }
        val quickEntryRouter = QuickEntryRouter()
        val manager = current.supportFragmentManager
        when (page) {
            MenuPageEnum.Dashboard -> DashBoardDF().show(manager)
            MenuPageEnum.GiftCard -> {
                // Without permission the launch ends here, leaving the panel open, though the menu
                // event above was already posted.
                if (!vm.permissionRepo.checkPermissionAndToast(PermissionEnum.GiftCardActivity)) {
                    return@launch
                }
                // A member already on the view model goes straight to purchase; otherwise the
                // member query runs first and its callback opens the purchase dialog.
                if (vm.memberCard.value != null) {
                    GiftCardPurchaseDF().show(manager)
                } else {
                    MemberQueryDF.getInstance(true) {
                        GiftCardPurchaseDF().show(manager)
                    }.show(manager)
                }

            }

            MenuPageEnum.Materiel,
            MenuPageEnum.Foods,
            MenuPageEnum.Practices,
            MenuPageEnum.Message,
            MenuPageEnum.Ingredients -> {
                // These five pages share one path: the router builds the H5 URL from the page and
                // opens it titled with page.title.
                quickEntryRouter.toH5Page(
                    quickEntryRouter.getH5Url(page), page.title, page
                )
            }
            MenuPageEnum.Member -> {
                // The menu event and the H5 page both wait for the member query callback.
                MemberQueryDF.getInstance(true) {
                    LiveEventBus.get<MenuPageEnum>("EVENT_TO_MENU_PAGE").post(page)
                    quickEntryRouter.toH5Page(page)
                }.show(manager)

            }

            MenuPageEnum.Setting -> SettingDF().show(manager)
            MenuPageEnum.DiningOut -> OutMealBoardDF().show(manager)
            MenuPageEnum.CashBox -> PrinterHelper.openCashDrawer()
            MenuPageEnum.Orders -> OrderCenterDF().show(manager)
            MenuPageEnum.CartScreen -> {
                // Outside OrderActivity the order screen is opened and the launch returns before
                // the final dismiss.
                if (current !is OrderActivity) {
                    ARouter.getInstance().build("/main/order_activity").navigation()
                    return@launch
                } else {
                    // Inside OrderActivity every DialogFragment on its fragment manager is
                    // dismissed, uncovering the cart screen.
                    val fragmentList = current.supportFragmentManager.fragments
                    for (fragment in fragmentList) {
                        if (fragment is DialogFragment) {
                            fragment.dismissAllowingStateLoss()
                        }
                    }
                }
            }
            else -> {}
        }
        // Reached after every page that did not return early, including pages matched by the empty
        // else branch.
        dismissAllowingStateLoss()
    }
}
