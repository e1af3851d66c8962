/*
 * Holds the state behind an order detail screen: the order exposed by the repository, the delivery
 * stage, the delivery timeline list, an auto-call-delivery countdown and one-shot navigation
 * events. Each user action launches a coroutine in viewModelScope with the shared exceptionHandler
 * and hands the work to a block object that receives this view model. initDeliveryData needs an
 * order with delivery info to set the stage and maybe start the countdown. setTimeLines must run
 * before clickExpand, because clickExpand rebuilds from the wrappers it stores, and a collapsed
 * timeline shows at most three entries plus a toggle row.
 */
package com.raldenex.pos.module.orderCenter.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.pos.data.enums.OrderActionEnum
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.data.model.OrderDetailModel.DeliveryTimeLineDTO
import com.raldenex.pos.data.repos.OrderConfigRepository
import com.raldenex.pos.data.repos.PermissionRepository
import com.raldenex.pos.data.repos.orderCenter.DeliveryRepository
import com.raldenex.pos.data.repos.orderCenter.OrderDetailRepository
import com.raldenex.pos.data.repos.setting.NoticeRepository
import com.raldenex.pos.data.usecase.CompleteOrderUseCase
import com.raldenex.pos.data.usecase.ConfirmOrderMealUseCase
import com.raldenex.pos.data.usecase.NotifyPickUseCase
import com.raldenex.pos.module.orderCenter.detail.delivery.DeliveryStage
import com.raldenex.pos.module.orderCenter.detail.delivery.DeliveryStatus
import com.raldenex.pos.module.orderCenter.detail.delivery.DeliveryTimeLineWrapper
import com.raldenex.pos.module.orderCenter.detail.delivery.TimeLineStatus
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class OrderDetailViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    repo: OrderDetailRepository,
    deliveryRepo: DeliveryRepository,
    permissionRepo: PermissionRepository,
    notifyPickUseCase: NotifyPickUseCase,
    completeOrderUseCase: CompleteOrderUseCase,
    confirmOrderMealUseCase: ConfirmOrderMealUseCase,
    orderConfigRepo: OrderConfigRepository,
    noticeRepo: NoticeRepository,
) : BaseViewModel() {
    /**
     * The repositories and use cases are internal properties, so the launch blocks that receive
     * this view model can reach them within the module.
     */
    internal val repo = repo

    internal val deliveryRepo = deliveryRepo

    internal val permissionRepo = permissionRepo

    internal val orderConfigRepo = orderConfigRepo

    internal val noticeRepo = noticeRepo

    // 通知取餐useCase
    internal val notifyPickUseCase = notifyPickUseCase

    // 完成订单
    internal val completeOrderUseCase = completeOrderUseCase

    /**
     * 确认取餐
     */
    internal val confirmOrderMealUseCase = confirmOrderMealUseCase

    /**
     * 订单详情
     */
    val orderDetail: StateFlow<OrderDetailModel?> = repo.orderDetail

    /**
     * 取消订单event
     */
    internal val _toCancelOrder = MutableSharedFlow<Boolean>()
    /**
     * Read-only view of the cancel-order event; with the default MutableSharedFlow settings, an
     * emission made while nothing collects is dropped, not replayed later.
     */
    val toCancelOrder: SharedFlow<Boolean>
        get() = _toCancelOrder

    /**
     * 部分退款
     */
    internal val _toPartRefund = MutableSharedFlow<Boolean>()
    val toPartRefund: SharedFlow<Boolean>
        get() = _toPartRefund

    /**
     * 配送状态
     */
    private val _deliveryStage = MutableStateFlow<Pair<DeliveryStage, DeliveryStage>>(
        Pair(
            DeliveryStage.Null,
            DeliveryStage.Null
        )
    )
    /**
     * Starts as (Null, Null) and is replaced only when initDeliveryData finds delivery info on the
     * order.
     */
    val deliveryStage: StateFlow<Pair<DeliveryStage, DeliveryStage>>
        get() = _deliveryStage

    private val _timelines = MutableStateFlow<List<DeliveryTimeLineWrapper>>(emptyList())
    val timelines: StateFlow<List<DeliveryTimeLineWrapper>>
        get() = _timelines

    /**
     * Raw timeline entries from the last setTimeLines call.
     */
    private var realTimelines: List<DeliveryTimeLineDTO> = emptyList()

    /**
     * One NORMAL wrapper per raw entry, kept so expanding or collapsing can rebuild the visible
     * list without the original data.
     */
    private var realTimelineWrappers: List<DeliveryTimeLineWrapper> = emptyList()

    /**
     * 显示自动呼叫配送倒计时
     */
    private val _showCountDown = MutableStateFlow<Boolean>(false)
    val showCountDown: StateFlow<Boolean>
        get() = _showCountDown

    /**
     * 前往配送管理
     */
    internal val _toDeliveryChannels = MutableSharedFlow<Boolean>()
    val toDeliveryChannels: SharedFlow<Boolean>
        get() = _toDeliveryChannels

    /**
     * 自动呼叫配送计时器
     */
    private val autoCallDeliveryTimerFlow = MutableStateFlow(0)

    /**
     * Holds the running countdown so a new start can cancel the old one.
     */
    private var autoCallDeliveryTimeJob: Job? = null

    /**
     * Display stream derived from the seconds counter by a block object that also receives this
     * view model.
     */
    val autoCallDeliveryShownTimerFlow: Flow<String> =
        OrderDetailViewModelSpecialInlinedMapClosure(autoCallDeliveryTimerFlow, this)

    /**
     * 开始自动呼叫配送倒计时
     */
    private fun startAutoCallDeliveryTimer(initTime: Int) {
        // Cancelling first keeps two loops from both decrementing the same counter.
        autoCallDeliveryTimeJob?.cancel()
        autoCallDeliveryTimeJob = viewModelScope.launch {
            // The counter is set inside the new coroutine, so it is reset only after the previous
            // job was cancelled.
            autoCallDeliveryTimerFlow.value = initTime
            while (isActive) {
                // Ticks once per second; with initTime 3 the counter reads 2, 1, 0 and at 0 the
                // job cancels itself and the countdown is hidden.
                delay(1000L)
                val remaining = autoCallDeliveryTimerFlow.value - 1
                autoCallDeliveryTimerFlow.value = remaining
                // initDeliveryData starts the timer only with a positive value, so stepping down
                // by one reaches exactly 0.
                if (remaining == 0) {
                    autoCallDeliveryTimeJob?.cancel()
                    _showCountDown.value = false
                }
            }
        }
    }

    /**
     * 查询订单详情
     */
    fun queryOrderDetail() = viewModelScope.launch(
        exceptionHandler,
        block = OrderDetailViewModelQueryOrderDetailInlinedLaunchRequestClosure(this, this)
    )

    /**
     * 简单的状态跳转请求
     */
    fun toSimpleAction(actionEnum: OrderActionEnum, orderDetail: OrderDetailModel) =
        viewModelScope.launch(
            exceptionHandler,
            block = OrderDetailViewModelToSimpleActionInlinedLaunchRequestClosure(this, actionEnum, orderDetail, this)
        )

    /**
     * 确认取餐
     */
    fun confirmMeal(orderDetail: OrderDetailModel) = viewModelScope.launch(
        exceptionHandler,
        block = OrderDetailViewModelConfirmMealInlinedLaunchRequestClosure(this, this, orderDetail)
    )

    /**
     * 完成订单
     */
    fun completeOrder() = viewModelScope.launch(
        exceptionHandler,
        block = OrderDetailViewModelCompleteOrderInlinedLaunchRequestClosure(this, this)
    )

    /**
     * 取消订单
     */
    fun cancelOrder() = viewModelScope.launch(
        exceptionHandler,
        block = OrderDetailViewModelCancelOrderInlinedLaunchRequestClosure(this, this)
    )

    /**
     * 部分退款
     */
    fun partRefund() = viewModelScope.launch(
        exceptionHandler,
        block = OrderDetailViewModelPartRefundInlinedLaunchRequestClosure(this, this)
    )

    /**
     * 定时器
     */
    fun createCountdownFlow(initialValue: Int): Flow<String> =
        flow(OrderDetailViewModelCreateCountdownFlowClosure(initialValue, this))

    /**
     * DecimalFormat("00") pads to at least two digits: (5, 7) gives "05:07", and 125 minutes
     * prints in full as "125:07".
     */
    internal fun formatTime(minutes: Int, seconds: Int): String {
        val decimalFormat = DecimalFormat("00")
        return "${decimalFormat.format(minutes)}:${decimalFormat.format(seconds)}"
    }

    /**
     * 初始化配送数据
     */
    fun initDeliveryData(orderDetail: OrderDetailModel) {
        // Without delivery info, the stage, countdown flag and timer all keep their current
        // values.
        if (orderDetail.deliveryInfo == null) return
        viewModelScope.launch(exceptionHandler) {
            _deliveryStage.value = orderDetail.deliveryInfo.deliveryStage
            val deliveryStatus = orderDetail.originOrderInfo.deliveryConfig
            // All three must hold: auto-call flag nonzero, positive countdown seconds, and the
            // config's delivery status equal to the Initial code; for example, flag 1, 90 seconds
            // and Initial shows a countdown from 90.
            val shouldShowCountDown =
                deliveryStatus.autoCallFlag != 0
                        && orderDetail.deliveryInfo.countDownSeconds > 0
                        && deliveryStatus.deliveryStatus == DeliveryStatus.Initial.code
            _showCountDown.value = shouldShowCountDown
            // The same seconds value that passed the check seeds the timer, so it starts positive.
            if (shouldShowCountDown) startAutoCallDeliveryTimer(orderDetail.deliveryInfo.countDownSeconds)
        }
    }

    /**
     * Launched the same way as the other actions, with errors routed to exceptionHandler.
     */
    fun handleCallDeliveryV2() = viewModelScope.launch(
        exceptionHandler,
        block = OrderDetailViewModelHandleCallDeliveryV2InlinedLaunchRequestClosure(this, this)
    )

    /**
     * 取消自动呼叫配送
     */
    fun cancelAutoCall() = viewModelScope.launch(
        exceptionHandler,
        block = OrderDetailViewModelCancelAutoCallInlinedLaunchRequestClosure(this, this)
    )

    /**
     * 门店自送
     */
    fun storeSelfDelivery() = viewModelScope.launch(
        exceptionHandler,
        block = OrderDetailViewModelStoreSelfDeliveryInlinedLaunchRequestClosure(this, this)
    )

    /**
     * 取消配送
     */
    fun cancelDelivery() = viewModelScope.launch(
        exceptionHandler,
        block = OrderDetailViewModelCancelDeliveryInlinedLaunchRequestClosure(this, this)
    )

    /**
     * 追加配送费
     */
    fun addFee(it: Int) = viewModelScope.launch(
        exceptionHandler,
        block = OrderDetailViewModelAddFeeInlinedLaunchRequestClosure(this, this, it)
    )

    /**
     * 更换配送
     */
    fun changeDelivery() = viewModelScope.launch(
        exceptionHandler,
        block = OrderDetailViewModelChangeDeliveryInlinedLaunchRequestClosure(this, this)
    )

    /**
     * 申请配送
     */
    fun applyDelivery(isAgree: Boolean) = viewModelScope.launch(
        exceptionHandler,
        block = OrderDetailViewModelApplyDeliveryInlinedLaunchRequestClosure(this, this, isAgree)
    )

    /**
     * 当前是否最后一个查看订单
     */
    fun isLastOrder(orderId: String) = orderId == repo.lastOrderId

    /**
     * Delegates to the repository, which also owns lastOrderId.
     */
    fun clear() = repo.clear()

    /**
     * Stored on the shared repository and compared later by isLastOrder.
     */
    fun setLastOrderId(orderId: String) {
        repo.lastOrderId = orderId
    }

    /**
     * Each call replaces the stored entries, resets every wrapper to NORMAL and publishes the
     * collapsed view.
     */
    fun setTimeLines(timelines: List<DeliveryTimeLineDTO>) {
        realTimelines = timelines
        realTimelineWrappers = realTimelines.map { DeliveryTimeLineWrapper(it, TimeLineStatus.NORMAL) }
        _timelines.value = getWrapperTimelines(false)
    }

    /**
     * With five entries, collapsed gives the first three plus an EXPAND row (four items) and
     * expanded gives all five plus a PACK_UP row (six items); with three or fewer, the list is
     * returned as is, with no toggle row, whatever isExpand is.
     */
    private fun getWrapperTimelines(isExpand: Boolean): List<DeliveryTimeLineWrapper> {
        if (realTimelineWrappers.count() <= 3) {
            return realTimelineWrappers
        }
        return when {
            isExpand -> {
                realTimelineWrappers + DeliveryTimeLineWrapper(null, TimeLineStatus.PACK_UP)
            }
            else ->
                realTimelineWrappers.subList(0, 3) + DeliveryTimeLineWrapper(
                    null,
                    TimeLineStatus.EXPAND
                )
        }
    }

    /**
     * Rebuilds from the stored wrappers; called before any setTimeLines, it publishes an empty
     * list.
     */
    fun clickExpand(isExpand: Boolean) {
        _timelines.value = getWrapperTimelines(isExpand)
    }
}
