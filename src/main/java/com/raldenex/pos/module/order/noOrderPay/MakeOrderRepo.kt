/*
 * Runs checkout for a quick-pay sale. A chosen payment method is stored in payment, and an order
 * request is built from the pre-order, the selected discounts and the shop state. The server
 * response then decides whether the sale finished, failed or is pending. A pending order id goes
 * into curOrderId, which drives isPaying; isPaying starts a one-second polling loop that queries
 * order status until the order is paid, completed or canceled. Outcomes are emitted on payResult,
 * and rePay resends the last built request with a new dynamic id for the pending order.
 */
package com.raldenex.pos.module.order.noOrderPay

import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.base.BaseApplication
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
import com.raldenex.pos.data.response.CustomPayChannelDto
import com.raldenex.pos.data.response.MakeOrderResp
import com.raldenex.pos.data.response.QueryOrderStatusDto
import com.raldenex.pos.module.order.makeOrder.data.MakeOrderUtil
import com.raldenex.pos.module.order.makeOrder.data.PayResultEnum
import com.raldenex.pos.module.order.makeOrder.data.PaymentModel
import com.raldenex.pos.module.order.model.MakeOrderModel
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.order.noOrderPay.coupons.NoOrderDiscountsRepository
import com.raldenex.pos.utils.DeviceInfoUtil
import com.raldenex.pos.utils.KeyValueUtil
import com.raldenex.pos.utils.logic.PreOrderUtil

import java.math.BigDecimal

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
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

@Singleton
class MakeOrderRepo @Inject constructor(
    private val api: NoOrderPayApi,
    private val checkOutApi: CheckoutApi,
    val noOrderPayPreOrderRepo: NoOrderPayPreOrderRepo,
    val noOrderDiscountRepo: NoOrderDiscountsRepository,
) : BaseRepository() {

    /**
     * Owns the coroutines of this singleton: both the polling job and the isPaying state
     * collection run here.
     */
    private val ioScope: CoroutineScope = CoroutineScopeFactory.createScope()

    private val _payment = MutableStateFlow<PaymentModel?>(null)
    val payment: StateFlow<PaymentModel?> = _payment

    /**
     * At most one poll runs at a time, because startPollingOrderStatus cancels any previous job
     * before launching a new one.
     */
    private var pollingOrderStatusJob: Job? = null

    // 下单请求id，支付成功后（clear）或调用 newRequestId 时重新生成
    private var requestId: String = UUIDUtil.getUUID()

    /** 当前待付款订单id，不为空时表示支付中并轮询订单状态 */
    private val _curOrderId = MutableStateFlow<String?>(null)
    val curOrderId: StateFlow<String?> = _curOrderId

    /**
     * Has no replay or buffer, so a result emitted while nobody collects is dropped.
     */
    private val _payResult = MutableSharedFlow<PayResultEnum>()
    val payResult: SharedFlow<PayResultEnum> = _payResult

    private val preOrder = noOrderPayPreOrderRepo.preOrder
    /**
     * Kept so rePay can resend the same request; rePay changes this instance in place.
     */
    private var latestPayParams: MakeOrderModel? = null // 最近的一次下单参数

    /**
     * Started eagerly with false as its first value, so the polling side effect runs even when
     * nothing collects; each value derived from curOrderId through
     * MakeOrderRepoSpecialInlinedMapClosure switches polling on or off.
     */
    val isPaying: StateFlow<Boolean> = MakeOrderRepoSpecialInlinedMapClosure(curOrderId)
        .onEach {
            logcat { "isPaying:$it" }
            if (it) {
                startPollingOrderStatus()
            } else {
                pollingOrderStatusJob?.cancel()
            }
        }
        .stateIn(ioScope, SharingStarted.Eagerly, false)

    /**
     * 处理扫码
     */
    suspend fun handleScanCode(msg: String) {
        // While paying, a newly scanned code retries the current order instead of building a new
        // one.
        if (isPaying.value) {
            rePay(msg)
        } else {
            // Without a pre-order there is no amount to charge, so the scan is ignored.
            val preOrderAmount = preOrder.value?.userPaidAmount ?: return
            handlePay(PayMethodModelEnum.Scan, preOrderAmount, dynamicId = msg)
        }
    }

    /** 处理支付方式 */
    suspend fun handlePay(
        methodEnum: PayMethodModelEnum,
        receivedAmount: BigDecimal,
        dynamicId: String? = null,
        giftCardNumbers: List<String>? = null,
        customChannel: CustomPayChannelDto? = null,
    ): Boolean {
        // Returns false without ordering when there is no pre-order or the amount covers only part
        // of the bill.
        val preOrderAmount = preOrder.value?.userPaidAmount ?: return false
        // Example: a pre-order of 100 with 60 received counts as mixed payment, so the payment is
        // recorded and false is returned; receiving 100 or more places the order.
        val isMixPay = preOrderAmount > receivedAmount
        val payName: String =
            if (methodEnum == PayMethodModelEnum.Custom) customChannel?.payName ?: ""
            else methodEnum.title

        // The payment is recorded before the mixed-payment check; Scan records the full pre-order
        // amount whatever receivedAmount was passed.
        _payment.value =
            PaymentModel(
                methodEnum,
                payName,
                if (methodEnum == PayMethodModelEnum.Scan) preOrderAmount else receivedAmount,
                MakeOrderUtil.getPayType(methodEnum, customChannel),
                methodEnum.payMethodCode,
                dynamicId,
                giftCardNumbers,
            )

        if (isMixPay) {
            return false
        }

        makeOrder()
        return true
    }

    /**
     * Records a zero-amount mini-program payment and orders at once; handleMakeOrderFail ignores
     * this method's failures, so polling is not cancelled by them.
     */
    suspend fun handleMiniPay() {
        _payment.value =
            PaymentModel(
                PayMethodModelEnum.MiniProgram,
                "小程序支付",
                BigDecimal.ZERO,
                PayTypeEnum.WxMiniPay.value,
            )
        makeOrder()

    }

    /** 下单 */
    suspend fun makeOrder(): PayResultEnum {
        return try {
            // Mini-program payment emits no Waiting state.
            if (payment.value?.payMethodEnum != PayMethodModelEnum.MiniProgram)
                _payResult.emit(PayResultEnum.Waiting)

            // The request is saved before sending so rePay can reuse it even when this call fails.
            createMakeOrderRequest().apply {
                latestPayParams = this
            }.let { makeOrderRemote(it).handleMakeOrderResp() }
            PayResultEnum.Success
        } catch (e: Throwable) {
            // Any failure goes to handleMakeOrderFail with a null order id, which clears the
            // payment; this includes the exceptions thrown by createMakeOrderRequest.
            handleMakeOrderFail(e.message ?: "", null)
            PayResultEnum.Success
        }

    }

    /** 重新支付
     * 沿用最近一次下单参数，只更新dynamicId，并带上当前订单id */
    suspend fun rePay(newDynamicId: String? = null) {
        // Needs both a recorded payment and a request from an earlier makeOrder; otherwise nothing
        // is sent.
        if (_payment.value == null) return
        val model = latestPayParams ?: return
        // Overwrites the dynamic id even with null, so calling without an argument sends no code.
        model.dynamicId = newDynamicId

        // Ties the retry to the pending order id.
        model.orderId = curOrderId.value
        try {
            if (payment.value?.payMethodEnum != PayMethodModelEnum.MiniProgram)
                _payResult.emit(PayResultEnum.Waiting)
            api.rePay(model).getOrThrow().handleMakeOrderResp()
        } catch (e: Throwable) {
            // Stops polling and reports the error, but leaves the payment and the pending order id
            // in place.
            pollingOrderStatusJob?.cancel()
            _payResult.emit(PayResultEnum.Error(e.message ?: ""))
        }
    }

    private suspend fun makeOrderRemote(model: MakeOrderModel) = api.makeOrder(model).getOrThrow()

    private suspend fun queryOrderStatus(id: String) {
        // 订单结束后清空支付状态并停止轮询
        fun stopJob() {
            _payment.value = null
            // Clearing the id also makes isPaying false, which cancels polling again; the direct
            // cancel stops it at once.
            _curOrderId.value = null
            pollingOrderStatusJob?.cancel()
        }

        return queryOrderStatusRemote(id).run {
            when (orderStatus) {
                // Still waiting: nothing changes and the next tick queries again, and any unlisted
                // status is treated the same way.
                OrderStatusEnum.PENDING.code -> {} // 待付款

                OrderStatusEnum.CANCELED.code -> { // 取消
                    _payResult.emit(PayResultEnum.Error("支付失败"))
                    showToast("待支付订单已取消", true)
                    stopJob()
                }

                OrderStatusEnum.PAID.code, OrderStatusEnum.COMPLETED.code -> { // 完成支付
                    handleMakeOrderSuccess()
                    stopJob()
                }
            }
        }
    }

    /** 处理下单成功或者失败 */
    private suspend fun MakeOrderResp.handleMakeOrderResp() {
        // A non-empty error message wins over the status, but a pending order records its id first
        // so handleMakeOrderFail keeps the payment for rePay.
        if (errorMsg.isNullOrEmpty().not()) {
            if (status == OrderStatusEnum.PENDING.code) _curOrderId.value = orderId
            handleMakeOrderFail(errorMsg!!, orderId)
            return
        }
        when (status) {
            OrderStatusEnum.PENDING.code -> { // 待支付
                _curOrderId.value = orderId
            }

            // Reports an error but leaves the payment and curOrderId as they were.
            OrderStatusEnum.CANCELED.code -> {
                _payResult.emit(PayResultEnum.Error(errorMsg ?: ""))
                showToast("待支付订单已取消", true)
            }

            OrderStatusEnum.PAID.code, OrderStatusEnum.COMPLETED.code -> {
                // Clearing the id before success turns isPaying off and so stops any poll.
                _curOrderId.value = null
                handleMakeOrderSuccess()
            }
        }
    }

    private suspend fun handleMakeOrderSuccess() {
        _payResult.emit(PayResultEnum.Success)
        // Drops the payment and issues a new request id for the next sale; curOrderId is not reset
        // here, so both success paths clear it themselves.
        clear()
        LiveEventBus.get<String>("EVENT_ADD_ORDER_SUCCESS").post("")
    }

    /**
     * @param orderId 为空时清空当前支付方式
     * */
    internal suspend fun handleMakeOrderFail(errorMsg: String, orderId: String?) {
        // 小程序错误异常 继续等待  不终止轮询
        if (payment.value?.payMethodEnum == PayMethodModelEnum.MiniProgram) {
            return
        }
        // A known order id keeps the payment so the pending order can be repaid; only failures
        // without an order drop it.
        if (orderId == null) {
            _payment.value = null
        }
        pollingOrderStatusJob?.cancel()
        _payResult.emit(PayResultEnum.Error(errorMsg))
    }

    private suspend fun queryOrderStatusRemote(id: String): QueryOrderStatusDto {
        // getOrThrow turns transport or server failures into exceptions, which the poll loop logs
        // before retrying.
        return JSONObject().apply {
            put("shopId", KeyValueUtil.getShopId())
            put("brandId", KeyValueUtil.getBrandId())
            put("orderId", id)
            put("platform", 12)
        }.toRequestBody().let { checkOutApi.queryOrderStatus(it).getOrThrow() }
    }

    private fun createMakeOrderRequest(): MakeOrderModel {
        val preOrder = preOrder.value
        // These throws are caught by makeOrder and reported as failures with their message.
        val amount = preOrder?.userPaidAmount ?: throw Exception("预下单异常")
        val paymentModel = _payment.value ?: throw Exception("获取支付方式异常")

        // Only gift card and balance keep their own method code; every other method is sent with
        // the scan code, including cash and custom, and a null code also falls back to the scan
        // code.
        val payType = when (paymentModel.payMethodEnum) {
            PayMethodModelEnum.GiftCard ->
                PayMethodModelEnum.GiftCard.payMethodCode

            PayMethodModelEnum.Balance ->
                PayMethodModelEnum.Balance.payMethodCode

            else ->
                PayMethodModelEnum.Scan.payMethodCode
        } ?: PayMethodModelEnum.Scan.payMethodCode!!
        // 自定义支付方式使用渠道类型
        val customPayType =
            if (
                paymentModel.payMethodEnum == PayMethodModelEnum.Custom
            ) paymentModel.payChannel
            else
                MakeOrderUtil.getPayType(paymentModel.payMethodEnum)

        // Amounts are copied from the pre-order as they stand; userPaidAmount is the non-null
        // amount checked above.
        val totalAmount = preOrder.totalAmount
        val originalUserPaidAmount = preOrder.userPaidAmount
        val originalBillDiscountAmount = preOrder.itemTotalAmount

        val originalDiscountAmount = preOrder.discountAmount
        val orderType = OrderType.QUICK_PAY.value

        val selectedCoupons = noOrderDiscountRepo.discounts.value

        val customerName =
            appViewModel.userInfo.value?.shUserResponse?.nickname

        // Falls back to 0 when no shop info is loaded, while operatorName below becomes the text
        // "null" through toString.
        val brandId = appViewModel.shopInfo.value?.id ?: 0L
        val memberId = appViewModel.memberInfo.value?.memberId
        // The same requestId is sent on every attempt until clear or newRequestId replaces it.
        val requestId = requestId
        val deviceId =
            DeviceInfoUtil.getDeviceId(BaseApplication.appContext)

        val operatorName = appViewModel.shopInfo.value?.name.toString()

        val selectType = PreOrderUtil.getLastSelectedType(noOrderDiscountRepo.discounts.value)
        val requestPreId = preOrder.preRequestId


        return MakeOrderModel(
            totalAmount = totalAmount,
            shopId = brandId,
            operator = customerName,
            userPaidAmount = amount,
            memberId = memberId,
            discountAmount = originalDiscountAmount,
            itemTotalAmount = originalBillDiscountAmount,
            discounts = selectedCoupons.toMutableList(),
            payMethod = payType,
            payType = customPayType,
            preRequestId = requestPreId,
            platform = 12,
            requestId = requestId,
            deviceUniqueId = deviceId,
            orderType = orderType,
            shopName = operatorName,
            detail = null,
            lastSelectedType = selectType
        ).also {
            // Adds the field each method needs: cash gets its amount, scan gets its code and gift
            // card gets its card numbers, while mini-program clears the mixed channel list.
            when (paymentModel.payMethodEnum) {
                PayMethodModelEnum.Cash -> it.paidAmount = paymentModel.amount
                PayMethodModelEnum.Scan -> it.dynamicId = paymentModel.dynamicId
                PayMethodModelEnum.GiftCard -> it.cardNumbers = paymentModel.cardNumbers?.toMutableList()
                PayMethodModelEnum.MiniProgram -> it.mixPayChannelList = null
                else -> {}
            }
            it.deviceName = KeyValueUtil.deviceName
        }
    }

    private fun startPollingOrderStatus() {
        pollingOrderStatusJob?.cancel()
        pollingOrderStatusJob = ioScope.launch {
            // Reads curOrderId on each tick, so once the id is cleared the ticks skip the query
            // until the job is cancelled.
            while (isActive) {
                try {
                    curOrderId.value?.let {
                        queryOrderStatus(it)
                    }

                } catch (e: Throwable) {
                    // Failures are only logged, so one failed query does not end polling.
                    logcat { "startPollingOrderStatus:onFailure" }
                }
                // Queries once per second while paying.
                delay(1000)
            }

        }
    }

    /**
     * Leaves curOrderId and polling untouched; it only drops the chosen payment and starts a new
     * request id.
     */
    fun clear() {
        _payment.value = null
        requestId = UUIDUtil.getUUID()
    }

    /** 创建新的支付uuid */
    fun newRequestId() {
        requestId = UUIDUtil.getUUID()
    }
}
