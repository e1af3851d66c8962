/*
 * Backs a gift-card payment screen. queryGiftCards fills the usable and unusable card lists and
 * rebuilds the tab labels with their counts. The screen writes selectedCards, which drives the
 * confirm-enabled flag and the amount flows. confirm checks the shared pre-order's userPaidAmount
 * and the isLackVisible flag, in that order, before it emits the chosen card numbers on submit for
 * the screen to act on.
 */
package com.raldenex.pos.module.order.noOrderPay.giftCart

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.CoroutineScopeFactory
import com.raldenex.baselib.utils.isZero
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.response.GiftCardItemResp
import com.raldenex.pos.module.order.noOrderPay.NoOrderPayPreOrderRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class GiftCardVM @Inject constructor(val repo: GiftCardRepo,
                                     val savedStateHandle: SavedStateHandle,
                                     private val noOrderPayPreOrderRepo: NoOrderPayPreOrderRepo
): BaseViewModel() {

    /**
     * A scope separate from viewModelScope; unPaidAmount and isLackVisible are shared eagerly in
     * it.
     */
    private val ioScope = CoroutineScopeFactory.createScope()

    private val _enabledCards = MutableStateFlow<List<GiftCardItemResp>>(mutableListOf())
    val enabledCards: StateFlow<List<GiftCardItemResp>> = _enabledCards

    private val _disabledCards = MutableStateFlow<List<GiftCardItemResp>>(mutableListOf())
    val disabledCards: StateFlow<List<GiftCardItemResp>> = _disabledCards

    /**
     * With no replay or buffer, emit suspends until active collectors take the value, and a value
     * emitted while nothing collects is lost.
     */
    private val _toBack: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val toBack: SharedFlow<Boolean> = _toBack

    private val _submit: MutableSharedFlow<List<String>> = MutableSharedFlow()
    val submit: SharedFlow<List<String>> = _submit

    val selectedCards: MutableStateFlow<List<GiftCardItemResp>> = MutableStateFlow(emptyList())
    /**
     * Cold flow, true only while at least one card is selected; each collector runs the map anew.
     */
    val isGiftCardConfirmEnable = selectedCards.map {
        it.isNotEmpty()
    }

    private val _tabs = MutableStateFlow<List<String>>(mutableListOf("可用", "不可用"))
    val tabs: StateFlow<List<String>> = _tabs

    /**
     * A null pre-order or a null userPaidAmount both become zero.
     */
    internal val unPaidAmount =
        noOrderPayPreOrderRepo.preOrder.map { it?.userPaidAmount ?: BigDecimal.ZERO }.stateIn(ioScope, SharingStarted.Eagerly, BigDecimal.ZERO)

    // Amount derived from the currently selected cards
    val actualPaidAmount: StateFlow<BigDecimal> = GiftCardVMSpecialInlinedMapClosure3(selectedCards, this)
        .stateIn(viewModelScope, SharingStarted.Eagerly, BigDecimal.ZERO)

    /**
     * Shared eagerly so confirm can read .value without a collector; it reads false until the
     * upstream emits.
     */
    val isLackVisible: StateFlow<Boolean> = GiftCardVMSpecialInlinedMapClosure4(actualPaidAmount, this)
        .stateIn(ioScope, SharingStarted.Eagerly, false)

    val diff: Flow<String> = GiftCardVMSpecialInlinedMapClosure5(actualPaidAmount, this)
    /**
     * On a repo exception the handler takes over and SUCCESS is never posted. Given canUseCount 3
     * and cannotUseCount 0, the labels become "可用(3)" and "不可用(0)".
     */
    fun queryGiftCards() = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        val queryGiftCards = repo.queryGiftCards()
        _tabs.value = mutableListOf("可用(" + queryGiftCards.canUseCount + ")", "不可用(" + queryGiftCards.cannotUseCount + ")")
        _enabledCards.value = queryGiftCards.userGiftCardDtos.toMutableList()
        _disabledCards.value = queryGiftCards.cannotUserGiftCardDtos.toMutableList()



        loadState.postValue(State(StateType.SUCCESS))
    }

    fun confirm(cardNumbers: List<String>) = viewModelScope.launch(exceptionHandler) {

        // A snapshot read; a null amount skips the zero check and falls through to the lack check.
        val unPaidAmount = noOrderPayPreOrderRepo.preOrder.value?.userPaidAmount


        if(unPaidAmount != null){
            if(unPaidAmount.isZero()){
                showToast("为0不可以提交")
                return@launch
            }
        }




        if(isLackVisible.value){
            showToast("余额不足,请选择其他支付方式!")
            return@launch
        }

        // Emits the numbers passed in, not selectedCards.
        _submit.emit(cardNumbers)
    }

    /**
     * Tabs keep the counts from the last query.
     */
    fun clearGiftCardInfo() {
        selectedCards.value = emptyList()
        _enabledCards.value = mutableListOf()
        _disabledCards.value = mutableListOf()
    }

}
