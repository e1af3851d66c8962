/*
 * Drives a gift-card payment screen. queryGiftCards loads usable and unusable cards into the tab
 * titles and two card lists. The user's selected cards then determine how much of the unpaid
 * amount is covered. confirm passes that amount and the given card numbers to a
 * MakeOrderViewModel's handlePay, then signals the screen through toBack to go back. The lists
 * stay empty until queryGiftCards has run.
 */
package com.raldenex.pos.module.order.pay.giftcard

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.isZero
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.repos.PreOrderRepository
import com.raldenex.pos.data.repos.checkout.MakeOrderRepository
import com.raldenex.pos.data.response.GiftCardItemResp
import com.raldenex.pos.module.order.makeOrder.MakeOrderViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logcat.logcat

@HiltViewModel
class PayGiftCardViewModel @Inject constructor(
    private val makeOrderRepo: MakeOrderRepository,
    preOrderRepo: PreOrderRepository
) : BaseViewModel() {

    /**
     * Read once at construction, so later changes to the repository's unpaid amount are not seen
     * here.
     */
    internal val unPaidAmount = preOrderRepo.unPaidAmount.value //未支付金额

    private val _tabs = MutableStateFlow(mutableListOf("可用", "不可用"))
    val tabs: StateFlow<List<String>> = _tabs

    private val _enabledCards = MutableStateFlow(mutableListOf<GiftCardItemResp>())
    val enabledCards: StateFlow<List<GiftCardItemResp>> = _enabledCards
    private val _disabledCards = MutableStateFlow(mutableListOf<GiftCardItemResp>())
    val disabledCards: StateFlow<List<GiftCardItemResp>> = _disabledCards

    /**
     * 选中的卡
     */
    val selectedCards = MutableStateFlow<List<GiftCardItemResp>>(emptyList())

    /**
     * 是否可以确认提交
     */
    val isConfirmEnable = selectedCards.map { it.isNotEmpty() }

    /**
     * 实际本次支付金额
     */
    private val actualPaidAmount = selectedCards.map { cards ->
        val total = cards.sumOf { it.cardAmount }
        // The selected total is capped at the unpaid amount: cards of 50 and 80 against 100 unpaid
        // give 100, while a single 30 card gives 30. Eager sharing keeps the value current for
        // confirm to read synchronously.
        total.coerceAtMost(unPaidAmount)
            .also { logcat { "${total}_${unPaidAmount}_$it" } }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, BigDecimal.ZERO)

    /**
     * 差额是否可见
     */
    val isLackVisible: Flow<Boolean> = PayGiftCardViewModelSpecialInlinedMapClosure3(actualPaidAmount, this)

    /**
     * 差额
     */
    val diff: Flow<String> = PayGiftCardViewModelSpecialInlinedMapClosure4(actualPaidAmount, this)

    /**
     * Has no replay, so a back signal emitted while nothing collects is lost.
     */
    private val _toBack = MutableSharedFlow<Boolean>()
    val toBack:SharedFlow<Boolean> = _toBack

    fun queryGiftCards() = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        makeOrderRepo.queryGiftCards().apply {
            // Tab titles are rebuilt with the counts returned by the query.
            _tabs.value = mutableListOf("可用($canUseCount)", "不可用($cannotUseCount)")
            _enabledCards.value = userGiftCardDtos.toMutableList()
            _disabledCards.value = cannotUserGiftCardDtos.toMutableList()
        }
        // Reached only if the query does not throw; failures go to exceptionHandler instead.
        loadState.postValue(State(StateType.SUCCESS))
    }


    fun confirm(cardNumbers:List<String>,makeOrderVm: MakeOrderViewModel)= viewModelScope.launch(exceptionHandler){
        // Blocks a zero payment, for example when no card is selected or nothing is left unpaid.
        if (actualPaidAmount.value.isZero()){
            "为0不可以提交".showToast()
            return@launch
        }
        with(makeOrderVm){
           handlePay(PayMethodModelEnum.GiftCard,actualPaidAmount.value,null,cardNumbers)
           // Sent only after handlePay is called, which receives the capped amount rather than the
           // cards' full total.
           _toBack.emit(true)
        }
    }
}
