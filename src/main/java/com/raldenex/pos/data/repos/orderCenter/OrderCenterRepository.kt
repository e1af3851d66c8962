/*
 * Keeps the order-center list state in one shared instance: paging counters, loaded orders, tab
 * selection, filters and search mode, exposed to the UI as flows. refresh and loadMoreOrders both
 * go through queryOrders, which sends either the tab-and-filter request or the search request. It
 * then updates hasNext and the count shown on the selected second tab, and maps the response using
 * the order config. The tab, filter and search setters only change state that the next query
 * reads; apart from search clearing the list, they fetch nothing, so a caller has to refresh
 * afterwards. clear puts everything back to the To-Handle starting state.
 */
package com.raldenex.pos.data.repos.orderCenter

import com.google.gson.Gson
import com.raldenex.baselib.http.getOrNull
import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.DateUtils
import com.raldenex.baselib.utils.addItems
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.OrderCenterApi
import com.raldenex.pos.data.enums.OrderFirstQueryEnum
import com.raldenex.pos.data.mapper.OrderItemMapper
import com.raldenex.pos.data.model.OrderItemModel
import com.raldenex.pos.data.repos.OrderConfigRepository
import com.raldenex.pos.data.response.orderCenter.OrdersPageResp
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.orderCenter.filter.OrderCenterFilterModel
import com.raldenex.pos.module.orderCenter.model.OrderCenterFirstTabEnum
import com.raldenex.pos.module.orderCenter.model.OrderCenterSecondTabModel
import com.raldenex.pos.module.orderCenter.model.OrderSearchParam
import com.raldenex.pos.module.orderCenter.model.OrderTbdAllSecondTabEnum
import com.raldenex.pos.utils.KeyValueUtil
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import logcat.logcat
import org.json.JSONArray
import org.json.JSONObject

@Singleton
class OrderCenterRepository @Inject constructor(
    private val api: OrderCenterApi,
    private val mapper: OrderItemMapper,
    private val orderConfigRepo: OrderConfigRepository
) : BaseRepository() {

    /**
     * Emits true after every refresh or load-more attempt, whether it succeeded, failed or stopped
     * early. The flow has no replay, so a collector that subscribes later misses earlier signals.
     */
    private val _toLoadPageDone = MutableSharedFlow<Boolean>()
    val toLoadPageDone: SharedFlow<Boolean> = _toLoadPageDone

    private val _orders = MutableStateFlow<List<OrderItemModel>>(mutableListOf())
    val orders: StateFlow<List<OrderItemModel>> = _orders

    private val _hasNext = MutableStateFlow(true)
    val hasNext: StateFlow<Boolean> = _hasNext

    /**
     * Number of the last page loaded; 0 means nothing has been loaded since creation or clear.
     */
    var curPage = 0

    private val pageSize = 15
    /**
     * Ten seconds in milliseconds. isAutoRefreshEnabled compares it with the time since
     * lastQueryTime.
     */
    private val autoRefreshSpan = 10 * 1000L

    private var lastQueryTime = 0L

    private var selectedFirstTab: OrderCenterFirstTabEnum = OrderCenterFirstTabEnum.ToHandle
    /**
     * The Boolean is true once updateTabNumber has rewritten titles with a count, and false when
     * the list comes straight from OrderCenterTabUtil.
     */
    private val _secondTabs: MutableStateFlow<Pair<List<OrderCenterSecondTabModel>, Boolean>> =
        MutableStateFlow(Pair(OrderCenterTabUtil.getToHandleSecondTabs().toMutableList(), false))
    val secondTabs: StateFlow<Pair<List<OrderCenterSecondTabModel>, Boolean>> = _secondTabs

    private var selectedSecondTab: OrderCenterSecondTabModel = OrderCenterTabUtil.getDefaultSecondTab()

    // 只要和默认条件有一点不同就修改此值，调用修筛选项接口传入的值
    private val _isFiltered = MutableStateFlow(false)
    val isFiltered: StateFlow<Boolean> = _isFiltered

    private val defaultTypeFilter =
        OrderCenterFilterModel(OrderFirstQueryEnum.ALL.title, OrderFirstQueryEnum.ALL.code)

    /**
     * These fields are public vars, but only setFilters and resetFilters keep isFiltered and the
     * second tabs in step with them.
     */
    var selectedType: OrderCenterFilterModel = defaultTypeFilter
    var selectedSources = listOf<OrderCenterFilterModel>()
    var selectedPay: OrderCenterFilterModel? = null
    var selectedPickupSites = listOf<OrderCenterFilterModel>()

    private val _isSearchMode = MutableStateFlow(false)
    val isSearchMode: StateFlow<Boolean> = _isSearchMode

    private var searchParam = OrderSearchParam.pickUpNo
    private var searchContent = ""

    /**
     * Selected day. OrderManage queries use the range from this calendar's time to DateUtils'
     * next-day calendar.
     */
    val selectCalendar: MutableStateFlow<Calendar> = MutableStateFlow(DateUtils.getTodayCalendar())

    /**
     * The guard stops only when hasNext is false and a page is already loaded, so a fresh state
     * with curPage 0 still fetches. The page is advanced before the query so that queryOrders sees
     * page == curPage and runs checkCount. On failure it is rolled back and the error is dropped.
     * Example: curPage 2 becomes 3, page 3 is fetched, and pages = 3 sets hasNext to false.
     */
    suspend fun loadMoreOrders() = withContext(Dispatchers.IO) {
        logcat { "loadMoreOrders" }
        if (!hasNext.value && curPage > 0) {
            showToast("已加载全部数据")
            loadDone()
            return@withContext
        }

        runCatching {
            curPage += 1
            _orders.addItems(queryOrders(curPage))
        }.onFailure {
            curPage -= 1
        }

        loadDone()
    }

    /**
     * curPage stays at 1 even when the query fails, and the list is replaced rather than extended.
     * The failure reaches the caller only through the returned Result.
     */
    suspend fun refresh(): Result<Unit> = withContext(Dispatchers.IO) {
        logcat { "refresh" }
        val result = runCatching {
            curPage = 1
            _orders.value = queryOrders(curPage).toMutableList()
        }
        loadDone()
        result
    }

    private suspend fun loadDone() {
        _toLoadPageDone.emit(true)
    }

    suspend fun queryOrders(page: Int): List<OrderItemModel> {
        // Stamped before the request, so a failed query also holds off auto-refresh for the full
        // span.
        lastQueryTime = System.currentTimeMillis()

        val config = orderConfigRepo.getOrderConfig()

        val resp = if (!isSearchMode.value) {
            queryOrdersPageRemote(page, selectedFirstTab.code, selectedSecondTab.code)
        } else {
            querySearchOrdersPageRemote(page, searchParam, searchContent)
        }

        // A query for any page other than curPage leaves hasNext and the tab count untouched.
        if (page == curPage) {
            checkCount(resp)
        }

        if (curPage < page) {
            curPage = page
        }

        // A page beyond the server's page count yields nothing. For example, pages = 2 and page =
        // 3 returns an empty list even though curPage has already moved to 3.
        if (resp.pages < page) {
            return emptyList()
        }

        return mapper.map(resp, config)
    }

    /**
     * Example: curPage 1 with 4 pages sets hasNext to true, and curPage 4 with 4 pages sets it to
     * false.
     */
    private fun checkCount(pageResp: OrdersPageResp) {
        _hasNext.value = curPage < pageResp.pages

        updateTabNumber(pageResp.total)
    }

    /**
     * The Gson round trip builds fresh tab objects, so retitling does not change the objects
     * inside the list the StateFlow currently holds. Only the selected tab gets a count. For
     * example, total 8 gives "originTitle(8)", and total 0 restores the bare originTitle. Other
     * tabs keep whatever titles they had.
     */
    private fun updateTabNumber(total: Int) {
        val originTab = secondTabs.value.first.map {
            Gson().fromJson(Gson().toJson(it), OrderCenterSecondTabModel::class.java)
        }.toMutableList()

        originTab.forEach {
            if (it.code == selectedSecondTab.code) {
                if (total == 0) {
                    it.title = it.originTitle
                } else {
                    it.title = "${it.originTitle}($total)"
                }
            }
        }

        _secondTabs.value = originTab to true
    }

    /**
     * Under ToHandle the second tabs depend on the type filter. first throws if selectedType.code
     * matches no OrderFirstQueryEnum code, or if the tab list comes back empty. Every branch
     * resets the selected second tab to the first entry.
     */
    fun selectFirstTab(firstTab: OrderCenterFirstTabEnum) {
        selectedFirstTab = firstTab

        if (firstTab.code == OrderCenterFirstTabEnum.ToHandle.code) {
            val selectedTypeEnum =
                OrderFirstQueryEnum.values().first { it.code == selectedType.code }
            val secondTabs = OrderCenterTabUtil.getSecondTabs(selectedTypeEnum)
            _secondTabs.value = secondTabs to false
            selectedSecondTab = secondTabs.first()
        } else {
            updateSecondTabs(firstTab)
        }
    }

    private fun updateSecondTabs(firstTab: OrderCenterFirstTabEnum) {
        val secondTabs = OrderCenterTabUtil.getSecondTabs(firstTab)
        _secondTabs.value = secondTabs to false
        selectedSecondTab = secondTabs.first()
    }

    /**
     * Only records the choice; the tab list and its counts stay as they are until the next query.
     */
    fun selectSecondTab(secondTab: OrderCenterSecondTabModel) {
        selectedSecondTab = secondTab
    }

    fun setFilters(
        selectedType: OrderCenterFilterModel,
        selectedSources: List<OrderCenterFilterModel>,
        selectedPay: OrderCenterFilterModel?,
        selectedPickupSites: List<OrderCenterFilterModel>

    ) {
        this.selectedType = selectedType
        this.selectedSources = selectedSources
        this.selectedPay = selectedPay
        this.selectedPickupSites = selectedPickupSites

        // The second tabs are rebuilt only while ToHandle is selected, because only that tab
        // derives them from the type filter.
        if (selectedFirstTab.code == OrderCenterFirstTabEnum.ToHandle.code) {
            val selectedTypeEnum =
                OrderFirstQueryEnum.values().first { it.code == selectedType.code }
            val secondTabs = OrderCenterTabUtil.getSecondTabs(selectedTypeEnum)
            _secondTabs.value = secondTabs to false
            selectedSecondTab = secondTabs.first()
        }

        // Any single field that differs from the defaults marks the state as filtered.
        val noFilter =
            selectedType.code == OrderFirstQueryEnum.ALL.code && selectedSources.isEmpty() && selectedPay == null && selectedPickupSites.isEmpty()
        _isFiltered.value = !noFilter
    }

    fun resetFilters() {
        selectedType = defaultTypeFilter
        selectedSources = listOf()
        selectedPay = null
        selectedPickupSites = listOf()

        // Rebuilds the second tabs from the current first tab and selects the first entry.
        updateSecondTabs(selectedFirstTab)

        _isFiltered.value = false
    }

    fun toSearchMode() {
        _isSearchMode.value = true
    }

    /**
     * Clears the list at once and stores the terms. It does not turn on search mode or reset
     * curPage, and queryOrders uses these terms only after toSearchMode has been called.
     */
    fun search(content: String, searchParam: OrderSearchParam) {
        _orders.value = mutableListOf()
        searchContent = content
        this.searchParam = searchParam
    }

    /**
     * Restores the default search terms but leaves the loaded orders in place.
     */
    fun cancelSearchMode() {
        _isSearchMode.value = false
        searchParam = OrderSearchParam.pickUpNo
        searchContent = ""
    }

    private suspend fun querySearchOrdersPageRemote(
        page: Int,
        searchParam: OrderSearchParam,
        searchContent: String
    ): OrdersPageResp {
        val secondQueryType = 1
        val firstQueryType = 6
        val body = JSONObject().run {
            put("firstQueryType", firstQueryType)
            put("secondQueryType", secondQueryType)
            put("brandId", KeyValueUtil.brandId)
            put("pageNum", page)
            put("pageSize", pageSize)
            put("platform", 12)
            put("orderQueryParams", JSONObject().apply {
                // The search value is sent under the key named by the enum constant's name.
                put(searchParam.name, searchContent)
            })
            // The refund flag still follows the selected second tab, even in search mode.
            put("filterRefundFlag", selectedSecondTab.code == 6)
        }.toRequestBody()

        return api.queryOrdersPage(body).getOrThrow()
    }

    private suspend fun queryOrdersPageRemote(
        page: Int, firstTabCode: Int, secondTabCode: Int
    ): OrdersPageResp {
        val body = JSONObject().run {
            put("secondQueryType", secondTabCode)
            put("brandId", KeyValueUtil.brandId)
            put("pageNum", page)
            put("pageSize", pageSize)
            put("platform", 12)

            val queryParams = JSONObject()

            // firstQueryType is set as follows. ToHandle sends the type filter's code unless the
            // filter is ALL, in which case it sends the tab code. AdvanceOrder and OrderManage
            // send the tab code. Any other first tab sends no firstQueryType key.
            if (firstTabCode == OrderCenterFirstTabEnum.ToHandle.code) {
                if (selectedType.code != OrderFirstQueryEnum.ALL.code) {
                    put("firstQueryType", selectedType.code)
                } else {
                    put("firstQueryType", firstTabCode)
                }
            }
            if (firstTabCode == OrderCenterFirstTabEnum.AdvanceOrder.code || firstTabCode == OrderCenterFirstTabEnum.OrderManage.code) {
                put("firstQueryType", firstTabCode)
                val typeValue = firstQueryTypesToOrderType(selectedType.code)
                typeValue?.let {
                    queryParams.put("orderTypes", JSONArray(listOf(it)))
                }
                if (firstTabCode == OrderCenterFirstTabEnum.OrderManage.code && selectedType.code == OrderFirstQueryEnum.BOOK.code) {
                    queryParams.put("book", true)
                }
            }

            // Each source adds either all of its codeList entries, parsed with toInt, or just its
            // single code. For example, a source with codeList ["1","2"] plus a source with code 5
            // gives [1,2,5]. A non-numeric entry throws NumberFormatException before any request
            // is sent.
            if (selectedSources.isNotEmpty()) {
                put("platforms", JSONArray(selectedSources.map { filter ->
                    filter.codeList?.let {
                        it.map { code -> code.toInt() }
                    } ?: listOf(filter.code)
                }.flatten()))
            }

            // The pay type and pickup sites go into the request whatever the first tab is, while
            // the date range is sent only for OrderManage.
            selectedPay?.let {
                put("payType", it.code)
            }

            if (selectedPickupSites.isNotEmpty()) {
                put("pickUpSiteIds", JSONArray(selectedPickupSites.map { site -> site.code }))
            }

            if (firstTabCode == OrderCenterFirstTabEnum.OrderManage.code) {
                queryParams.put("startTime", selectCalendar.value.timeInMillis)
                queryParams.put(
                    "endTime",
                    DateUtils.getNextDayCalendar(selectCalendar.value).timeInMillis
                )
            }

            put(
                "orderQueryParams", queryParams
            )

            put("filterRefundFlag", selectedSecondTab.code == 6)

        }.toRequestBody()

        return api.queryOrdersPage(body).getOrThrow()
    }

    /**
     * Only four type filters map to an order type. Any other type returns null, so no orderTypes
     * entry is sent.
     */
    private fun firstQueryTypesToOrderType(type: Int): Int? {
        return when (type) {
            OrderFirstQueryEnum.CANTEEN_FOOD_DINNER.code -> OrderType.EAT_IN.value
            OrderFirstQueryEnum.SELF_TAKE.code -> OrderType.PICK_UP.value
            OrderFirstQueryEnum.TAKE_AWAY.code -> OrderType.TAKE_OUT.value
            OrderFirstQueryEnum.PayBill.code -> OrderType.QUICK_PAY.value
            else -> null
        }
    }

    /**
     * The body is the shop/brand object with refundPwd added. It uses getOrNull, unlike the
     * getOrThrow used by the page queries, so the caller has to handle a null result.
     */
    suspend fun validateRefundPassword(password: String): Boolean? {
        val body = with(KeyValueUtil) { getShopBrandObject() }.apply {
            put("refundPwd", password)
        }.toRequestBody()
        return api.validateRefundPassword(body).getOrNull()
    }

    /**
     * Replaces the list with a copy and leaves curPage and hasNext unchanged.
     */
    fun setOrders(orders: List<OrderItemModel>) {
        _orders.value = orders.toMutableList()
    }

    /**
     * All four checks must pass. For example, a query four seconds ago, another first tab, another
     * second tab, or active search mode each return false.
     */
    fun isAutoRefreshEnabled(): Boolean {
        if (System.currentTimeMillis() - lastQueryTime < autoRefreshSpan) return false
        if (selectedFirstTab != OrderCenterFirstTabEnum.ToHandle) return false
        if (selectedSecondTab.code != OrderTbdAllSecondTabEnum.InProgress.code) return false
        if (isSearchMode.value) return false

        return true
    }

    /**
     * resetFilters runs after selectedFirstTab is set back to ToHandle, so its updateSecondTabs
     * call replaces the tabs and the selected second tab that were set a few lines earlier with
     * the first-tab-based list and its first entry.
     */
    fun clear() {
        _orders.value = mutableListOf()
        _hasNext.value = true
        curPage = 0
        _secondTabs.value = OrderCenterTabUtil.getToHandleSecondTabs().toMutableList() to false
        selectedFirstTab = OrderCenterFirstTabEnum.ToHandle
        selectedSecondTab = OrderCenterTabUtil.getDefaultSecondTab()
        resetFilters()
        selectCalendar.value = DateUtils.getTodayCalendar()
        _isSearchMode.value = false
        searchParam = OrderSearchParam.pickUpNo
        searchContent = ""
    }
}
