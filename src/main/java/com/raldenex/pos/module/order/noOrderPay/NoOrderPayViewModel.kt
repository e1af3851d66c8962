/*
 * Drives a pay screen for payments with no existing order: it stores the entered amount, waits for
 * the pre-order kept in NoOrderPayPreOrderRepo, and then tells the UI through event flows which
 * dialog to open. checkBeforeSubmit is the submit entry point and hands off to
 * checkPreOrderResult, which picks either the zero-amount confirmation or the pay method chooser.
 * Repay goes through makeOrderRepo, and the pay method list comes from the custom channels that
 * getAllCustomChannels loads. clear resets both repositories together.
 */
package com.raldenex.pos.module.order.noOrderPay

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.isZero
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.repos.checkout.PayBalanceRepository
import com.raldenex.pos.data.repos.checkout.PayCustomRepository
import com.raldenex.pos.module.order.PreOrderResultType
import com.raldenex.pos.module.order.makeOrder.data.MakeOrderUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

@HiltViewModel
class NoOrderPayViewModel @Inject constructor(
    val makeOrderRepo: MakeOrderRepo,
    internal val payBalanceRepo: PayBalanceRepository,
    val noOrderPayPreOrderRepo: NoOrderPayPreOrderRepo,
    internal val customRepo: PayCustomRepository
) : BaseViewModel() {
    /**
     * Holds the latest job launched by checkBeforeSubmit; each call replaces the reference.
     */
    private var toCheckoutJob: Job? = null

    //由自定义支付渠道得到全部支付方式
    val allPayMethod: StateFlow<List<PayMethodModelEnum>> =
        NoOrderPayViewModelSpecialInlinedMapClosure(customRepo.allCustomChannels, this).stateIn(
            CoroutineScope(Dispatchers.IO),
            SharingStarted.Eagerly,
            ArrayList<PayMethodModelEnum>()
        )

    /**
     * These flows have no replay or buffer, so an emit with no active collector is dropped, and
     * the UI must be collecting when the event fires.
     */
    internal val _toPayDialogAfterChecked = MutableSharedFlow<PayMethodModelEnum>()
    val toPayDialogAfterChecked: SharedFlow<PayMethodModelEnum> = _toPayDialogAfterChecked

    private val _toPayError = MutableSharedFlow<String>()
    val toPayError: SharedFlow<String> = _toPayError

    internal val _toChoosePayMethodDialog = MutableSharedFlow<Boolean>()
    val toChoosePayMethodDialog: SharedFlow<Boolean> = _toChoosePayMethodDialog

    private val _toCheckZeroDialog = MutableSharedFlow<Boolean>()
    val toCheckZeroDialog: SharedFlow<Boolean> = _toCheckZeroDialog

    internal val _toAddMemberThenPayBalance = MutableSharedFlow<Boolean>()
    val toAddMemberThenPayBalance: SharedFlow<Boolean> = _toAddMemberThenPayBalance

    internal val _toVerifyPws = MutableSharedFlow<Boolean>()
    val toVerifyPws: SharedFlow<Boolean> = _toVerifyPws

    internal val _toSetPws = MutableSharedFlow<Boolean>()
    val toSetPws: SharedFlow<Boolean> = _toSetPws

    internal val _toBalanceNotEnough = MutableSharedFlow<String>()
    val toBalanceNotEnough: SharedFlow<String> = _toBalanceNotEnough

    internal val _toAddMemberThenPayGiftCard = MutableSharedFlow<Boolean>()
    val toAddMemberThenPayGiftCard: SharedFlow<Boolean> = _toAddMemberThenPayGiftCard


    fun setOrderAmount(amount: BigDecimal) {
        noOrderPayPreOrderRepo.setAmount(amount)
    }

    /**
     * 判断订单应付是否为0
     */
    internal fun isOrderZeroPrice(): Boolean {
        // A missing pre-order or a missing userPaidAmount yields false, so the amount counts as
        // not zero.
        return noOrderPayPreOrderRepo.preOrder.value?.userPaidAmount?.isZero() ?: false
    }

    /**
     * Any exception thrown in the block is routed to the exceptionHandler that BaseViewModel
     * provides.
     */
    fun handleScanCode(msg: String) = viewModelScope.launch(
        exceptionHandler,
        block = NoOrderPayViewModelHandleScanCodeInlinedLaunchRequestClosure(this, this, msg)
    )

    fun onPayMethodClickedAndCheck(type: PayMethodModelEnum) =
        viewModelScope.launch(
            exceptionHandler,
            block = NoOrderPayViewModelOnPayMethodClickedAndCheckInlinedLaunchRequestClosure(this, type, this)
        )

    fun clear() {
        noOrderPayPreOrderRepo.clear()
        makeOrderRepo.clear()
    }

    fun handlePayBalanceNext() = viewModelScope.launch(
        exceptionHandler,
        block = NoOrderPayViewModelHandlePayBalanceNextInlinedLaunchRequestClosure(this, this)
    )

    /**
     * Nothing is launched while the entered amount is zero; instead a toast asks the user to enter
     * an order amount.
     */
    fun checkBeforeSubmit() {
        //订单金额为0
        if (noOrderPayPreOrderRepo.orderAmount.value.isZero()) {
            showToast("请输入订单金额")
            return
        }

        toCheckoutJob = viewModelScope.launch(exceptionHandler) {
            // StateFlow gives every new collector its current value, so drop(1) skips the current
            // true and take(1) waits for the next change. For example, the flow emits true, which
            // is dropped, then false, which triggers one checkPreOrderResult, and the flow then
            // completes.
            if (noOrderPayPreOrderRepo.isPreOrdering.value) {
                noOrderPayPreOrderRepo.isPreOrdering
                    .drop(1)
                    .take(1)
                    .collect {
                        checkPreOrderResult()
                    }
            } else {
                checkPreOrderResult()
            }
        }
    }

    /**
     * If getCustomPayChannels throws, the SUCCESS post is skipped and the exception goes to
     * exceptionHandler.
     */
    fun getAllCustomChannels() = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        customRepo.getCustomPayChannels()
        loadState.postValue(State(StateType.SUCCESS))
    }

    internal suspend fun checkPreOrderResult() {
        // On Success with userPaidAmount 0, only the zero dialog fires. Error types show the
        // repository message as a toast, and any other result type does nothing.
        when (noOrderPayPreOrderRepo.preOrderResult.type) {
            PreOrderResultType.Success -> {
                if (isOrderZeroPrice()) {
                    _toCheckZeroDialog.emit(true)
                } else {
                    _toChoosePayMethodDialog.emit(true)
                }
            }
            PreOrderResultType.PosError, PreOrderResultType.OtherError ->
                showToast(noOrderPayPreOrderRepo.preOrderResult.msg)

            else -> {}
        }
    }

    fun handleClickRepay() = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        // A new request id is generated before deciding how to retry, so both branches run after
        // it.
        makeOrderRepo.newRequestId()
        val paymentModel = makeOrderRepo.payment.value
        val payType = MakeOrderUtil.getPayMethodByPayType(paymentModel?.payChannel)
        // Scan and MiniProgram go back through onPayMethodClickedAndCheck, which launches its own
        // coroutine, so SUCCESS is posted without waiting for that check to finish.
        if (payType !== PayMethodModelEnum.Scan && payType !== PayMethodModelEnum.MiniProgram) {
            makeOrderRepo.rePay()
        } else {
            onPayMethodClickedAndCheck(payType)
        }
        loadState.postValue(State(StateType.SUCCESS))
    }

    /**
     * 首次进入时开启自动选择
     */
    fun firstEnter() {
        // The flag is only set on the repository here; this class never reads it back.
        noOrderPayPreOrderRepo.isAutoChoose = true
    }
}
