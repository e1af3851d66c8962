/*
 * Sets up mini-program payment during checkout. queryShopConfig loads the shop config and
 * publishes the shop's mini-program code URL through codeUrl. While no order id exists yet, it
 * also adds a MiniProgram payment for the unpaid amount and has the order screen's view model
 * place the order once the pending pre-order finishes. Loading progress goes to loadState, and
 * failures also go to showError. newRequestId passes straight through to the order repository.
 */
package com.raldenex.pos.module.order.pay.wxmini

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.http.NetExceptionHelper
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.repos.ShopConfigRepository
import com.raldenex.pos.data.repos.checkout.MakeOrderRepository
import com.raldenex.pos.data.repos.checkout.PaymentsRepository
import com.raldenex.pos.module.order.makeOrder.MakeOrderViewModel
import com.raldenex.pos.module.order.makeOrder.data.MakeOrderUtil
import com.raldenex.pos.module.order.makeOrder.data.PaymentModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 下单时的小程序支付：展示门店小程序码，并以小程序支付下单等待用户支付
 */
@HiltViewModel
class PayWxMiniViewModel @Inject constructor(
    private val shopConfigRepo: ShopConfigRepository,
    private val makeOrderRepo: MakeOrderRepository,
    private val paymentsRepo: PaymentsRepository,
) : BaseViewModel() {

    private val _codeUrl = MutableStateFlow("")
    val codeUrl: StateFlow<String> = _codeUrl

    /**
     * This flow has no replay, so a message emitted while nothing collects it is dropped; the
     * screen needs to collect before calling queryShopConfig.
     */
    private val _showError = MutableSharedFlow<String>()
    val showError: SharedFlow<String> = _showError

    fun queryShopConfig(makeOrderVm: MakeOrderViewModel) = viewModelScope.launch {
        try {
            loadState.postValue(State(StateType.LOADING))
            val shopConfig = shopConfigRepo.queryShopConfig()
            // 未配置小程序码时无法使用小程序支付
            _codeUrl.value = shopConfig.wxCodeUrl ?: run {
                // The SUCCESS post at the end is skipped by this early return, so the loading
                // state is closed here before the message is emitted.
                loadState.postValue(State(StateType.SUCCESS))
                _showError.emit("门店未配置小程序码")
                return@launch
            }
            // When a current order id is already set, the payment and the order call are skipped,
            // so calling this again does not add a second MiniProgram payment.
            if (makeOrderRepo.curOrderId.value == null) {
                paymentsRepo.addPayment(
                    PaymentModel(
                        PayMethodModelEnum.MiniProgram,
                        PayMethodModelEnum.MiniProgram.title,
                        makeOrderVm.unPaidAmount,
                        MakeOrderUtil.getPayType(PayMethodModelEnum.MiniProgram),
                        PayMethodModelEnum.MiniProgram.payMethodCode,
                    )
                )
                // 支付方式变化会重新预点单，其结果会清除订单id：预点单完成后再下单
                makeOrderVm.waitPreOrder { makeOrderVm.makeOrder() }
            }
            loadState.postValue(State(StateType.SUCCESS))
        } catch (ex: Throwable) {
            // Any failure, from the config query or the order steps, both updates loadState and
            // shows the exception's message, or an empty string when it has none.
            NetExceptionHelper.handleException(ex, loadState)
            _showError.emit(ex.message ?: "")
        }
    }

    fun newRequestId() {
        makeOrderRepo.newRequestId()
    }
}
