/*
 * Computes a live preview for a quick-pay order that has no line items. Whenever the amount, the
 * selected discounts, the member info, the coupon-page flag or the last pay type changes, it
 * builds a request and calls the preview API; flatMapLatest cancels any request still running. The
 * latest response is held in an eagerly started StateFlow, and couponText derives a coupon label
 * from it. isPreOrdering and preOrderResult are set as side effects of that pipeline. Callers
 * drive it only through setAmount, setLastPayType and clear.
 */
package com.raldenex.pos.module.order.noOrderPay

import com.raldenex.baselib.http.BaseResponse
import com.raldenex.baselib.manager.ExceptionHandler
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.catchAll
import com.raldenex.baselib.utils.isZero
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.enums.DiscountTypeEnum
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.module.order.PreOrderResult
import com.raldenex.pos.module.order.PreOrderResultType
import com.raldenex.pos.module.order.makeOrder.data.MakeOrderUtil
import com.raldenex.pos.module.order.model.DiscountDto
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.module.order.model.PreviewOrderRequest
import com.raldenex.pos.module.order.noOrderPay.coupons.NoOrderDiscountsRepository
import com.raldenex.pos.utils.KeyValueUtil
import com.raldenex.pos.utils.logic.PreOrderUtil

import java.math.BigDecimal

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn

import logcat.LogPriority
import logcat.logcat

@Singleton
class NoOrderPayPreOrderRepo @Inject constructor(
    private val api: NoOrderPayApi,
    internal val discountsRepo: NoOrderDiscountsRepository
) : BaseRepository() {
    /**
     * 无单码单的金额
     */
    private val _orderAmount = MutableStateFlow(BigDecimal.ZERO)
    val orderAmount: StateFlow<BigDecimal> = _orderAmount

    /**
     * 是否正在请求预下单
     */
    val isPreOrdering = MutableStateFlow(false)

    /**当前预下单的结果 */
    var preOrderResult = PreOrderResult(PreOrderResultType.Idle)
    /**是否自动选择优惠券 */
    var isAutoChoose = true

    /**
     * Null until a pay type is chosen, so the request's payChannel is omitted until setLastPayType
     * is called.
     */
    private val _lastSelectedPayType = MutableStateFlow<PayMethodModelEnum?>(null)
    val lastSelectedPayType: StateFlow<PayMethodModelEnum?> = _lastSelectedPayType

    /**
     * 当前预下单的响应
     */
    val preOrder: StateFlow<PreviewOrderResp?> = combine(
        orderAmount,                 // 1. 金额变化
        discountsRepo.discounts,              // 2. 折扣变化
        appViewModel.memberInfo,
        appViewModel.isCouponPage,
        lastSelectedPayType
    ) { amount, discounts, _, isCouponPage, lastPayType ->
        val request: PreviewOrderRequest? = getPreOrderRequest(discounts, amount, isCouponPage, lastPayType)
        // The member info value is ignored here, but its presence in combine re-runs the preview
        // whenever the member changes; getPreOrderRequest reads memberId directly from
        // appViewModel.
        request
    }.flatMapLatest { request -> // 重新发起预下单
        isPreOrdering.value = true
        flow<PreviewOrderResp?> {
            if (request == null) {
                emit(null)
                return@flow
            }
            val response = preOrder(request)
            // On a response without a result nothing is emitted, so preOrder keeps the previous
            // response while preOrderResult carries the server message.
            if (response.result == null) {
                preOrderResult = PreOrderResult(PreOrderResultType.OtherError, response.msg.toString())
                return@flow
            }
            preOrderResult = PreOrderResult(PreOrderResultType.Success)
            val resp = response.result
            emit(resp)
            // With auto-choose on, the coupons the server picked replace the selection in
            // discountsRepo, and an absent list becomes empty.
            if (isAutoChoose) {
                discountsRepo.selectedCoupons = resp?.memberCoupons?.chooseCoupons ?: emptyList()
            }
        }.onCompletion {
            // 流程结束（或被取消）时设为 false
            logcat(LogPriority.DEBUG) { "preOrder:onCompletion:" + it?.message }
            isPreOrdering.value = false
        }.catch {
            //处理请求异常
            logcat(LogPriority.DEBUG) { "preOrder:catch:" + it.message }
            // This catch sits after onCompletion, so isPreOrdering is already reset; the error is
            // swallowed and preOrder keeps its last value.
            preOrderResult = PreOrderResult(PreOrderResultType.OtherError, it.message ?: "商品信息异常")
            ExceptionHandler.handleException(it)
        }
    }.flowOn(Dispatchers.IO).catchAll().stateIn(
        scope = CoroutineScope(Dispatchers.IO),
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    /**
     * With a zero amount the label asks for input. Otherwise the COUPON-type discount amounts are
     * summed, so 5 and 3 give "-¥8 >". A zero sum, or no response at all, falls back to the count
     * of usable coupons, or to the none-available label when that list is empty.
     */
    val couponText: StateFlow<String> = combine(preOrder, orderAmount) { testOrder, amount ->
        when {
            amount.isZero() -> "请输入金额"
            else -> testOrder?.discounts?.filter { it.type == DiscountTypeEnum.COUPON.value }?.map { it.amount ?: BigDecimal.ZERO }?.fold(
                BigDecimal.ZERO) { acc, bigDecimal -> acc + bigDecimal }.let {
                when {
                    (it == null) || it.isZero() -> {
                        if (testOrder?.memberCoupons?.canUseCoupon.isNullOrEmpty()) "暂无可用 >" else "${
                            testOrder?.memberCoupons?.canUseCoupon?.size
                        }张可用 >"
                    }

                    else -> "-¥$it >"
                }
            }
        }
    }.stateIn(
            scope = CoroutineScope(Dispatchers.IO),
            started = SharingStarted.Eagerly,
            initialValue = "暂无可用 >"
    )

    suspend fun preOrder(request: PreviewOrderRequest): BaseResponse<PreviewOrderResp> = api.queryPreviewOrder(request)

    /**
     * autoChooseCoupon takes isAutoChoose at build time, so changing it alone does not trigger a
     * new preview. scene is 2 only on the coupon page. payChannel is MakeOrderUtil's code for the
     * pay type, widened to Long.
     */
    internal fun getPreOrderRequest(
        selectedDiscounts: List<DiscountDto>,
        amount: BigDecimal,
        isCouponPage: Boolean,
        lastPayType : PayMethodModelEnum?
    ): PreviewOrderRequest {
        return PreviewOrderRequest(
            shopId = KeyValueUtil.shopId,
            orderType = OrderType.QUICK_PAY.value,
            platform = PlatFormEnum.Pos.code,
            discounts = selectedDiscounts,
            memberId = appViewModel.memberInfo.value?.memberId,
            itemTotalAmount = amount.toDouble(),
            autoChooseCoupon = isAutoChoose,
            lastSelectedType = PreOrderUtil.getLastSelectedType(selectedDiscounts),
            scene = if(isCouponPage) 2 else null,
            payChannel = lastPayType?.let { MakeOrderUtil.getPayType(it).toLong() },
            brandId = KeyValueUtil.brandId,
            detail = null,
            joinFullDecrease = false
        )
    }

    fun setAmount(amount: BigDecimal) {
        // StateFlow skips values equal to the current one, and BigDecimal equality counts scale,
        // so 5 and 5.00 each trigger a new preview.
        _orderAmount.value = amount
    }

    /**
     * Resets all three inputs, and each change feeds the combine; preOrderResult and isAutoChoose
     * keep their values.
     */
    fun clear() {
        _orderAmount.value = BigDecimal.ZERO
        discountsRepo.clear()
        _lastSelectedPayType.value = null
    }

    fun setLastPayType(payType: PayMethodModelEnum) {
        _lastSelectedPayType.value = payType
    }
}
