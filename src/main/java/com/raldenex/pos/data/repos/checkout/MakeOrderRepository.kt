/*
 * Turns the current preview order, cart lines, chosen payments and discounts into a
 * MakeOrderModel, submits it, and tracks the order until it is paid, canceled or fails. makeOrder
 * builds the request and keeps it as latestPayParams, so rePay and latestPayMethod can reuse it.
 * Every server reply passes through handleMakeOrderResp, which stores a pending order id in
 * curOrderId. isPaying is derived from curOrderId and starts or stops a one-second polling loop
 * whose replies pass through queryOrderStatus. Outcomes reach the UI as PayResultEnum values on
 * payResult, and a final status clears the stored order state and payments.
 */
package com.raldenex.pos.data.repos.checkout

import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.http.BaseResponse
import com.raldenex.baselib.http.getOrNull
import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.CoroutineScopeFactory
import com.raldenex.baselib.utils.UUIDUtil
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.api.CheckoutApi
import com.raldenex.pos.data.enums.OrderStatusEnum
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.enums.PayTypeEnum
import com.raldenex.pos.data.repos.CartRepository
import com.raldenex.pos.data.repos.DiscountsRepository
import com.raldenex.pos.data.repos.PreOrderRepository
import com.raldenex.pos.data.response.GiftCardListResp
import com.raldenex.pos.data.response.MakeOrderResp
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.data.response.ProductActivityDto
import com.raldenex.pos.data.response.QueryOrderStatusDto
import com.raldenex.pos.module.order.OrderRepository
import com.raldenex.pos.module.order.makeOrder.data.MakeOrderUtil
import com.raldenex.pos.module.order.makeOrder.data.PayResultEnum
import com.raldenex.pos.module.order.makeOrder.orderType.MealType
import com.raldenex.pos.module.order.member.model.getConflictProductIndexes
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.MakeOrderModel
import com.raldenex.pos.module.order.model.MealTypeEnum
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.utils.DeviceInfoUtil
import com.raldenex.pos.utils.KeyValueUtil
import com.raldenex.pos.utils.logic.PreOrderUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import logcat.logcat
import org.json.JSONObject
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton it holds one curOrderId, requestId and latestPayParams, so all callers share a
 * single in-progress order.
 */
@Singleton
class MakeOrderRepository @Inject constructor(
    private val api: CheckoutApi,
    private val orderRepo: OrderRepository,
    private val cartRepo: CartRepository,
    private val preOrderRepo: PreOrderRepository,
    private val paymentsRepo: PaymentsRepository,
    private val discountsRepo: DiscountsRepository,
) : BaseRepository() {
    /**
     * Hosts both the eager isPaying collection and the polling job, so neither depends on a UI
     * lifecycle.
     */
    private val ioScope = CoroutineScopeFactory.createScope()

    private val _curOrderId = MutableStateFlow<String?>(null)
    val curOrderId = _curOrderId as StateFlow<String?>

    fun clearOrderId() {
        _curOrderId.value = null
    }

    /**
     * With no replay or buffer, emit suspends until every current collector has taken the value,
     * and a value emitted while nobody collects is lost.
     */
    private val _payResult = MutableSharedFlow<PayResultEnum>()
    val payResult = _payResult as SharedFlow<PayResultEnum>

    /**
     * SharingStarted.Eagerly starts collecting when the repository is built, so polling follows
     * curOrderId even if nothing reads isPaying; the value starts as false.
     */
    val isPaying = MakeOrderRepositorySpecialInlinedMapClosure(curOrderId).onEach { isPaying ->
        logcat { "isPaying:$isPaying" }
        if (isPaying) startPollingOrderStatus() else stopPollingOrderStatus()
    }.stateIn(ioScope, SharingStarted.Eagerly, false)

    /**
     * Sent with every order request. It stays the same across makeOrder calls until newRequestId
     * replaces it or clear resets it.
     */
    private var requestId: String = ""

    fun newRequestId() {
        requestId = UUIDUtil.getUUID()
    }

    private var latestPayParams: MakeOrderModel? = null
    /**
     * Returns null before any request is stored. For mixed payment it reads the channel of the
     * last payment, otherwise the payType of the stored request, and maps either one through
     * MakeOrderUtil.
     */
    fun latestPayMethod(): PayMethodModelEnum? {
        if (latestPayParams == null) return null
        return if (paymentsRepo.isMixturePay()) {
            val lastPayment = paymentsRepo.getLastPayment()
            if (lastPayment == null) {
                null
            } else {
                MakeOrderUtil.getPayMethodByPayType(lastPayment.payChannel)
            }
        } else {
            MakeOrderUtil.getPayMethodByPayType(latestPayParams!!.payType)
        }
    }

    suspend fun makeOrder(
        mealType: MealType,
        isZero: Boolean = false,
    ): PayResultEnum {
        try {
            // Any exception here, including a missing preview or an empty payment list, lands in
            // the catch below.
            val params = createMakeOrderRequest(mealType, isZero)
            // Stored before the remote call, so rePay and the failure path see this request even
            // if the call throws.
            latestPayParams = params
            val result = makeOrderRemote(params)
            handleMakeOrderResp(result)
            return PayResultEnum.Success
        } catch (error: Throwable) {
            // Failures are reported on payResult with no order id, which also drops the latest
            // payment; the returned value is the same on both paths.
            handleMakeOrderFail(error.message ?: "", null)
        }
        return PayResultEnum.Success
    }

    /**
     * Sends the stored request again against the current order. If nothing was stored it does
     * nothing. Errors from getOrThrow are not caught here and reach the caller.
     */
    suspend fun rePay(newDynamicId: String? = null) {
        val params = latestPayParams ?: return
        // Changes the stored object itself, so later retries keep this dynamicId, which is null
        // when no argument is given.
        params.dynamicId = newDynamicId
        params.orderId = curOrderId.value
        (api.rePay(params) as BaseResponse<MakeOrderResp>).getOrThrow().let { handleMakeOrderResp(it) }
    }

    private fun createMakeOrderRequest(
        mealType: MealType,
        isZero: Boolean,
    ): MakeOrderModel {
        val orderDetailPreview =
            preOrderRepo.preOrder.value ?: throw Exception("商品信息异常")
        if (orderDetailPreview.userPaidAmount == null) {
            throw Exception("商品信息异常")
        }
        val remark = orderRepo.headRemarks.value
        val paymentList = paymentsRepo.payments.value
        // last() throws on an empty payment list, and makeOrder reports that as a failure.
        val lastPayment = paymentList.last()

        val copiedCartItems = cartRepo.getCopiedCartItems()

        val isMixturePay = paymentList.size > 1
        // With more than one payment the method is always Scan. A single Balance or GiftCard
        // payment keeps its own code, and any other single method uses Scan. A null code from this
        // branch falls back to Scan.
        val payMethod = if (isMixturePay) {
            PayMethodModelEnum.Scan.payMethodCode
        } else {
            when (lastPayment.payMethodEnum) {
                PayMethodModelEnum.Balance -> PayMethodModelEnum.Balance.payMethodCode
                PayMethodModelEnum.GiftCard -> PayMethodModelEnum.GiftCard.payMethodCode
                else -> PayMethodModelEnum.Scan.payMethodCode
            }
        } ?: PayMethodModelEnum.Scan.payMethodCode!!

        // A zero-amount order uses a fixed payType whatever the payments are. A Custom payment
        // sends its own payChannel as the type.
        val payType = if (isZero) {
            30L
        } else {
            if (isMixturePay) {
                PayTypeEnum.MixturePay.value
            } else if (lastPayment.payMethodEnum == PayMethodModelEnum.Custom) {
                lastPayment.payChannel
            } else {
                MakeOrderUtil.getPayType(lastPayment.payMethodEnum)
            }
        }

        val orderDetails = copiedCartItems.map { it.orderDetailInfo }
        // 处理商品和活动的依赖关系
        val goodsToCancelActivities =
            discountsRepo.selectedCoupons.value.getConflictProductIndexes()


        // Cart items are matched by list position, but preview details by their index field. A
        // line takes an activity tag only when the preview names an activity that the product also
        // carries.
        orderDetails.forEachIndexed { index, orderDetail ->
            // 提交订单时，在预览订单确定后，才加上活动标签
            val activity = findItemActivity(
                orderDetailPreview,
                copiedCartItems.getOrNull(index)
            )
            if (activity != null) {
                orderDetail.ext.activityTag = activity.tag
            }

            val orderDetailDtoPreview = orderDetailPreview.detail.firstOrNull { it.index == orderDetail.index }
            orderDetail.ext.discountRelatedSku = orderDetailDtoPreview?.ext?.discountRelatedSku

            // Reset to null when there is no conflict, so a flag left from an earlier attempt on
            // the same detail object does not carry over.
            if (goodsToCancelActivities.contains(orderDetail.index)) {
                orderDetail.clearActivityFlag = true
            } else {
                orderDetail.clearActivityFlag = null
            }

        }

        // Lines listed by the preview repository also lose their activityType and are flagged.
        // Entries with no matching detail are skipped.
        preOrderRepo.goodsToCancelActivity.value.forEach {
            val index = orderDetails.firstOrNull { orderDetail ->
                orderDetail.index == it.index
            }
            index?.activityType = null
            index?.clearActivityFlag = true
        }

        // Runs after both flagging passes, because the first loop set tags before the flags were
        // final.
        orderDetails.forEach {
            if (it.clearActivityFlag == true) {
                // 清除活动
                it.ext.activityTag = null
            }
        }

        val shopInfo = KeyValueUtil.getShopInfo()
        // Shop id and name fall back to 0 and an empty name when no shop is stored. Order type
        // falls back to EAT_IN. Desk and number names are filled only for the meal type that
        // matches.
        val model = MakeOrderModel(
            shopId = shopInfo?.id ?: 0,
            shopName = shopInfo?.name ?: "",
            payType = payType,
            payMethod = payMethod,
            remark = remark,
            detail = orderDetails.toMutableList(),
            userPaidAmount = orderDetailPreview.userPaidAmount,
            boxFee = orderDetailPreview.boxFee ?: BigDecimal.ZERO,
            totalAmount = orderDetailPreview.totalAmount,
            itemTotalAmount = orderDetailPreview.itemTotalAmount,
            discountAmount = orderDetailPreview.discountAmount,
            orderType = preOrderRepo.orderType.value?.value ?: OrderType.EAT_IN.value,
            discounts = discountsRepo.discounts.value.toMutableList(),
            operator = KeyValueUtil.getUserInfo()?.shUserResponse?.nickname ?: "",
            memberId = appViewModel.memberInfo.value?.memberId,
            requestId = requestId,
            deviceUniqueId = DeviceInfoUtil.getDeviceId(BaseApplication.appContext),
            platform = 12,
            deskName = if (mealType.code == MealTypeEnum.MEAL_TO_DESK.code) {
                mealType.number
            } else null,
            deccaName = if (mealType.code == MealTypeEnum.MEAL_BY_NUMBER.code) mealType.number else null,
            lastSelectedType = PreOrderUtil.getLastSelectedType(
                discountsRepo.discounts.value,
                copiedCartItems
            ),
            preRequestId = orderDetailPreview.preRequestId
        )

        // Assigned before the MiniProgram check below, which can null it again when any payment is
        // MiniProgram.
        if (isMixturePay) {
            model.mixPayChannelList = paymentList.toMutableList()
        }

        // Only the first Scan, Cash or GiftCard payment found supplies dynamicId, paidAmount or
        // cardNumbers.
        paymentList.find {
            it.payMethodEnum == PayMethodModelEnum.Scan
        }?.let {
            model.dynamicId = it.dynamicId
        }

        paymentList.find {
            it.payMethodEnum == PayMethodModelEnum.Cash
        }?.let {
            model.paidAmount = it.amount
        }

        paymentList.find {
            it.payMethodEnum == PayMethodModelEnum.MiniProgram
        }?.let {
            model.mixPayChannelList = null
        }

        paymentList.find {
            it.payMethodEnum == PayMethodModelEnum.GiftCard
        }?.let {
            model.cardNumbers = it.cardNumbers?.toMutableList()
        }

        model.deviceName = KeyValueUtil.deviceName
        return model
    }

    /**
     * PENDING stores the order id, which drives polling through isPaying, and emits Waiting.
     * CANCELED emits Error and shows a toast. PAID or COMPLETED finishes the order. Other statuses
     * change nothing here.
     */
    private suspend fun handleMakeOrderResp(result: MakeOrderResp) {
        val orderStatus = MakeOrderUtil.getOrderStatusEnum(result.status)
        logcat { "orderStatus:$orderStatus" }
        when (orderStatus) {
            OrderStatusEnum.PENDING -> {
                _curOrderId.value = result.orderId
                _payResult.emit(PayResultEnum.Waiting)
            }

            OrderStatusEnum.CANCELED -> {
                _payResult.emit(PayResultEnum.Error(result.errorMsg ?: ""))
                "待支付订单已取消".showToast(true)
            }

            OrderStatusEnum.PAID, OrderStatusEnum.COMPLETED -> {
                handleMakeOrderSuccess()
            }

            else -> {

            }
        }
        // Checked whatever the status branch did, so a non-empty errorMsg always also goes through
        // the failure path with the returned orderId.
        if (result.errorMsg.isNullOrEmpty()) {
            return
        }
        handleMakeOrderFail(result.errorMsg!!, result.orderId)
    }

    /**
     * Emits Success before clearing state, then posts EVENT_ADD_ORDER_SUCCESS with an empty
     * payload. Payments are cleared here because clear does not touch them.
     */
    private suspend fun handleMakeOrderSuccess() {
        _payResult.emit(PayResultEnum.Success)
        clear()
        paymentsRepo.clear()
        LiveEventBus.get<String>("EVENT_ADD_ORDER_SUCCESS").post("")
    }

    private suspend fun handleMakeOrderFail(errorMsg: String, orderId: String?) {
        // When building the request threw, latestPayParams still holds the previous request, so
        // this check reads that one.
        if (latestPayMethod() == PayMethodModelEnum.MiniProgram) {
            return
        }
        logcat { "handleMakeOrderFail:$orderId" }
        // With no order id, only the latest payment is dropped. With an id, payments stay so the
        // same order can be paid again through rePay.
        if (orderId == null) {
            paymentsRepo.clearLatestPayment()
        }
        _payResult.emit(PayResultEnum.Error(errorMsg))
    }

    private var pollingOrderStatusJob: Job? = null
    private fun startPollingOrderStatus() {
        // Any earlier loop is cancelled first, so at most one polling job runs.
        pollingOrderStatusJob?.cancel()
        pollingOrderStatusJob = ioScope.launch {
            while (isActive) {
                try {
                    // Reads curOrderId on each pass and skips the query while it is null. A failed
                    // request is logged and the loop goes on.
                    curOrderId.value?.let {
                        // 发送查询上单状态请求
                        queryOrderStatus(it)
                    }
                } catch (e: Throwable) {
                    logcat { "startPollingOrderStatus:onFailure" }
                    logcat { e.toString() }
                }
                // Example: an order pending for 5 seconds gets about five queries, each emitting
                // Waiting, plus the time each request takes.
                delay(1000L)
            }
        }
    }

    private fun stopPollingOrderStatus() {
        pollingOrderStatusJob?.cancel()
    }

    private suspend fun queryOrderStatus(tempOrderId: String) {
        val result = queryOrderStatusRemote(tempOrderId)
        val orderStatus = MakeOrderUtil.getOrderStatusEnum(result.orderStatus)
        logcat { "orderStatus:$orderStatus" }
        when (orderStatus) {
            OrderStatusEnum.PENDING -> {
                _payResult.emit(PayResultEnum.Waiting)
            }

            OrderStatusEnum.CANCELED -> {
                _payResult.emit(PayResultEnum.Error("支付失败"))
                "待支付订单已取消".showToast(true)
                // stopJob cancels the job it runs in; the cancellation takes effect at the next
                // suspension, the delay.
                stopJob(orderStatus)
            }

            OrderStatusEnum.PAID, OrderStatusEnum.COMPLETED -> {
                handleMakeOrderSuccess()
                stopJob(orderStatus)
            }

            else -> {

            }
        }
    }

    /**
     * On success the payments and order id were already cleared by handleMakeOrderSuccess, so
     * doing it again here has no further effect.
     */
    private fun stopJob(orderStatus: OrderStatusEnum) {
        logcat { "stopJob:$orderStatus" }
        paymentsRepo.clear()
        clearOrderId()
        pollingOrderStatusJob?.cancel()
    }

    /**
     * Returns null when the preview or item is missing, the product has no activities, or no
     * preview line with the item's index has an activityId. Otherwise it returns the product
     * activity with that id, or null if none matches.
     */
    fun findItemActivity(
        preOrder: PreviewOrderResp?,
        item: CartItem?
    ): ProductActivityDto? {
        if (preOrder == null) return null
        if (item == null) return null
        val detailDto =
            preOrder.detail.firstOrNull { it.index == item.orderDetailInfo.index && it.activityId != null }
        val activities = item.productInfo.activities ?: return null
        val activityId = detailDto?.activityId ?: return null
        return activities.firstOrNull { it.activityId == activityId }
    }

    /**
     * getOrThrow turns a failed response into an exception, which makeOrder catches.
     */
    private suspend fun makeOrderRemote(data: MakeOrderModel): MakeOrderResp = (api.makeOrder(data) as BaseResponse<MakeOrderResp>).getOrThrow()

    suspend fun queryGiftCards(): GiftCardListResp {
        val data = KeyValueUtil.getShopBrandObject()
        // The !! throws when no member is loaded, so callers must ensure memberInfo is set first.
        data.put("memberId", appViewModel.memberInfo.value!!.memberId)
        return api.queryGiftCards(data.toRequestBody()).getOrThrow()
    }

    suspend fun queryOrderStatusRemote(orderId: String): QueryOrderStatusDto {
        val map = JSONObject()
        map.put("shopId", KeyValueUtil.getShopId())
        map.put("brandId", KeyValueUtil.getBrandId())
        map.put("orderId", orderId)
        map.put("platform", 12)
        return (api.queryOrderStatus(map.toRequestBody()) as BaseResponse<QueryOrderStatusDto>).getOrThrow()
    }

    /**
     * Unlike the other calls, it uses getOrNull, so a failed cancel returns null instead of
     * throwing.
     */
    suspend fun cancelWaitingOrder(orderId: String): Any? {
        val map = KeyValueUtil.getShopBrandObject()
        map.put("orderId", orderId)
        map.put("platform", 12)
        return api.cancelWaitingOrder(map.toRequestBody()).getOrNull()
    }

    /**
     * Resets order tracking and the stored request but leaves payments to paymentsRepo.
     */
    fun clear() {
        clearOrderId()
        requestId = ""
        latestPayParams = null
    }
}
