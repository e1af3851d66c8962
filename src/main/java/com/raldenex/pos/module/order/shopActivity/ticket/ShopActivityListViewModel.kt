/*
 * Loads the group-buy coupon list for the platform and id in saved state, filters it by the parent
 * screen's search and filter, and routes ticket taps. The platform value drives a repository query
 * over a snapshot of the cart. getActivityListFlow combines that result with the search text, the
 * filter and the usable-group list. clickTicket sends a tapped ticket to one of two shared flows
 * for the screen to act on.
 */
package com.raldenex.pos.module.order.shopActivity.ticket

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.utils.catchAll
import com.raldenex.baselib.utils.flowOnIO
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.enums.GroupBuyPlatformEnum
import com.raldenex.pos.data.repos.CartRepository
import com.raldenex.pos.data.repos.DiscountsRepository
import com.raldenex.pos.data.repos.ShopActivityListRepository
import com.raldenex.pos.data.response.ShopActivityDto
import com.raldenex.pos.module.order.shopActivity.ShopActivityViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logcat.logcat

@HiltViewModel
class ShopActivityListViewModel @Inject constructor(
    private val repo: ShopActivityListRepository,
    private val discountsRepo: DiscountsRepository,
    private val cartRepo: CartRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Falls back to -1 when the argument is absent; the value is passed unchanged to every list
     * query.
     */
    private var otherPlatformId = savedStateHandle.get<Int>("ARGUMENT_ID") ?: -1


    /**
     * Holds MeiTuan until the argument is emitted, so the query below can run for MeiTuan first
     * and then for the passed platform; a MeiTuan argument is dropped as a duplicate, leaving one
     * query.
     */
    val platformEnum: StateFlow<GroupBuyPlatformEnum> = flow {
        val enum: GroupBuyPlatformEnum = savedStateHandle.get<GroupBuyPlatformEnum>("ARGUMENT_PLATFORM")!!
        emit(enum)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, GroupBuyPlatformEnum.MeiTuan)

    /**
     * No replay, so a ticket emitted while nothing collects is lost.
     */
    private val _toCheckCode = MutableSharedFlow<ShopActivityDto>()
    val toCheckCode: SharedFlow<ShopActivityDto> = _toCheckCode
    private val _toConfirmUse = MutableSharedFlow<ShopActivityDto>()
    val toConfirmUse: SharedFlow<ShopActivityDto> = _toConfirmUse

    private val allActivityListFlow =
        platformEnum.map {
            // The cart is read once per platform value, so later cart changes do not re-run the
            // query.
            repo.queryShopActivityList(
                cartRepo.cartItems.value,
                it,
                otherPlatformId
            )
        }.catchAll().flowOnIO()

    fun getActivityListFlow(shopActivityVm: ShopActivityViewModel): Flow<List<ShopActivityDto>> =
        combine(
            allActivityListFlow,
            shopActivityVm.searchContent,
            shopActivityVm.selectedFilter,
            repo.canUseGroupList,
        ) { allList, searchContent, filter, canUseGroupList ->
            logcat { "activityListFlow: update" }
            // Re-runs whenever any of the four sources emits, once each has emitted at least once.
            repo.filterActivityList(allList, searchContent, filter, canUseGroupList)
        }.catchAll().flowOnIO()

    fun clickTicket(ticket: ShopActivityDto): Job =
        viewModelScope.launch(exceptionHandler) {
            if (!ticket.isAvailable) {//不可用的
                return@launch
            }
            if (discountsRepo.containOtherPlatformActivity(ticket)) {//与其他平台的券冲突,不支持跨平台的券
                showToast("不支持跨平台的券")
                return@launch
            }

            // Only available tickets without a cross-platform conflict get here.
            if (ticket.posValidate.not()) {
                _toConfirmUse.emit(ticket)
            } else {
                _toCheckCode.emit(ticket)
            }
        }
}
