/*
 * Drives member balance recharge and gift-card purchase checkout: it builds and posts order
 * requests, reads the returned order status, and reports outcomes to observers through a single
 * PayResultEnum stream. A PENDING order stores its id in _curOrderId or _curGiftOrderId, and the
 * isPaying and isGiftCardPaying flows, collected eagerly on ioScope, respond to that id becoming
 * non-null by starting a once-per-second status poll and to it returning to null by cancelling the
 * poll. Polling ends when the server reports a canceled, paid or completed order, which clears the
 * id and, on success, refreshes the member balance. Both polls share one job slot, so starting
 * either cancels whichever poll is running. It also fetches recharge schemes, activities and the
 * gift-card purchase list, and filters the offered pay methods from the order configuration.
 */
package com.raldenex.pos.data.repos

import com.raldenex.baselib.http.BaseResponse
import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.CoroutineScopeFactory
import com.raldenex.baselib.utils.UUIDUtil
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.api.CheckoutApi
import com.raldenex.pos.data.api.MemberApi
import com.raldenex.pos.data.enums.OrderStatusEnum
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.response.MakeGiftCardOrderResp
import com.raldenex.pos.data.response.MakeOrderResp
import com.raldenex.pos.data.response.MemberRechargeActivityListResp
import com.raldenex.pos.data.response.MemberRechargeActivityResp
import com.raldenex.pos.data.response.MemberRechargeSchemeDto
import com.raldenex.pos.data.response.OrderConfigResp
import com.raldenex.pos.data.response.QueryOrderStatusDto
import com.raldenex.pos.module.order.makeOrder.data.MakeOrderUtil
import com.raldenex.pos.module.order.makeOrder.data.PayResultEnum
import com.raldenex.pos.module.order.member.model.GiftCardDetailModel
import com.raldenex.pos.module.order.member.model.GiftCardPurchaseMapper
import com.raldenex.pos.module.order.member.model.GiftCardPurchaseModel
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.utils.KeyValueUtil
import javax.inject.Inject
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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import logcat.logcat
import org.json.JSONObject

/**
 * Holds per-checkout state (pending order ids and offered pay methods) for as long as the instance
 * lives; clear() drops any pending order id, which also stops its poll.
 */
class MemberRechargeRepository @Inject constructor(
    private val api: MemberApi,
    private val checkoutApi: CheckoutApi,
    private val memberRepo: MemberRepository
) : BaseRepository() {

    // 订单查询轮询相关
    private var pollingOrderStatusJob: Job? = null
    /**
     * Scope for the eager stateIn collectors and the polling loops; nothing in this class cancels
     * the scope itself, only the polling job.
     */
    private val ioScope: CoroutineScope = CoroutineScopeFactory.createScope()

    // 支付ID
    private val _curOrderId = MutableStateFlow<String?>(null)
    /**
     * Non-null only while a balance-recharge order waits for payment; set by handleMakeOrderResp
     * on PENDING and reset by stopOrderQuery or clear.
     */
    val curOrderId: StateFlow<String?> = _curOrderId

    /**
     * Gift-card counterpart of _curOrderId, set on a PENDING gift-card order and reset by
     * stopGiftCardOrderQuery or clear.
     */
    private val _curGiftOrderId = MutableStateFlow<String?>(null)
    val curGiftOrderId: StateFlow<String?> = _curGiftOrderId

    /**
     * SharingStarted.Eagerly starts collecting at construction, so the onEach side effect runs
     * even with no subscribers; the initial false value calls stopPollingGiftCardOrderStatus while
     * no job exists yet. Because onEach sits before stateIn, it runs for every upstream id change,
     * so replacing one non-null id with another restarts the poll.
     */
    val isGiftCardPaying: StateFlow<Boolean> = curGiftOrderId.map { it != null }
        .onEach {
            logcat { "isGiftCardPaying:$it" }
            if (it) {
                startPollingGiftCardOrderStatus()
            }else {
                stopPollingGiftCardOrderStatus()
            }
        }.stateIn(ioScope, SharingStarted.Eagerly, false)

    /**
     * Same mechanism as isGiftCardPaying for balance orders. Both write pollingOrderStatusJob, so
     * a balance order going pending cancels a running gift-card poll and vice versa, and either id
     * becoming null cancels whichever loop currently holds the slot.
     */
    val isPaying: StateFlow<Boolean> = curOrderId
        .map { it != null }
        .onEach {
            logcat { "isPaying:$it" }
            if (it) {
                startPollingOrderStatus()
            }else {
                stopPollingOrderStatus()
            }
        }
        .stateIn(ioScope, SharingStarted.Eagerly, false)


    /**
     * No replay and no buffer: emit suspends until every current collector has taken the value,
     * and values emitted while nothing collects are lost, so a collector has to be active before
     * an order is placed to see its result.
     */
    private val _payResult = MutableSharedFlow<PayResultEnum>()
    val payResult: SharedFlow<PayResultEnum> = _payResult

    /**
     * Default offered before any order config arrives: both Scan and Cash.
     */
    private val initPayMethods: List<PayMethodModelEnum> = mutableListOf(
        PayMethodModelEnum.Scan,
        PayMethodModelEnum.Cash
    )

    private val _methods = MutableStateFlow<List<PayMethodModelEnum>>(initPayMethods)
    val methods: StateFlow<List<PayMethodModelEnum>> = _methods

    /**
     * Rebuilds the offered methods from the config, always in Scan-then-Cash order. The == true
     * checks treat a null gift-card flag as disabled. With both flags off the list becomes empty,
     * replacing the default. Example: isGiftCard=true, giftCardActivityByBarCode=null,
     * giftCardActivityByCash=true gives [Cash].
     */
    fun handleOrderConfig(resp: OrderConfigResp, isGiftCard: Boolean) {
        val temp = mutableListOf<PayMethodModelEnum>()

        if (isGiftCard) {
            if (resp.orderConfigDTO.giftCardActivityByBarCode == true) {
                temp.add(PayMethodModelEnum.Scan)
            }
            if (resp.orderConfigDTO.giftCardActivityByCash == true) {
                temp.add(PayMethodModelEnum.Cash)
            }
        } else {
            if (resp.orderConfigDTO.balanceByBarCode) {
                temp.add(PayMethodModelEnum.Scan)
            }
            if (resp.orderConfigDTO.balanceByCash) {
                temp.add(PayMethodModelEnum.Cash)
            }
        }
        _methods.value = temp
    }

    /**
     * Entry point for a balance recharge. Any exception thrown while building or posting the
     * request or reading its response becomes a single Error result, with empty text when the
     * exception has no message, instead of reaching the caller.
     */
    suspend fun handleMakeOrder(payMethod: PayMethodModelEnum, selectActivity: MemberRechargeActivityResp, dynamicId: String? = null) {
        try {
            val orderResp = handleMakeOrderRemote(payMethod, selectActivity, dynamicId)
            handleMakeOrderResp(orderResp)
        }catch (e: Throwable) {
            _payResult.emit(PayResultEnum.Error(e.message ?: ""))
        }
    }

    /**
     * Gift-card purchase counterpart of handleMakeOrder, with the same error handling.
     */
    suspend fun handleMakeOrderByGiftCard(payMethod: PayMethodModelEnum, selectActivity: GiftCardDetailModel, dynamicId: String? = null) {
        try {
            val orderResp = handleMakeOrderRemoteByGiftCard(payMethod, selectActivity, dynamicId)
            handleOrderGiftCardResp(orderResp)
        }catch (e: Throwable) {
            _payResult.emit(PayResultEnum.Error(e.message ?: ""))
        }
    }

    /**
     * Maps the creation response's status: PENDING hands off to polling by setting the gift order
     * id, CANCELED reports an error and shows a toast, PAID or COMPLETED refresh the balance first
     * and then report Success, and any other status emits nothing here.
     */
    private suspend fun handleOrderGiftCardResp(resp: MakeGiftCardOrderResp) {
        val orderStatus = MakeOrderUtil.getOrderStatusEnum(resp.status)
        logcat { "orderStatus:$orderStatus" }
        when(orderStatus) {
            OrderStatusEnum.PENDING -> {
                _curGiftOrderId.value = resp.orderId
                _payResult.emit(PayResultEnum.Waiting)
            }
            OrderStatusEnum.CANCELED -> {
                _payResult.emit(PayResultEnum.Error(resp.errorMsg ?: ""))
                showToast("待支付订单已取消", true)
            }
            OrderStatusEnum.PAID, OrderStatusEnum.COMPLETED -> {
                updateMemberBalance()
                _payResult.emit(PayResultEnum.Success)
            }
            else -> {

            }
        }
        // Checked after the status branch, so a non-empty errorMsg adds another event; a CANCELED
        // response carrying a message emits Error(message) twice, and a PENDING one emits Waiting
        // then Error while polling still starts.
        val errorMsg = resp.errorMsg
        if (!errorMsg.isNullOrEmpty()) {
            _payResult.emit(PayResultEnum.Error(errorMsg))
        }
    }

    /**
     * Same status mapping as handleOrderGiftCardResp, but a PENDING response sets _curOrderId and
     * so starts the balance-order poll.
     */
    private suspend fun handleMakeOrderResp(resp: MakeOrderResp) {
        val orderStatus = MakeOrderUtil.getOrderStatusEnum(resp.status)
        logcat { "orderStatus:$orderStatus" }
        when(orderStatus) {
            OrderStatusEnum.PENDING -> {
                _curOrderId.value = resp.orderId
                _payResult.emit(PayResultEnum.Waiting)
            }
            OrderStatusEnum.CANCELED -> {
                _payResult.emit(PayResultEnum.Error(resp.errorMsg ?: ""))
                showToast("待支付订单已取消", true)
            }
            OrderStatusEnum.PAID, OrderStatusEnum.COMPLETED -> {
                updateMemberBalance()
                _payResult.emit(PayResultEnum.Success)
            }
            else -> {

            }
        }
        // Same trailing errorMsg check as the gift-card path, with the same extra emission.
        val errorMsg = resp.errorMsg
        if (!errorMsg.isNullOrEmpty()) {
            _payResult.emit(PayResultEnum.Error(errorMsg))
        }
    }

    /**
     * Cancels the shared job before launching, so the previous loop is cancelled before a new one
     * begins. Each pass queries only if an id is still set, logs and swallows any failure so a
     * network error does not end the loop, then waits one second; the loop ends through
     * cancellation.
     */
    private fun startPollingGiftCardOrderStatus() {
        pollingOrderStatusJob?.cancel()
        pollingOrderStatusJob = ioScope.launch {
            while (isActive) {
                try {
                    curGiftOrderId.value?.let { queryGiftCardOrderStatus(it) }
                }catch (e: Throwable) {
                    logcat { e.toString() }
                }
                delay(1000)
            }
        }
    }

    /**
     * Cancels whatever job is in the shared slot, which may be the balance-order poll.
     */
    private fun stopPollingGiftCardOrderStatus() {
        pollingOrderStatusJob?.cancel()
    }

    /**
     * Balance-order twin of startPollingGiftCardOrderStatus, reading curOrderId on each pass.
     */
    private fun startPollingOrderStatus() {
        pollingOrderStatusJob?.cancel()
        pollingOrderStatusJob = ioScope.launch {
            while (isActive) {
                try {
                    curOrderId.value?.let { queryOrderStatus(it) }
                }catch (e: Throwable) {
                    logcat { e.toString() }
                }
                delay(1000)
            }
        }
    }

    private fun stopPollingOrderStatus() {
        pollingOrderStatusJob?.cancel()
    }

    /**
     * Handles one poll result. PENDING re-emits Waiting on every pass, so collectors see it about
     * once a second. Terminal states clear the id and cancel polling; on success, Success is
     * emitted before the balance refresh, the reverse of the creation path. Unrecognised statuses
     * emit an error but leave polling running.
     */
    private suspend fun queryGiftCardOrderStatus(tempOrderId: String) {
        val data = queryGiftCardOrderStatusRemote(tempOrderId)
        val orderStatus = MakeOrderUtil.getOrderStatusEnum(data.orderStatus)
        logcat { "orderStatus:$orderStatus" }
        when(orderStatus) {
            OrderStatusEnum.PENDING -> {
                _payResult.emit(PayResultEnum.Waiting)
            }

            OrderStatusEnum.CANCELED -> {
                _payResult.emit(PayResultEnum.Error("支付失败"))
                showToast("待支付订单已取消", true)
                stopGiftCardOrderQuery()
            }

            OrderStatusEnum.PAID, OrderStatusEnum.COMPLETED -> {
                _payResult.emit(PayResultEnum.Success)
                updateMemberBalance()
                stopGiftCardOrderQuery()
            }
            else -> {
                _payResult.emit(PayResultEnum.Error("订单状态异常"))
            }
        }
    }

    /**
     * Clearing the id also triggers stopPollingGiftCardOrderStatus through isGiftCardPaying; the
     * explicit cancel here targets the running loop itself, which stops at its next suspension
     * point.
     */
    private fun stopGiftCardOrderQuery() {
        _curGiftOrderId.value = null
        pollingOrderStatusJob?.cancel()
    }

    /**
     * Same handling as queryGiftCardOrderStatus for balance orders, ending through stopOrderQuery.
     */
    private suspend fun queryOrderStatus(tempOrderId: String) {
        val data = queryOrderStatusRemote(tempOrderId)
        val orderStatus = MakeOrderUtil.getOrderStatusEnum(data.orderStatus)
        logcat { "orderStatus:$orderStatus" }
        when(orderStatus) {
            OrderStatusEnum.PENDING -> {
                _payResult.emit(PayResultEnum.Waiting)
            }

            OrderStatusEnum.CANCELED -> {
                _payResult.emit(PayResultEnum.Error("支付失败"))
                showToast("待支付订单已取消", true)
                stopOrderQuery()
            }

            OrderStatusEnum.PAID, OrderStatusEnum.COMPLETED -> {
                _payResult.emit(PayResultEnum.Success)
                updateMemberBalance()
                stopOrderQuery()
            }
            else -> {
                _payResult.emit(PayResultEnum.Error("订单状态异常"))
            }
        }
    }

    /**
     * Balance-order twin of stopGiftCardOrderQuery.
     */
    private fun stopOrderQuery() {
        _curOrderId.value = null
        pollingOrderStatusJob?.cancel()
    }

    /**
     * Refreshes the member's balance through MemberRepository. If no member is loaded the !!
     * throws, and that failure, like any from the query, is only logged, so a paid order still
     * reports Success.
     */
    internal suspend fun updateMemberBalance() {
        try {
            memberRepo.queryMemberBalance(appViewModel.memberInfo.value!!.memberId)
        } catch (e: Throwable) {
            logcat { e.toString() }
        }
    }

    /**
     * Builds the gift-card order body. org.json's put removes a key whose value is null, so a
     * missing member, operator, shop name or dynamicId is omitted rather than sent. Each call
     * sends a fresh requestId.
     */
    private suspend fun handleMakeOrderRemoteByGiftCard(payMethod: PayMethodModelEnum, selectActivity: GiftCardDetailModel, dynamicId: String?): MakeGiftCardOrderResp {
        val postData = JSONObject()
        val memberInfo = appViewModel.memberInfo.value
        postData.put("requestId", UUIDUtil.getUUID())
        postData.put("platform", PlatFormEnum.Pos.code)
        val operator = KeyValueUtil.userInfo?.shUserResponse?.nickname
        postData.put("operator", operator)
        postData.put("memberId", memberInfo?.memberId)
        postData.put("memberName", memberInfo?.nickName)
        postData.put("memberPhone", memberInfo?.phone)
        postData.put("payType", MakeOrderUtil.getPayType(payMethod))
        // A null payMethodCode is sent as -1 here, whereas the balance body omits the key.
        postData.put("payMethod", payMethod.payMethodCode ?: -1)
        postData.put("userPaidAmount", selectActivity.amount)
        postData.put("shopId", KeyValueUtil.shopId)
        postData.put("shopName", KeyValueUtil.shopInfo?.name)
        postData.put("shopSource", 1)
        postData.put("activityId", selectActivity.activityId)
        postData.put("brandId", KeyValueUtil.brandId)
        postData.put("templateId", selectActivity.templateId)
        postData.put("dynamicId", dynamicId)

        // Whatever getOrThrow throws reaches the catch in handleMakeOrderByGiftCard.
        return (api.addOrderGiftCard(postData.toRequestBody()) as BaseResponse<MakeGiftCardOrderResp>).getOrThrow()
    }

    /**
     * Balance-order body with the same null-dropping behaviour; unlike the gift-card body it sends
     * selectActivity.id as activityId and has no templateId.
     */
    private suspend fun handleMakeOrderRemote(payMethod: PayMethodModelEnum, selectActivity: MemberRechargeActivityResp, dynamicId: String?): MakeOrderResp {
        val postData = JSONObject()
        val operator = KeyValueUtil.userInfo?.shUserResponse?.nickname
        postData.put("operator", operator)
        postData.put("dynamicId", dynamicId)
        postData.put("brandId", KeyValueUtil.brandId)
        postData.put("shopId", KeyValueUtil.shopId)
        postData.put("shopName", KeyValueUtil.shopInfo?.name)
        postData.put("shopSource", 1)
        postData.put("requestId", UUIDUtil.getUUID())
        postData.put("platform", PlatFormEnum.Pos.code)
        val memberInfo = appViewModel.memberInfo.value
        postData.put("memberId", memberInfo?.memberId)
        postData.put("memberName", memberInfo?.nickName)
        postData.put("memberPhone", memberInfo?.phone)
        postData.put("payType", MakeOrderUtil.getPayType(payMethod))
        postData.put("payMethod", payMethod.payMethodCode)
        postData.put("userPaidAmount", selectActivity.amount)
        postData.put("activityId", selectActivity.id)

        return (api.addOrderBalance(postData.toRequestBody()) as BaseResponse<MakeOrderResp>).getOrThrow()
    }

    // 储值活动方案
    suspend fun getRechargeSchemes(): List<MemberRechargeSchemeDto> {
        // Starts from the shop and brand object supplied by KeyValueUtil and adds the member id,
        // which is omitted when no member is loaded.
        val postData = KeyValueUtil.getShopBrandObject()
        val memberInfo = appViewModel.memberInfo.value
        postData.put("memberId", memberInfo?.memberId)
        return (api.queryRechargeSchemes(postData.toRequestBody()) as BaseResponse<List<MemberRechargeSchemeDto>>).getOrThrow()
    }

    // 储值活动
    suspend fun getRechargeActivities(activityId: Long): MemberRechargeActivityListResp {
        // Same base body as getRechargeSchemes plus the chosen activityId.
        val postData = KeyValueUtil.getShopBrandObject()
        val memberInfo = appViewModel.memberInfo.value
        postData.put("memberId", memberInfo?.memberId)
        postData.put("activityId", activityId)
        return (api.queryRechargeActivities(postData.toRequestBody()) as BaseResponse<MemberRechargeActivityListResp>).getOrThrow()
    }

    // 查询订单状态
    private suspend fun queryOrderStatusRemote(orderId: String): QueryOrderStatusDto {
        // Errors from this call are thrown to the polling loop, which logs them and tries again
        // after a second.
        val postData = JSONObject().apply {
            put("shopId", KeyValueUtil.shopId)
            put("brandId", KeyValueUtil.brandId)
            put("orderId", orderId)
            put("platform", 12) // 子平台
        }
        return (checkoutApi.queryOrderStatus(postData.toRequestBody()) as BaseResponse<QueryOrderStatusDto>)
            .getOrThrow()
    }

    // 查询礼品卡订单状态
    private suspend fun queryGiftCardOrderStatusRemote(orderId: String): QueryOrderStatusDto {
        // Same body as queryOrderStatusRemote, sent to the gift-card status endpoint.
        val postData = JSONObject().apply {
            put("shopId", KeyValueUtil.shopId)
            put("brandId", KeyValueUtil.brandId)
            put("orderId", orderId)
            put("platform", 12) // 子平台
        }
        return (checkoutApi.queryGiftCardOrderStatus(postData.toRequestBody()) as BaseResponse<QueryOrderStatusDto>)
            .getOrThrow()
    }

    suspend fun queryGiftCardPurchaseList(): List<GiftCardPurchaseModel> {
        val postData = JSONObject().apply {
            put("shopId", KeyValueUtil.shopId)
            put("brandId", KeyValueUtil.brandId)
            put("memberId", appViewModel.memberInfo.value?.memberId)
        }
        val result = (api.queryGiftCardPurchaseList(postData.toRequestBody()) as BaseResponse<List<GiftCardPurchaseResp>>)
            .getOrThrow()
        // Each purchase record is converted to the UI model with a fresh mapper instance; an empty
        // server list yields an empty result.
        return result.map { GiftCardPurchaseMapper().map(it) }
    }

    /**
     * Resetting both ids makes isPaying and isGiftCardPaying fall to false if they were true,
     * which cancels any running poll through those flows; no payResult event is emitted.
     */
    fun clear() {
        _curOrderId.value = null
        _curGiftOrderId.value = null
    }
}
