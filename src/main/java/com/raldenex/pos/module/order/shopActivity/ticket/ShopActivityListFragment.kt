/*
 * Shows one platform's activity tickets in a list and turns the list view model's navigation flows
 * into dialogs. The ticket list comes from a flow that the fragment-scoped view model builds from
 * the activity-scoped ShopActivityViewModel, so this fragment sees the same instance as other
 * fragments of the activity. Clicks go to vm.clickTicket, and the fragment opens the code-check or
 * count-selection dialog when toCheckCode or toConfirmUse emits.
 */
package com.raldenex.pos.module.order.shopActivity.ticket

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.raldenex.baselib.base.BaseFragment
import com.raldenex.baselib.recyclerview.GridLayoutDecoration
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.utils.show
import com.raldenex.baselib.utils.withArg
import com.raldenex.pos.R
import com.raldenex.pos.databinding.FragmentShopActivityPlatformBinding
import com.raldenex.pos.module.order.shopActivity.ShopActivityViewModel
import com.raldenex.pos.module.order.shopActivity.check.ShopActivityCodeCheckDF
import com.raldenex.pos.module.order.shopActivity.confirm.ShopActivitySelectCountDF
import dagger.hilt.android.AndroidEntryPoint
import logcat.LogPriority
import logcat.logcat

@AndroidEntryPoint
class ShopActivityListFragment : BaseFragment<FragmentShopActivityPlatformBinding>(
    FragmentShopActivityPlatformBinding::inflate
) {
    companion object {
        const val ARGUMENT_ID = "ARGUMENT_ID"
        const val ARGUMENT_PLATFORM = "ARGUMENT_PLATFORM"
    }

    private val shopActivityVm: ShopActivityViewModel by activityViewModels()
    private val vm: ShopActivityListViewModel by viewModels()

    /**
     * Lateinit: initRv must run before any list emission reaches the collector in initEvent, or
     * the access throws.
     */
    private lateinit var ticketAdapter: PlatformTicketAdapter

    override fun initView(view: View) {
        initRv()
    }

    override fun initEvent() {
        collectIn(vm.getActivityListFlow(shopActivityVm)) {
            logcat(LogPriority.DEBUG) { "activityListFlow: collect" }
            ticketAdapter.setList(it)
            // Only the empty case touches the empty view; a non-empty list just replaces the
            // adapter data.
            if (it.isEmpty()) ticketAdapter.setEmptyView(R.layout.layout_shop_activity_empty)
        }
        collectIn(vm.toCheckCode) {
            // Each emitted ticket is passed as a Serializable under ARGUMENT_USE_TICKET, and
            // childFragmentManager ties the dialog to this fragment.
            ShopActivityCodeCheckDF()
                .apply {
                    arguments = Bundle().apply {
                        putSerializable("ARGUMENT_USE_TICKET", it)
                    }
                }.show(childFragmentManager)
        }
        collectIn(vm.toConfirmUse) {
            ShopActivitySelectCountDF().withArg("ARGUMENT_USE_TICKET", it)
                .show(childFragmentManager)
        }
    }

    private fun initRv() {
        mBinding.rvTicket.apply {
            addItemDecoration(GridLayoutDecoration(2, 100.dp2px(), 30.dp2px()))
        }
        // The platform is read only once here, so the adapter keeps this value even if
        // platformEnum changes later.
        ticketAdapter = PlatformTicketAdapter(vm.platformEnum.value).also {
            mBinding.rvTicket.adapter = it
        }
        ticketAdapter.setOnItemClickListener { _, _, i ->
            val item = ticketAdapter.getItem(i)
            vm.clickTicket(item)
        }
    }
}
