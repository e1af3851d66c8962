/*
 * Holds the out-meal board's state as flows. The selected tab index and meal status drive
 * queryOutMealBoard, whose response feeds the titles and the order list, and a trimmed search key
 * filters those orders by pickup number. Changing the tab or the status re-queries at once, and
 * completing an order re-queries after the server call; confirming and notifying don't re-query.
 * Every call runs in viewModelScope under exceptionHandler, so a failed call ends its coroutine
 * there.
 */
package com.raldenex.pos.module.prepareBoard

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.media.tts.TtsHelper
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.repos.setting.NoticeRepository
import com.raldenex.pos.data.usecase.ConfirmOrderMealPage
import com.raldenex.pos.data.usecase.ConfirmOrderMealUseCase
import com.raldenex.pos.module.prepareBoard.data.ChannelType
import com.raldenex.pos.module.prepareBoard.data.MealStatus
import com.raldenex.pos.module.prepareBoard.data.OrderInfoModel
import com.raldenex.pos.module.prepareBoard.data.OutMealBoardResponse
import com.raldenex.pos.module.prepareBoard.data.getActualNum
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * 出餐看板：按渠道页签和出餐状态查询工单，确认出餐、通知取餐、叫号、完成订单，按取餐号搜索
 */
@HiltViewModel
class OutMealBoardViewModel @Inject constructor(
    internal val repo: OutMealBoardRepository,
    private val noticeRepo: NoticeRepository,
    private val confirmOrderMealUseCase: ConfirmOrderMealUseCase,
    internal val ttsHelper: TtsHelper
) : BaseViewModel() {

    // 页签顺序：全部、小程序、收银点单、饿了么、美团、京东秒送
    private val tabChannels = listOf(
        ChannelType.ALL,
        ChannelType.WEI_XIN,
        ChannelType.POS,
        ChannelType.ELEMENT,
        ChannelType.MEI_TUAN,
        ChannelType.JD
    )

    /**
     * An index into tabChannels. Any index outside that list queries the ALL channel.
     */
    private val _selectedTabIndex = MutableStateFlow(0)
    val selectedTabIndex: StateFlow<Int> = _selectedTabIndex

    private val _mealStatus = MutableStateFlow(MealStatus.WAIT_OUT)
    val mealStatus: StateFlow<MealStatus> = _mealStatus

    /**
     * Null until the first query succeeds. A failed query keeps the previous response.
     */
    private val _outMealResp = MutableStateFlow<OutMealBoardResponse?>(null)
    val outMealResp: StateFlow<OutMealBoardResponse?> = _outMealResp

    /**
     * True while a query runs. The finally block clears it on both success and failure.
     */
    private val _showRefresh = MutableStateFlow(false)
    val showRefresh: StateFlow<Boolean> = _showRefresh

    /** 页签标题（带各渠道单量） */
    val titles: Flow<List<String>> = OutMealBoardViewModelSpecialInlinedMapClosure2(outMealResp)

    /** 看板上的全部工单：未取餐 + 待出餐 */
    private val allOrders: Flow<List<OrderInfoModel>> =
        OutMealBoardViewModelSpecialInlinedMapClosure(outMealResp)

    private val searchKey = MutableStateFlow("")

    /** 按取餐号搜索的结果 */
    val searchedResult: Flow<List<OrderInfoModel>> = combine(allOrders, searchKey) { orders, key ->
        if (key.isEmpty()) orders else orders.filter { it.getActualNum().contains(key) }
    }

    /**
     * Stores the index before querying, because queryOutMealBoard reads the current values when it
     * runs.
     */
    fun setTabIndex(index: Int) {
        _selectedTabIndex.value = index
        queryOutMealBoard()
    }

    fun setMealStatus(status: MealStatus) {
        _mealStatus.value = status
        queryOutMealBoard()
    }

    /**
     * Resolves the channel from the tab, e.g. index 2 gives POS and index 9 falls back to ALL. It
     * then sends that channel's code with the meal status code. getOrThrow turns a failed result
     * into an exception, which skips the assignment and reaches exceptionHandler after finally
     * runs.
     */
    fun queryOutMealBoard() = viewModelScope.launch(exceptionHandler) {
        _showRefresh.value = true
        try {
            val channel = tabChannels.getOrElse(_selectedTabIndex.value) { ChannelType.ALL }
            _outMealResp.value =
                repo.queryOutMealBoard(channel.code, _mealStatus.value.code).getOrThrow()
        } finally {
            _showRefresh.value = false
        }
    }

    /**
     * Spaces around the key are dropped, so a blank key shows every order. A key of "12" keeps the
     * orders whose actual number contains it, such as "A123".
     */
    fun getSearchGoods(key: String) {
        searchKey.value = key.trim()
    }

    /**
     * 通知取餐（onlyCallNumber 为 true 时只叫号）
     */
    fun notifyPickOut(orderId: String, num: String, orderType: Int?, onlyCallNumber: Boolean = false) {
        // The config is read once here and handed to the coroutine block along with the
        // announcement text, e.g. num "A12" gives "A12号顾客请取餐".
        val noticeConfig = noticeRepo.noticeConfig
        viewModelScope.launch(
            exceptionHandler,
            block = OutMealBoardViewModelNotifyPickOutClosure(
                noticeConfig.hasPickVoice,
                noticeConfig,
                this,
                "${num}号顾客请取餐",
                onlyCallNumber,
                orderId,
                num,
                orderType
            )
        )
    }

    /**
     * 外卖单确认出餐
     */
    fun confirmOrder(item: OrderInfoModel) = viewModelScope.launch(exceptionHandler) {
        // The extra data is passed as null when the order has no orderExtDto or no
        // phfOrderExtraData.
        confirmOrderMealUseCase.execute(
            item.orderId,
            item.orderExtDto?.phfOrderExtraData?.toModel(),
            ConfirmOrderMealPage.OUT_MEAL_BOARD
        )
    }

    /**
     * 已取餐，完成订单
     */
    fun completeOrder(orderId: String) = viewModelScope.launch(exceptionHandler) {
        // The loading state wraps only the server call; the refresh afterwards runs as its own
        // coroutine. If completeOrder throws, the toast, the SUCCESS state and the refresh are all
        // skipped.
        loadState.postValue(State(StateType.LOADING))
        val msg = repo.completeOrder(orderId)
        if (!msg.isNullOrEmpty()) showToast(msg)
        loadState.postValue(State(StateType.SUCCESS))
        queryOutMealBoard()
    }
}
