/*
 * A full-screen order center dialog connects three lists (first-level tabs, second-level tabs and
 * orders) to OrderCenterViewModel, which holds the query state and emits tabs, orders, paging
 * flags and mode flags. initData starts the first refresh, the pickup-site query, the auto-refresh
 * job and the announcement loads. initObservers sends each view-model flow and several
 * LiveEventBus events to views or child dialogs, and initEvent turns taps into view-model calls or
 * child dialogs. The shared selectedMenuIndex is set to Orders on every resume and reset to 0 when
 * the view is destroyed.
 */
package com.raldenex.pos.module.orderCenter

import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseDialogFragment
import com.raldenex.baselib.recyclerview.LinearLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.setCheckedClickListener
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.withArg
import com.raldenex.pos.R
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.enums.OrderActionEnum
import com.raldenex.pos.databinding.DfOrderCenterBinding
import com.raldenex.pos.module.order.announcement.AnnounceViewModel
import com.raldenex.pos.module.order.announcement.Announcement
import com.raldenex.pos.module.order.member.register.DatePickerDF
import com.raldenex.pos.module.orderCenter.detail.OrderDetailDF
import com.raldenex.pos.module.orderCenter.detail.delivery.BottomDeliveryChannelDF
import com.raldenex.pos.module.orderCenter.filter.OrderCenterFilterDF
import com.raldenex.pos.module.orderCenter.router.OrderCenterRouter
import com.raldenex.pos.module.selfCenter.SelfCenterDF
import com.raldenex.pos.module.setting.print.popup.PopupUtil
import com.raldenex.pos.route.MenuPageEnum
import dagger.hilt.android.AndroidEntryPoint
import logcat.LogPriority
import logcat.logcat

@AndroidEntryPoint
class OrderCenterDF : BaseDialogFragment<DfOrderCenterBinding>(OrderCenterDFClosure, false) {
    /**
     * Scoped to this fragment through viewModels(), so the query state lasts only as long as this
     * dialog.
     */
    val vm by viewModels<OrderCenterViewModel>()
    private val firstTabAdapter = FirstTabAdapter()
    private val secondTabAdapter = SecondTabAdapter()
    private val orderAdapter = OrderAdapter()
    /**
     * Holds only the most recently opened search-parameter popup, so onDestroyView can dismiss it.
     */
    private var searchPopup: PopupWindow? = null
    override val themeId: Int = R.style.TransparentDialogFullScreen
    private val announceVM by activityViewModels<AnnounceViewModel>()
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so Orders becomes the highlighted menu again after a child dialog
        // or another screen is closed.
        appViewModel.selectedMenuIndex.value = MenuPageEnum.Orders.ordinal
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The popup is anchored to a view in this layout, so it is dismissed before that view is
        // gone.
        searchPopup?.dismiss()
        appViewModel.selectedMenuIndex.value = 0
    }

    override fun initData() {
        // The load state is bound here, before the first refresh() call below.
        setUpLoadState(vm.loadState)
        vm.refresh()
        vm.queryPickupSite()
        vm.initAutoRefreshJob()
        announceVM.initAnnounceList(Announcement.ALL.type)
        announceVM.queryUnreadCount()
    }

    override fun initView() {
        initFirstTabRv()
        initSecondTabRv()
        initOrderRv()

    }

    override fun initObservers() {
        LiveEventBus.get<String>("EVENT_TO_ORDER_DETAIL").observe(viewLifecycleOwner) {
            toOrderDetail(it)
        }
        LiveEventBus.get<String>("EVENT_UPDATE_ORDER_LIST").observe(viewLifecycleOwner) {
            vm.reloadAll()
        }

        // Any menu page other than Orders closes this dialog. State loss is allowed because the
        // event can arrive after the state has been saved.
        LiveEventBus.get<MenuPageEnum>("EVENT_TO_MENU_PAGE").observe(viewLifecycleOwner) {
            if (it != MenuPageEnum.Orders) {
                dismissAllowingStateLoss()
            }
        }
        LiveEventBus.get<String>("UPDATE_ORDER_DETAIL").observe(viewLifecycleOwner) {
            vm.reloadAll()
        }

        vm.secondTabs.collectIn {
            logcat(LogPriority.DEBUG) {
                "secondTabs:$it"
            }
            secondTabAdapter.setList(it.first, it.second, it.second)
        }

        vm.orders.collectIn {
            logcat(LogPriority.DEBUG) {
                "orders:size:${it.size}"
            }
            orderAdapter.setList(it)
            // Each new order list stops both the pull-to-refresh and the load-more indicators,
            // whichever of them started the load.
            mBinding.layoutRefresh.finishRefresh()
            mBinding.layoutRefresh.finishLoadMore()
        }

        vm.hasNext.collectIn {
            logcat(LogPriority.DEBUG) {
                "hasNext:$it"
            }
            // When hasNext is false, the footer shows no-more-data and stops offering load more.
            mBinding.layoutRefresh.setNoMoreData(it.not())
        }

        vm.isSearchMode.collectIn {
            // Search mode swaps the second-tab row for the search bar.
            mBinding.includeSearchView.root.isVisible = it
            mBinding.rvSecondTab.isVisible = it.not()
            // the date is shown only on the third first-level tab outside search mode
            mBinding.tvDate.isVisible = firstTabAdapter.nowSelectedPosition == 2 && it.not()
        }

        vm.selectParam.collectIn {
            mBinding.includeSearchView.tvSearchParam.text = it.title
            mBinding.includeSearchView.edtSearch.hint = "请输入${it.title}搜索"
        }

        vm.selectDate.collectIn {
            mBinding.tvDate.text = it
        }

        vm.toDeliveryChannels.collectIn {
            BottomDeliveryChannelDF()
                .withArg("ARG_ORDER_ID", it.orderId)
                .withArg("ARG_PLATFORM_CODE", it.platform.code)
                .withArg("ARG_IS_FROM_LIST", true)
                .show(childFragmentManager)
        }

        vm.isFiltered.collectIn {
            // When a filter is active, the filter label and icon turn red.
            val color = if (it) ContextCompat.getColor(requireContext(), R.color.theme_red) else ContextCompat.getColor(requireContext(), R.color.font_custom)
            val iconRes = if (it) R.drawable.ic_filter_red else R.drawable.ic_filter
            mBinding.tvFilter.setTextColor(color)
            mBinding.ivFilter.setImageResource(iconRes)
        }

        // A second path that ends both indicators without going through the orders flow.
        vm.toLoadPageDone.collectIn {
            mBinding.layoutRefresh.finishRefresh()
            mBinding.layoutRefresh.finishLoadMore()
        }
    }

    override fun initEvent() {
        mBinding.ivOptions.setCheckedClickListener {
            SelfCenterDF().show(childFragmentManager)
        }

        mBinding.viewSearch.setCheckedClickListener {
            vm.toSearchMode()
        }

        mBinding.ivNotification.setCheckedClickListener(
            method = OrderCenterDFInitEventClosure3
        )

        mBinding.viewFilter.setCheckedClickListener {
            val df = OrderCenterFilterDF()
            df.show(childFragmentManager)
        }

        mBinding.tvDate.setCheckedClickListener {
            toSelectDate()
        }

        // The adapter gets the new tab before the view model reloads, so rows are bound for the
        // right tab. Position 2 is the date tab. Unlike the isSearchMode collector, this handler
        // does not check search mode.
        firstTabAdapter.setSingleItemClickListener { bindingAdapterPosition, _ ->
            val data = firstTabAdapter.getItem(bindingAdapterPosition)
            orderAdapter.firstTab = data
            vm.selectFirstTab(data)
            val isDateTab = bindingAdapterPosition == 2
            mBinding.tvDate.isVisible = isDateTab
            mBinding.ivDateArrow.isVisible = isDateTab
        }

        secondTabAdapter.setSingleItemClickListener { bindingAdapterPosition, _ ->
            val item = secondTabAdapter.getItem(bindingAdapterPosition)
            // The adapter keeps only the tab code, while the view model receives the whole item.
            orderAdapter.secondTab = item.code
            vm.selectSecondTab(item)
        }

        orderAdapter.setOnItemClickListener { _, _, position ->
            val orderItem = orderAdapter.getItem(position)
            toOrderDetail(orderItem.orderId)
        }
        // Complete and notify-pick open a confirmation through OrderCenterRouter and act only
        // through the confirm callback. Delivery and out-meal go to the view model with no dialog.
        // Any other child view id is ignored.
        orderAdapter.setOnItemChildClickListener { _, view, position ->
            val orderItem = orderAdapter.getItem(position)
            when (view.id) {
                R.id.tv_action_complete -> {
                    val enum = OrderActionEnum.COMPLETE
                    OrderCenterRouter.toSimpleAction(
                        fm = childFragmentManager,
                        actionEnum = enum,
                        orderId = orderItem.orderId,
                        confirmFun = OrderCenterDFInitEventClosure9x1(this, enum, orderItem)
                    )
                }

                R.id.tv_action_notify_pick -> {
                    val enum = OrderActionEnum.NOTIFY_PICK
                    OrderCenterRouter.toSimpleAction(
                        fm = childFragmentManager,
                        actionEnum = enum,
                        orderId = orderItem.orderId,
                        confirmFun = OrderCenterDFInitEventClosure9x2(this, enum, orderItem)
                    )
                }

                R.id.tv_action_delivery -> {
                    val enum = OrderActionEnum.CALL_DELIVERY
                    vm.toSimpleAction(enum, orderItem)
                }

                R.id.tv_action_out_meal -> {
                    vm.confirmMeal(orderItem)
                }
            }
        }
        val includeSearchView = mBinding.includeSearchView
        includeSearchView.tvSearch.setCheckedClickListener {
            // The raw text is sent as typed, even when it is empty.
            vm.search(includeSearchView.edtSearch.text.toString())
        }
        includeSearchView.tvCancel.setCheckedClickListener {
            // Clearing the box means the next search-mode session starts empty.
            vm.cancelSearchMode()
            includeSearchView.edtSearch.setText("")
        }
        includeSearchView.tvSearchParam.setCheckedClickListener {
            // Each tap creates a new popup that starts at the current selected index and
            // overwrites the previous reference.
            searchPopup = PopupUtil.showPopupList(
                context = requireContext(),
                view = includeSearchView.tvSearchParam,
                options = vm.searchParamsTitles,
                initSelectedPosition = vm.selectedParamIndex
            )
        }
    }

    private fun toOrderDetail(orderId: String) {
        OrderDetailDF()
            .withArg("ARG_ORDER_ID", orderId)
            .show(childFragmentManager)
    }

    private fun initFirstTabRv() {
        mBinding.rvFirstTab.adapter = firstTabAdapter
        firstTabAdapter.setList(vm.firstTabs)
    }

    private fun initSecondTabRv() {
        mBinding.rvSecondTab.adapter = secondTabAdapter
    }

    private fun initOrderRv() {
        mBinding.rvOrders.adapter = orderAdapter
        // Adds a 16 dp vertical gap between order cards.
        mBinding.rvOrders.addItemDecoration(LinearLayoutDecoration(16.dp2px(), RecyclerView.VERTICAL))
        orderAdapter.setEmptyView(R.layout.layout_order_center_empty)
        mBinding.layoutRefresh.apply {
            setOnRefreshListener {
                vm.refresh()
            }
            setOnLoadMoreListener {
                vm.loadMoreOrders()
            }
            // Plays the refresh animation without calling the refresh listener, because initData
            // has already called vm.refresh().
            autoRefreshAnimationOnly()
        }
    }

    /**
     * The picker opens on the currently selected calendar. On confirm, the new calendar is stored,
     * hasPickedDate is set and the orders are reloaded from the first page.
     */
    private fun toSelectDate() {
        val df = DatePickerDF()
            .withArg("TARGET_CALENDAR", vm.selectedCalendar.value)
        df.onConfirmListener = {
            vm.selectCalendar(it)
            vm.hasPickedDate.value = true
            vm.refresh()
        }
        df.show(childFragmentManager)
    }


}
