/*
 * Backs the order-center filter screen: it builds the option lists for each filter category, shows
 * the repository's current selections and order list, and sends applied or reset filters back to
 * the repository. Type, source and pay options are built once when the view model is created.
 * Pickup-site options start empty and are filled only after initFilters runs. Each of initFilters,
 * reset and confirm runs in viewModelScope and posts LOADING, then SUCCESS, on loadState. If a
 * repository call throws, that coroutine stops before SUCCESS is posted.
 */
package com.raldenex.pos.module.orderCenter.filter

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.enums.OrderFirstQueryEnum
import com.raldenex.pos.data.enums.OrderPayFilterEnum
import com.raldenex.pos.data.model.OrderItemModel
import com.raldenex.pos.data.repos.orderCenter.OrderCenterRepository
import com.raldenex.pos.data.repos.orderCenter.PickupSiteRepository
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.utils.OrderPlatformUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class OrderCenterFilterViewModel @Inject constructor(
    private val repo: OrderCenterRepository,
    private val pickupSiteRepo: PickupSiteRepository
) : BaseViewModel() {
    /**
     * This is the repository's own flow, so results from repo.refresh() reach observers here
     * without any extra collection.
     */
    val orders: StateFlow<List<OrderItemModel>> = repo.orders

    /**
     * These are getters with no backing field, so every read returns the repository's current
     * value, including changes made by setFilters or resetFilters after construction.
     */
    val selectedType get() = repo.selectedType
    val selectedSources get() = repo.selectedSources
    val selectedPay get() = repo.selectedPay
    val selectedPickupSites get() = repo.selectedPickupSites

    //筛选类型
    val typeFilters: StateFlow<List<OrderCenterFilterModel>> = MutableStateFlow(OrderFirstQueryEnum.values().map {
        // values() gives one option per enum constant in declaration order. The flow is exposed
        // read-only and its list is never replaced, so these options stay fixed.
        OrderCenterFilterModel(it.title, it.code)
    }.toMutableList())

    //来源筛选，剔除{未知来源}
    val sourceFilters: StateFlow<List<OrderCenterFilterModel>> = MutableStateFlow(OrderPlatformUtil.allPlatforms
        .filter { it != PlatFormEnum.Unknown }
        .map { OrderCenterFilterModel(it.title, it.code, it.codeList) }.toMutableList())

    //支付状态
    val payFilters: StateFlow<List<OrderCenterFilterModel>> = MutableStateFlow(OrderPayFilterEnum.values().map {
        OrderCenterFilterModel(it.title, it.code)
    }.toMutableList())

    //自提点筛选
    val pickupSiteFilters: MutableStateFlow<List<OrderCenterFilterModel>> =
        MutableStateFlow(mutableListOf<OrderCenterFilterModel>())

    /**
     * 自提点初始化
     */
    fun initFilters() {
        // Collectors of pickupSiteFilters see the loaded list only after this call, so the screen
        // must call initFilters before it shows pickup-site options.
        viewModelScope.launch(exceptionHandler) {
            this@OrderCenterFilterViewModel.loadState.postValue(State(StateType.LOADING))
            // The whole list is replaced, not merged. If getPickupSites throws, the earlier value
            // stays, which is the empty list on first load.
            pickupSiteFilters.value = pickupSiteRepo.getPickupSites().toMutableList()
            this@OrderCenterFilterViewModel.loadState.postValue(State(StateType.SUCCESS))
        }
    }

    /**
     * The expression body makes reset return the launched Job, unlike confirm, which returns Unit.
     */
    fun reset() = viewModelScope.launch(exceptionHandler) {
        this@OrderCenterFilterViewModel.loadState.postValue(State(StateType.LOADING))
        // The filters are cleared before the refresh so the reload uses the default filters, not
        // the old ones.
        repo.resetFilters()
        repo.refresh()
        this@OrderCenterFilterViewModel.loadState.postValue(State(StateType.SUCCESS))
    }

    fun confirm(
        selectedType: OrderCenterFilterModel,
        selectedSources: List<OrderCenterFilterModel>,
        selectedPay: OrderCenterFilterModel?,
        selectedPickupSites: List<OrderCenterFilterModel>
    ) {
        viewModelScope.launch(exceptionHandler) {
            this@OrderCenterFilterViewModel.loadState.postValue(State(StateType.LOADING))
            // The new selections are stored first so that the refresh below queries with them. A
            // null selectedPay is passed through unchanged.
            repo.setFilters(
                selectedType,
                selectedSources,
                selectedPay,
                selectedPickupSites
            )
            repo.refresh()
            this@OrderCenterFilterViewModel.loadState.postValue(State(StateType.SUCCESS))
        }
    }
}
