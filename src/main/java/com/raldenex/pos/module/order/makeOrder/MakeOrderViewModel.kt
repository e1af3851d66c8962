/*
 * Drives the checkout screen: it records the payments the cashier picks, waits for the previewed
 * order to settle, moves between payment pages through route, and triggers order creation once
 * nothing is left unpaid. Most state lives in the injected repositories: preOrderRepo holds the
 * preview, unpaid amount and last pay type, paymentsRepo holds the payment list, and makeOrderRepo
 * holds the paying flag and results. Collectors for pay results and preview updates start at
 * construction, and initData is expected to be called afterwards by the screen. onCleared resets
 * the repository state this class wrote.
 */
package com.raldenex.pos.module.order.makeOrder

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.addItems
import com.raldenex.baselib.utils.catchAll
import com.raldenex.baselib.utils.flowOnIO
import com.raldenex.baselib.utils.isZero
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.enums.PayChannelEnum
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.repos.CartRepository
import com.raldenex.pos.data.repos.DiscountsRepository
import com.raldenex.pos.data.repos.OrderConfigRepository
import com.raldenex.pos.data.repos.PreOrderRepository
import com.raldenex.pos.data.repos.checkout.MakeOrderRepository
import com.raldenex.pos.data.repos.checkout.PayBalanceRepository
import com.raldenex.pos.data.repos.checkout.PayCustomRepository
import com.raldenex.pos.data.repos.checkout.PaymentsRepository
import com.raldenex.pos.data.response.CustomPayChannelDto
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.module.order.OrderRepository
import com.raldenex.pos.module.order.makeOrder.data.MakeOrderUtil
import com.raldenex.pos.module.order.makeOrder.data.PaymentModel
import com.raldenex.pos.module.order.makeOrder.dialogs.GetLimitPayMethodDescUseCase
import com.raldenex.pos.module.order.makeOrder.orderType.MealType
import com.raldenex.pos.module.order.makeOrder.route.MakeOrderRoute
import com.raldenex.pos.module.order.model.MealTypeEnum
import com.raldenex.pos.module.order.model.OrderType
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import logcat.logcat

/**
 * Checkout view model that combines order preview, cart, discount and payment repositories, so its
 * flows and guards depend on shared repository state rather than fields of its own.
 */
@HiltViewModel
class MakeOrderViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    val route: MakeOrderRoute,
    internal val makeOrderRepo: MakeOrderRepository,
    val orderConfigRepo: OrderConfigRepository,
    internal val cartRepo: CartRepository,
    private val orderRepo: OrderRepository,
    private val preOrderRepo: PreOrderRepository,
    internal val paymentsRepo: PaymentsRepository,
    internal val payCustomRepo: PayCustomRepository,
    internal val payBalanceRepo: PayBalanceRepository,
    internal val discountsRepo: DiscountsRepository,
    private val getLimitPayMethodDesc: GetLimitPayMethodDescUseCase,
) : BaseViewModel() {

    /**
     * Starts two independent request coroutines and the quick-entry check; nothing orders them
     * relative to each other.
     */
    fun initData() {
        viewModelScope.launch(exceptionHandler, block = MakeOrderViewModelInitDataInlinedLaunchRequestClosure(this, this))
        viewModelScope.launch(exceptionHandler, block = MakeOrderViewModelInitDataInlinedLaunchRequestClosure2(this, this))
        handleQuickEntry()
    }

    /**
     * When the order arguments carry a payment method under "ARGUMENT_QUICK_ENTRY", applies it as
     * if picked by hand; with no arguments or no such entry it does nothing.
     */
    private fun handleQuickEntry() = viewModelScope.launch(exceptionHandler) {
        val args = orderRepo.makeOrderArgument ?: return@launch
        val quickEntry = (args.getSerializable("ARGUMENT_QUICK_ENTRY") ?: return@launch) as PayMethodModelEnum
        logcat { "quickEntry:$quickEntry" }
        // Reads the meal type only after a 100 ms pause instead of at launch.
        delay(100)
        // Same rule as confirm: unless the meal type is by notification, a non-empty number is
        // required, so the cashier is sent to the take-meal page first and the quick-entry method
        // travels with that call.
        if (selectedMealType.value.code != MealTypeEnum.MEAL_BY_NOTIFICATION.code && selectedMealType.value.number.isEmpty()) {
            route.toTakeMeal(MakeOrderViewModelHandleQuickEntryClosure1x1x2(this@MakeOrderViewModel, quickEntry))
        } else {
            selectPayMethod(quickEntry)
        }
    }

    val preOrder: StateFlow<PreviewOrderResp?> = preOrderRepo.preOrder
    val orderType: StateFlow<OrderType?> = preOrderRepo.orderType
    /**
     * The repository's own MutableStateFlow, so setMealType changes state shared with everything
     * else reading orderConfigRepo.
     */
    val selectedMealType: MutableStateFlow<MealType> = orderConfigRepo.selectedMealType
    //已选的支付方式
    val shownPayments: Flow<List<PaymentModel>> = MakeOrderViewModelSpecialInlinedMapClosure(paymentsRepo.payments)

    /**
     * Created with no replay, so a value emitted while nobody is collecting is not delivered
     * later.
     */
    internal val _toAddMemberThenPayBalance = MutableSharedFlow<Boolean>()
    val toAddMemberThenPayBalance: SharedFlow<Boolean> = _toAddMemberThenPayBalance

    internal val _toAddMemberThenPayGiftCard = MutableSharedFlow<Boolean>()
    val toAddMemberThenPayGiftCard: SharedFlow<Boolean> = _toAddMemberThenPayGiftCard

    /**
     * Switches confirm, clickBack and handleScanCode between first payment and retry.
     */
    val isPaying: StateFlow<Boolean> = makeOrderRepo.isPaying

    /**
     * 处于支付中的支付方式。
     * 例如用户初次支付的支付方式是微信，接下会一直使用该方式支付
     */
    val lastSelectedPayType: StateFlow<PayMethodModelEnum?> = preOrderRepo.lastSelectedPayType

    /**
     * Order lines whose activity rejects the chosen pay channel; written by selectPayMethod and
     * read by the limit dialog and confirmNoActivity.
     */
    var unAvailableActivityGoodsList: List<PreviewOrderResp.OrderDetail> = emptyList()
    /**
     * Kept even when the method is blocked, so confirmNoActivity can still record it as the last
     * pay type.
     */
    var tempSelectedPayType: PayMethodModelEnum? = null

    /**
     * Recomputed whenever the paying flag, payment list or unpaid amount changes.
     */
    val confirmText: Flow<String> = combine(
        makeOrderRepo.isPaying,
        paymentsRepo.payments,
        preOrderRepo.unPaidAmount,
        MakeOrderViewModelConfirmTextClosure()
    )

    /**
     * True when at least one cart item has an activity whose precondition is "MEMBER_PAY"; e.g.
     * three items where only the second has such an activity gives true. Started eagerly, so it
     * reads false until the first computation finishes.
     */
    private val isContainBalanceOnlyFood: StateFlow<Boolean> = combine(
        cartRepo.cartItems,
        preOrderRepo.preOrder
    ) { cartItems, preOrder ->
        var containsMergedOnlyWith = false

        // 遍历购物车中的每个商品
        for (goods in cartItems) {
            // 查找与当前商品相关的活动
            val activityDto = makeOrderRepo.findItemActivity(preOrder, goods)

            // 活动的前置条件为 MEMBER_PAY
            if (activityDto?.preconditionType == "MEMBER_PAY") {
                containsMergedOnlyWith = true
            }
        }
        containsMergedOnlyWith
    }.catchAll().flowOnIO().onEach {
        logcat { "isContainBalanceOnlyFood:$it" }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Collects pay results for the whole life of the view model, without the shared exception
     * handler.
     */
    private fun handlePayResult() {
        viewModelScope.launch {
            makeOrderRepo.payResult.collect(MakeOrderViewModelHandlePayResultInvokeSuspendInlinedCollectClosure1x1(this@MakeOrderViewModel))
        }
    }

    private fun handlePreOrder() {
        viewModelScope.launch(exceptionHandler) {
            preOrderRepo.preOrder.collect(MakeOrderViewModelHandlePreOrderInvokeSuspendInlinedCollectClosure1x1(this@MakeOrderViewModel))
        }
    }

    /**
     * Holds the pending waitPreOrder job so a second request is ignored while one is active.
     */
    private var toCheckoutJob: Job? = null

    /**
     * The collectors start at construction, before initData runs.
     */
    init {
        handlePayResult()
        handlePreOrder()
    }

    /**
     * False when there is no preview yet or userPaidAmount is null; true only when the preview
     * says the customer pays zero.
     */
    internal fun isOrderZeroPrice(): Boolean {
        val preOrder = preOrderRepo.preOrder.value ?: return false
        return preOrder.userPaidAmount?.isZero() == true
    }

    /**
     * Shows the success page, then leaves the screen one second later, 1.5 s after the call in
     * total.
     */
    internal suspend fun handlePaySuccess() {
        delay(500)
        route.toPaySuccess()
        delay(1000)
        route.toBack()
    }

    /**
     * MiniProgram payments get no error page here, matching rePay, which also skips the waiting
     * page for them.
     */
    internal suspend fun handlePayError(errorMsg: String) {
        if (makeOrderRepo.latestPayMethod() != PayMethodModelEnum.MiniProgram) {
            route.toPayError(errorMsg)
        }
    }

    /**
     * First applies the mixed-payment limit, then looks for activity lines that reject the channel
     * of this method. With none, the method becomes the last pay type and the detail step runs
     * once the preview settles; otherwise the limit page opens and the cashier decides through
     * confirmNoActivity or cancelNoActivity.
     */
    fun selectPayMethod(
        payType: PayMethodModelEnum,
        isFromPayMethods: Boolean = false
    ) = viewModelScope.launch(exceptionHandler) {
        if (!isMixPaymentsEnabled(payType)) return@launch

        // Only lines that carry an activity are checked; a missing channel or preview gives an
        // empty list, so the method is allowed.
        fun getUnAvailableActivityGoodsList(payChannel: PayChannelEnum?): List<PreviewOrderResp.OrderDetail> {
            if (payChannel == null) return emptyList()
            val details: List<PreviewOrderResp.OrderDetail> = preOrder.value?.detail ?: return emptyList()
            return details.filter { it.activityType != null }.filter {
                it.unablePayChannels.contains(payChannel.code)
            }
        }

        // Scan is checked against the Wechat channel.
        val payChannelEnum: PayChannelEnum? = when (payType) {
            PayMethodModelEnum.Scan -> PayChannelEnum.Wechat
            PayMethodModelEnum.Balance -> PayChannelEnum.Balance
            PayMethodModelEnum.GiftCard -> PayChannelEnum.GiftCard
            PayMethodModelEnum.Custom -> PayChannelEnum.Custom
            PayMethodModelEnum.Cash -> PayChannelEnum.Cash
            PayMethodModelEnum.MiniProgram -> PayChannelEnum.MiniProgram
        }
        unAvailableActivityGoodsList = getUnAvailableActivityGoodsList(payChannelEnum)
        tempSelectedPayType = payType
        if (unAvailableActivityGoodsList.isEmpty()) {
            preOrderRepo.setLastPayType(payType)
            waitPreOrder(task = MakeOrderViewModelSelectPayMethodClosure1x1(this@MakeOrderViewModel, payType, isFromPayMethods))
        } else {
            route.toLimitPayMethodPage()
        }
    }

    internal fun toDetailPayPage(
        payType: PayMethodModelEnum,
        isFromPayMethods: Boolean = false
    ) {
        viewModelScope.launch(exceptionHandler, block = MakeOrderViewModelToDetailPayPageClosure(payType, this, isFromPayMethods))
    }

    /**
     * Meal rule first; then a retry when a payment is already in progress, else a fresh pay flow.
     */
    fun confirm() {
        viewModelScope.launch(exceptionHandler) {
            if (selectedMealType.value.code == MealTypeEnum.MEAL_BY_NOTIFICATION.code || selectedMealType.value.number.isNotEmpty()) {
                if (makeOrderRepo.isPaying.value) handleClickRepay()
                else handleClickPay()
            } else route.toTakeMeal()
        }
    }

    /**
     * While paying, back cancels the payment instead of leaving the screen.
     */
    fun clickBack() {
        if (makeOrderRepo.isPaying.value) handleCancelPay()
        else toBack()
    }

    /**
     * Zero-price orders go to the free check page; when the recorded payments already cover the
     * unpaid amount the order is created directly, otherwise the method list opens.
     */
    private fun handleClickPay() = viewModelScope.launch {
        if (isOrderZeroPrice()) {
            route.toFreeCheck()
            return@launch
        }

        if (unPaidAmount.isZero()) {
            makeOrder()
        } else {
            logcat { "route:handleClickPay:toPayMethods()" }
            route.toPayMethods()
        }
    }

    /**
     * Requests a new request id before retrying; with no previous method it stops. Scan and
     * MiniProgram go through selectPayMethod again, including the mixed-payment check and waiting
     * for the preview, while other methods reuse the last payment.
     */
    fun handleClickRepay() {
        makeOrderRepo.newRequestId()
        val latestPayMethod = makeOrderRepo.latestPayMethod() ?: return
        logcat { "latestPayMethod:$latestPayMethod" }

        if (latestPayMethod == PayMethodModelEnum.Scan || latestPayMethod == PayMethodModelEnum.MiniProgram) selectPayMethod(latestPayMethod)
        else rePay()
    }

    fun makeOrder() = viewModelScope.launch(exceptionHandler, block = MakeOrderViewModelMakeOrderInlinedLaunchRequestClosure(this, this))

    /**
     * Runs on the IO dispatcher; when no last payment exists the coroutine ends without routing,
     * and any failure shows the error page with its message, or an empty one.
     */
    private fun rePay(newDynamicId: String? = null) = viewModelScope.launch(Dispatchers.IO) {
        runCatching {
            val latestPayment = paymentsRepo.getLastPayment() ?: return@launch

            if (latestPayment.payMethodEnum != PayMethodModelEnum.MiniProgram) {
                route.toPayWaiting()
            }
            makeOrderRepo.rePay(newDynamicId)
        }.onFailure {
            route.toPayError(it.message ?: "")
        }
    }

    private fun handleCancelPay() = viewModelScope.launch(exceptionHandler, block = MakeOrderViewModelHandleCancelPayInlinedLaunchRequestClosure(this, this))

    /**
     * The scanned code becomes the dynamic id: during a payment it retries with that code,
     * otherwise it records a Scan payment for the whole unpaid amount.
     */
    fun handleScanCode(msg: String) = viewModelScope.launch {
        if (makeOrderRepo.isPaying.value) {
            rePay(newDynamicId = msg)
            return@launch
        }
        val unPaidAmount = preOrderRepo.unPaidAmount.value
        handlePay(PayMethodModelEnum.Scan, unPaidAmount, dynamicId = msg)
    }

    /**
     * @param task 待preOrder完成后，执行该任务
     */
    fun waitPreOrder(task: () -> Unit) {
        // A call made while an earlier one is still active is dropped, not queued.
        if (toCheckoutJob?.isActive == true) return

        toCheckoutJob = viewModelScope.launch(exceptionHandler) {
            // Suspends for 1 ms before reading isPreOrdering.
            delay(1)
            if (preOrderRepo.isPreOrdering.value) {
                loadState.postValue(State(StateType.LOADING))
                // Shows loading and waits for the first moment the preview is no longer being
                // computed, then hands the task over exactly once.
                preOrderRepo.isPreOrdering.filter { !it }.take(1)
                    .collect(MakeOrderViewModelWaitPreOrderInvokeSuspendInlinedCollectClosure1x1(this@MakeOrderViewModel, task))
            } else {
                task.invoke()
            }
        }
    }

    fun handlePayBalanceNext() = viewModelScope.launch(exceptionHandler, block = MakeOrderViewModelHandlePayBalanceNextInlinedLaunchRequestClosure(this, this))

    suspend fun handlePayGiftCardNext() {
        logcat { "handlePayGiftCardNext" }
        // Nothing to pay means no gift card page.
        if (unPaidAmount.isZero()) return
        route.toPayGiftCard()
    }

    /**
     * 使用支付方式之前，需要先判断客户端 是否开通了免密规则
     */
    internal suspend fun checkPasswordConfig(): Job = viewModelScope.launch(exceptionHandler, block = MakeOrderViewModelCheckPasswordConfigInlinedLaunchRequestClosure(this, this))

    /**
     * Reads the current repository value on every access, never a cached copy.
     */
    val unPaidAmount: BigDecimal get() = preOrderRepo.unPaidAmount.value

    /**
     * 选择一种支付方式。
     * @param receivedAmount 当前支付方式，实际收取到的费用
     * @return 是否已支付完成
     * */
    suspend fun handlePay(
        methodEnum: PayMethodModelEnum,
        receivedAmount: BigDecimal,
        dynamicId: String? = null,
        giftCardNumbers: List<String>? = null,
        customChannel: CustomPayChannelDto? = null
    ): Boolean {
        // Snapshot taken before the payment is added, so the comparison below uses the amount owed
        // before this payment.
        val unPaidAmount = preOrderRepo.unPaidAmount.value
        // True when this payment is smaller than what is owed: owed 50, received 30 gives
        // compareTo 1, so the order is not created; received 50 or 60 gives 0 or -1, so the order
        // is created.
        val isPayALl = unPaidAmount.compareTo(receivedAmount) == 1

        //自定义支付
        val payName = if (methodEnum == PayMethodModelEnum.Custom) {
            // A custom payment without a channel is recorded with an empty name.
            customChannel?.payName ?: ""
        } else {
            methodEnum.title
        }

        PaymentModel(
            methodEnum,
            payName,
            if (methodEnum == PayMethodModelEnum.Scan) unPaidAmount else receivedAmount,
            MakeOrderUtil.getPayType(methodEnum, customChannel),
            methodEnum.payMethodCode,
            dynamicId,
            giftCardNumbers
        ).let {
            paymentsRepo.addPayment(it)
        }

        // Returns false while money is still owed; otherwise creates the order and reports
        // completion.
        if (isPayALl) return false
        makeOrder()
        return true
    }

    /**
     * Adds the zero cash payment and creates the order without checking the unpaid amount.
     */
    fun handleZeroCashPay() {
        paymentsRepo.addZeroCashPayment()
        makeOrder()
    }

    fun setMealType(type: MealType) {
        selectedMealType.value = type
    }

    fun toBack() {
        viewModelScope.launch {
            route.toBack()
        }
    }

    fun undoPayment(item: PaymentModel) {
        paymentsRepo.removePayment(item)
    }

    fun cancelDiscount(discount: PreviewOrderResp.DiscountResp) {
        discountsRepo.cancelDiscount(discount)
    }

    /**
     * Accepts dropping the blocking activities: records the pending method, closes the method list
     * and queues those lines for activity cancellation; the selectPayMethod task is not run here.
     */
    fun confirmNoActivity() {
        viewModelScope.launch {
            tempSelectedPayType?.let { preOrderRepo.setLastPayType(it) }
            route.closePayMethods()
            preOrderRepo.goodsToCancelActivity.addItems(unAvailableActivityGoodsList)
        }
    }

    /**
     * Discards the blocking lines, while tempSelectedPayType keeps the rejected method.
     */
    fun cancelNoActivity() {
        viewModelScope.launch {
            route.closePayMethods()
            unAvailableActivityGoodsList = emptyList()
        }
    }


    /**
     * 判断是否可以增加“支付方式”
     */
    private fun isMixPaymentsEnabled(toAddPayment: PayMethodModelEnum): Boolean {
        // intersect yields a set, so a repeated method counts once: existing Scan plus Scan gives
        // size 1 and is allowed, while Scan and Balance plus GiftCard gives size 3 and is refused
        // with a toast. Cash, Custom and MiniProgram never count.
        val payments = paymentsRepo.payments.value.map { it.payMethodEnum } + toAddPayment
        val canNotAddPayments = listOf(
            PayMethodModelEnum.Scan,
            PayMethodModelEnum.Balance,
            PayMethodModelEnum.GiftCard
        )
        return (payments.intersect(canNotAddPayments).size <= 2).also {
            if (it.not()) showToast("\u793c\u54c1\u5361\u3001\u4f59\u989d\u3001\u652f\u4ed8\u5b9d\u3001\u5fae\u4fe1 \u6700\u591a\u652f\u6301\u9009\u62e92\u79cd")

        }
    }

    /**
     * Builds the limit dialog text from the pending method and the blocking lines.
     */
    fun getLimitPayMethodDialogDesc(): String {
        return getLimitPayMethodDesc(tempSelectedPayType, unAvailableActivityGoodsList)
    }

    /**
     * Resets the state this screen put into the injected repositories, namely payments, custom pay
     * data, queued goods and the last pay type, so it does not carry over to the next reader.
     */
    override fun onCleared() {
        super.onCleared()
        makeOrderRepo.clear()
        paymentsRepo.clear()
        payCustomRepo.clear()
        unAvailableActivityGoodsList = emptyList()

        // Assigns a fresh empty list rather than emptying the existing one.
        preOrderRepo.goodsToCancelActivity.value = mutableListOf()

        preOrderRepo.clearLastPayType()
        tempSelectedPayType = null
    }

    /**
     * Delegates to the cart repository, which decides which gift items are removed.
     */
    fun removeFulFillGiftCart() {
        cartRepo.removeFulFillGiftCart()
    }
}
