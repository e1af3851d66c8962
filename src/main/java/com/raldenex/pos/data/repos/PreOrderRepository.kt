/*
 * Keeps a live preview order: a singleton repository merges cart, order type, member, discounts,
 * cancelled-activity goods, payments, last pay type and two app-wide flags into one stream that
 * produces a PreviewOrderResp, then derives the unpaid amount from it. createPreOrderRequest turns
 * one snapshot of those inputs into a PreviewOrderRequest, and queryPreviewOrder sends it through
 * OrderService. The setters for order type and pay type write the state flows that feed the merged
 * stream, so each call can start a new preview. queryFullDecrease fills mDecreaseRule, which later
 * requests read to decide whether to join the full-decrease activity.
 */
package com.raldenex.pos.data.repos

import com.google.gson.Gson
import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.manager.ExceptionHandler
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.CoroutineScopeFactory
import com.raldenex.baselib.utils.catchAll
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.api.OrderService
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.enums.PayTypeEnum
import com.raldenex.pos.data.repos.checkout.PaymentsRepository
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.module.order.PreOrderResult
import com.raldenex.pos.module.order.PreOrderResultType
import com.raldenex.pos.module.order.makeOrder.data.MakeOrderUtil
import com.raldenex.pos.module.order.makeOrder.data.PaymentModel
import com.raldenex.pos.module.order.makeOrder.data.PreOrderMixPaymentModel
import com.raldenex.pos.module.order.member.model.CouponDto
import com.raldenex.pos.module.order.member.model.MemberInfo
import com.raldenex.pos.module.order.member.model.getConflictProductIndexes
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.DiscountDto
import com.raldenex.pos.module.order.model.OrderDetailDto
import com.raldenex.pos.module.order.model.OrderFullDecreaseDto
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.order.model.PreviewOrderRequest
import com.raldenex.pos.utils.KeyValueUtil
import com.raldenex.pos.utils.logic.PreOrderUtil
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import logcat.logcat
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * 预点单
 */
@Singleton
class PreOrderRepository @Inject constructor(
    private val cartRepo: CartRepository,
    private val memberRepo: MemberRepository,
    private val discountsRepo: DiscountsRepository,
    private val paymentsRepo: PaymentsRepository,
    private val mService: OrderService
) : BaseRepository() {

    /**
     * Scope that both eagerly shared state flows below run in, so they collect for as long as this
     * singleton lives, whether or not anything observes them.
     */
    private val ioScope = CoroutineScopeFactory.createScope()

    // region 预点单参数
    var isFirstToCheckoutPage = false

    /**
     * 当前点单类型，默认：堂食
     */
    private val _orderType = MutableStateFlow(OrderType.EAT_IN)

    val orderType: StateFlow<OrderType> = _orderType

    /**
     * 是否正在请求预点单接口
     */
    val isPreOrdering = MutableStateFlow(false)

    /**
     * 预点单结果状态
     */
    var preOrderResult: PreOrderResult =
        PreOrderResult(PreOrderResultType.Idle)

    /**
     * 与PreOrderResp.orderDetails 对比找出活动被取消的商品
     */
    var goodsToCancelActivity =
        MutableStateFlow<List<PreviewOrderResp.OrderDetail>>(mutableListOf())

    /**
     * 全场满减信息
     */
    val mDecreaseRule = MutableStateFlow<OrderFullDecreaseDto?>(null)

    private val _lastSelectedPayType = MutableStateFlow<PayMethodModelEnum?>(null)

    val lastSelectedPayType: StateFlow<PayMethodModelEnum?> = _lastSelectedPayType

    /**
     * Any change in the nine inputs makes a new combined emission, and transformLatest cancels the
     * transform still running for the previous one, so only the newest input snapshot can publish
     * a preview; the value stays null until the first result arrives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val preOrder: StateFlow<PreviewOrderResp?> = PreOrderRepositorySpecialInlinedCombineClosure(
        arrayOf<Flow<*>>(
            cartRepo.cartItems,
            orderType,
            memberRepo.memberInfo,
            discountsRepo.discounts,
            goodsToCancelActivity,
            paymentsRepo.payments,
            lastSelectedPayType,
            appViewModel.isCouponPage,
            appViewModel.forcePreOrderTrigger
        ),
        this
    )
        .transformLatest(PreOrderRepositorySpecialInlinedFlatMapLatestClosure(this))
        .flowOn(Dispatchers.IO)
        .catchAll()
        .stateIn(ioScope, SharingStarted.Eagerly, null)

    /**
     * 未支付金额
     */
    val unPaidAmount: StateFlow<BigDecimal> =
        combine(paymentsRepo.payments, preOrder) { payments, preOrder ->
            var needPayAmount: BigDecimal = BigDecimal.ZERO
            // With no preview yet, or no userPaidAmount in it, the unpaid amount stays zero.
            val userPaidAmount = preOrder?.userPaidAmount
            if (userPaidAmount != null) {
                needPayAmount = userPaidAmount
                // Only mixed payment subtracts what was already paid, e.g. userPaidAmount 100 with
                // payments 30 and 20 gives 50; isMixturePay is read from the repository when this
                // runs, not from the combined values.
                if (paymentsRepo.isMixturePay()) {
                    val payedAmount = payments.fold(BigDecimal.ZERO) { acc, payment ->
                        acc.add(payment.amount)
                    }
                    needPayAmount = needPayAmount.subtract(payedAmount)
                }
            }
            needPayAmount
        }.onEach {
            logcat {
                "unPaidAmount:$it"
            }
        }.stateIn(ioScope, SharingStarted.Eagerly, BigDecimal.ZERO)

    // endregion

    internal fun createPreOrderRequest(
        cartItems: List<CartItem>,
        orderType: OrderType,
        member: MemberInfo?,
        discountList: List<DiscountDto>,
        goodsToCancelActivity: List<PreviewOrderResp.OrderDetail>,
        payments: List<PaymentModel>,
        lastPayType: PayMethodModelEnum?,
        isCouponPage: Boolean,
        forcePreOrderTrigger: Boolean // 强制触发预点单
    ): PreviewOrderRequest? {
        try {
            // An empty cart builds no request and leaves isPreOrdering unchanged.
            if (cartItems.isEmpty()) {
                return null
            }
            isPreOrdering.value = true

            // The Gson round trip gives new OrderDetailDto objects, so the flag edits below do not
            // touch the cart's own orderDetailInfo.
            val orderDetailInfoList =
                cartItems.map { Gson().fromJson(Gson().toJson(it.orderDetailInfo), OrderDetailDto::class.java) }

            val coupons = discountsRepo.selectedCoupons
            val couponInfoList =
                coupons.value.map { Gson().fromJson(Gson().toJson(it), CouponDto::class.java) }
            // Items whose index clashes with a selected coupon drop their activity tag and are
            // flagged to clear the activity; every other item gets the flag reset to null rather
            // than false.
            val conflictProductIndexes = couponInfoList.getConflictProductIndexes()
            orderDetailInfoList.forEach {
                if (conflictProductIndexes.contains(it.index)) {
                    it.clearActivityFlag = true
                    it.ext.activityTag = null
                } else {
                    it.clearActivityFlag = null
                }
            }

            // Box fee is the sum of every item's boxPrice, passed through keep2 and then converted
            // to Float for the request.
            val orderAmount =
                orderDetailInfoList.map { it.boxPrice }.sum().keep2().toFloat()

            // 清除被取消活动商品的活动信息
            goodsToCancelActivity.forEach {
                // Only the first item with a matching index is changed; a cancelled entry whose
                // index is not in the cart is skipped through the safe calls.
                val orderDetail = orderDetailInfoList.firstOrNull { item ->
                    item.index == it.index
                }
                orderDetail?.activityType = null

                orderDetail?.clearActivityFlag = true
                orderDetail?.ext?.activityTag = null
            }

            var colType: Int? = null
            // 从优惠券页面返回
            if (isCouponPage) {
                // Scene stays null unless the request comes after the coupon page, when it is 2.
                colType = 2
            }
            // With no last pay type the channel is null; with one and any recorded payments it
            // becomes MixturePay, otherwise the type mapped from that last pay method.
            val payType = lastPayType?.let {
                if (payments.isNotEmpty()) {
                    PayTypeEnum.MixturePay.value
                } else {
                    MakeOrderUtil.getPayType(it)
                }
            }
            // The hash set removes repeated channels, e.g. payments cash, cash plus last type card
            // give two entries, cash and card.
            val mixPayments =
                payments.map {
                    MakeOrderUtil.getPayType(it.payMethodEnum)
                }.toHashSet()
            lastPayType?.let {
                mixPayments.add(MakeOrderUtil.getPayType(it))
            }
            val realMixPayments = mixPayments.map {
                PreOrderMixPaymentModel(it.toLong())
            }

            return PreviewOrderRequest(
                orderType = orderType.value,
                shopId = KeyValueUtil.getShopId(),
                platform = 12 ,
                brandId = KeyValueUtil.getBrandId(),
                boxFee = orderAmount,
                detail = orderDetailInfoList,
                discounts = discountList,
                memberId = member?.memberId,
                joinFullDecrease = mDecreaseRule.value?.activityName != null,
                lastSelectedType = PreOrderUtil.getLastSelectedType(discountList,cartItems),
                scene = colType,
                payChannel = payType,
                mixPayChannelList = realMixPayments.toMutableList()
            ).apply {
                // Every built request copies the current isFirstToCheckoutPage value.
                firstPreAddOrder = isFirstToCheckoutPage
            }
        } catch (e: Exception) {
            // Any failure while building is passed to ExceptionHandler and yields no request
            // instead of throwing to the caller.
            ExceptionHandler.handleException(e)
            return null
        }
    }

    fun setLastPayType(payType: PayMethodModelEnum) {
        // Writing this flow emits into preOrder's combined inputs, so a new pay type can start a
        // new preview.
        _lastSelectedPayType.value = payType
    }

    fun clearLastPayType() {
        _lastSelectedPayType.value = null
    }

    suspend fun queryFullDecrease() {

        val jsonObject = JSONObject()
        // The query always uses eat-in, whatever order type is currently selected.
        jsonObject.put("orderType", OrderType.EAT_IN.value)
        jsonObject.put("shopId", KeyValueUtil.getShopId())
        jsonObject.put("orderFullChannel", 3)
        jsonObject.put("posFlag", true)
        // The stored rule decides joinFullDecrease in later requests: it is true only while the
        // rule has a non-null activityName.
        this.mDecreaseRule.value = queryFullDecrease(jsonObject.toRequestBody())
    }

    private suspend fun queryFullDecrease(
        model: RequestBody
    ): OrderFullDecreaseDto? {
        return mService.queryOrderFullDecrease(model).getOrThrow()
    }

    internal suspend fun queryPreviewOrder(
        model: PreviewOrderRequest
    ): PreviewOrderResp? {
        return mService.queryPreviewOrder(model).getOrThrow()
    }

    /**
     * 更新当前订单类型
     */
    fun updateOrderType(newOrderType: OrderType) {
        // Like the pay type setters, this feeds the preOrder inputs and so can start a new
        // preview.
        _orderType.value = newOrderType
    }
}
