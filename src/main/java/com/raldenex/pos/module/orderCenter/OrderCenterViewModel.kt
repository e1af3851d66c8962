/*
 * Drives the order center screen by exposing the order list, paging, tab, search and date state
 * held in OrderCenterRepository as flows, and by launching viewModelScope coroutines that call the
 * injected repositories and use cases. refresh, reloadAll and loadMoreOrders share queryOrdersJob,
 * so starting any one of them cancels whichever order query is still running. initAutoRefreshJob
 * starts a polling loop that reloads every page loaded so far each ten seconds, but only while the
 * repository allows auto refresh. Clearing the view model clears the repository.
 */
package com.raldenex.pos.module.orderCenter

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.enums.OrderActionEnum
import com.raldenex.pos.data.model.OrderItemModel
import com.raldenex.pos.data.repos.orderCenter.DeliveryRepository
import com.raldenex.pos.data.repos.orderCenter.OrderCenterRepository
import com.raldenex.pos.data.repos.orderCenter.PickupSiteRepository
import com.raldenex.pos.data.repos.setting.NoticeRepository
import com.raldenex.pos.data.usecase.CompleteOrderUseCase
import com.raldenex.pos.data.usecase.ConfirmOrderMealUseCase
import com.raldenex.pos.data.usecase.NotifyPickUseCase
import com.raldenex.pos.module.orderCenter.model.OrderCenterFirstTabEnum
import com.raldenex.pos.module.orderCenter.model.OrderCenterSecondTabModel
import com.raldenex.pos.module.orderCenter.model.OrderSearchParam
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class OrderCenterViewModel @Inject constructor(
    internal val repo: OrderCenterRepository,
    internal val pickupSiteRepo: PickupSiteRepository,
    internal val deliveryRepo: DeliveryRepository,
    internal val notifyPickUseCase: NotifyPickUseCase,
    internal val completeOrderUseCase: CompleteOrderUseCase,
    internal val confirmOrderMealUseCase: ConfirmOrderMealUseCase,
    internal val noticeRepo: NoticeRepository,
) : BaseViewModel() {

    /**
     * Single slot for the current order query. Each writer cancels the old job before storing a
     * new one, so a superseded query is cancelled rather than left running next to the new one.
     */
    private var queryOrdersJob: Job? = null
    val orders: StateFlow<List<OrderItemModel>> = repo.orders
    val toLoadPageDone: SharedFlow<Boolean> = repo.toLoadPageDone
    val hasNext: StateFlow<Boolean> = repo.hasNext
    /**
     * Mutable copy of every enum entry, in declaration order.
     */
    val firstTabs = OrderCenterFirstTabEnum.values().toMutableList()
    val secondTabs: StateFlow<Pair<List<OrderCenterSecondTabModel>, Boolean>> = repo.secondTabs
    val isSearchMode = repo.isSearchMode
    val isFiltered = repo.isFiltered
    internal val searchParams = OrderSearchParam.values()
    val searchParamsTitles = searchParams.map { it.title }.toMutableList()
    /**
     * Index into searchParams, starting at 0, which is the first entry.
     */
    val selectedParamIndex = MutableStateFlow<Int>(0)
    /**
     * Eagerly starts collecting at construction, and the value stays pickUpNo until the upstream
     * flow emits.
     */
    val selectParam = OrderCenterViewModelSpecialInlinedMapClosure(selectedParamIndex, this)
        .stateIn(viewModelScope, SharingStarted.Eagerly, OrderSearchParam.pickUpNo)
    val selectedCalendar = repo.selectCalendar
    val selectDate: Flow<String> = OrderCenterViewModelSpecialInlinedMapClosure2(selectedCalendar)
    val hasPickedDate = MutableStateFlow<Boolean>(false)

    /**
     * The first reload happens ten seconds after the call, not at once. The loop ends only when
     * viewModelScope is cancelled, and each further call starts another loop.
     */
    fun initAutoRefreshJob() {
        viewModelScope.launch(exceptionHandler + Dispatchers.IO) {
            while (isActive) {
                delay(10000)
                autoRefresh()
            }
        }
    }

    private fun autoRefresh() {
        // Checked on every tick, so a changed setting takes effect without restarting the loop.
        if (!repo.isAutoRefreshEnabled()) {
            return
        }
        reloadAll()
    }

    fun refresh() {
        queryOrdersJob?.cancel()
        queryOrdersJob = viewModelScope.launch(
            exceptionHandler,
            block = OrderCenterViewModelRefreshInlinedLaunchRequestClosure(this, this)
        )
    }

    fun reloadAll() {
        queryOrdersJob?.cancel()
        queryOrdersJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // Fetches one async request per page already loaded. With curPage 3, pages 1, 2 and 3
            // are requested in parallel.
            val reloadAll = (1..repo.curPage).map { async(block = OrderCenterViewModelReloadAllDeferredListClosure1x1x1(this@OrderCenterViewModel, it)) }
            // awaitAll keeps list order, so the result holds page 1's orders, then page 2's, then
            // page 3's. If any request fails, awaitAll throws and setOrders is skipped, which
            // leaves the previous orders in place.
            val allCurrentPageOrders = reloadAll.awaitAll().flatten()
            repo.setOrders(allCurrentPageOrders)
        }
    }

    fun loadMoreOrders() {
        queryOrdersJob?.cancel()
        queryOrdersJob = viewModelScope.launch(
            exceptionHandler,
            block = OrderCenterViewModelLoadMoreOrdersInlinedLaunchRequestClosure(this, this)
        )
    }

    fun queryPickupSite() = viewModelScope.launch(
        exceptionHandler,
        block = OrderCenterViewModelQueryPickupSiteInlinedLaunchRequestClosure(this, this)
    )

    fun selectFirstTab(firstTab: OrderCenterFirstTabEnum) = viewModelScope.launch(
        exceptionHandler,
        block = OrderCenterViewModelSelectFirstTabInlinedLaunchRequestClosure(this, this, firstTab)
    )

    fun selectSecondTab(secondTab: OrderCenterSecondTabModel) = viewModelScope.launch(
        exceptionHandler,
        block = OrderCenterViewModelSelectSecondTabInlinedLaunchRequestClosure(this, this, secondTab)
    )

    fun toSearchMode() = viewModelScope.launch(
        exceptionHandler,
        block = OrderCenterViewModelToSearchModeInlinedLaunchRequestClosure(this, this)
    )

    fun search(content: String) = viewModelScope.launch(
        exceptionHandler,
        block = OrderCenterViewModelSearchInlinedLaunchRequestClosure(this, this, content)
    )

    /**
     * This job is not stored in queryOrdersJob. refresh() only launches its own job and returns,
     * so SUCCESS is posted as soon as that reload has started, not when it ends.
     */
    fun cancelSearchMode() = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        repo.cancelSearchMode()
        refresh()
        loadState.postValue(State(StateType.SUCCESS))
    }

    fun toSimpleAction(actionEnum: OrderActionEnum, order: OrderItemModel) = viewModelScope.launch(
        exceptionHandler,
        block = OrderCenterViewModelToSimpleActionInlinedLaunchRequestClosure(this, actionEnum, order, this)
    )

    fun confirmMeal(order: OrderItemModel) = viewModelScope.launch(
        exceptionHandler,
        block = OrderCenterViewModelConfirmMealInlinedLaunchRequestClosure(this, this, order)
    )

    /**
     * Writes straight into the repository's state flow, so selectedCalendar and selectDate
     * observers see the new date.
     */
    fun selectCalendar(calendar: Calendar) {
        repo.selectCalendar.value = calendar
    }

    /**
     * Resets repository state. Coroutines in viewModelScope, including the polling loop, are
     * cancelled by the framework when the view model is cleared.
     */
    override fun onCleared() {
        repo.clear()
    }

    /**
     * Has no replay and no buffer. An order emitted while nothing collects is dropped, and while a
     * collector is active, emit suspends until that collector takes it.
     */
    internal val _toDeliveryChannels = MutableSharedFlow<OrderItemModel>()
    val toDeliveryChannels: SharedFlow<OrderItemModel> = _toDeliveryChannels

    internal fun handleCallDeliveryV2(order: OrderItemModel) = viewModelScope.launch(
        exceptionHandler,
        block = OrderCenterViewModelHandleCallDeliveryV2InlinedLaunchRequestClosure(this, order, this)
    )

}
