/*
 * Builds the ordered list of payment methods shown while placing an order. It does this by
 * combining the recorded payments with the custom channels. The result is recomputed whenever
 * either flow emits. SharingStarted.Eagerly starts collecting when the view model is created, and
 * the list is empty until the first combined value arrives.
 */
package com.raldenex.pos.module.order.pay

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.repos.checkout.PayBalanceRepository
import com.raldenex.pos.data.repos.checkout.PayCustomRepository
import com.raldenex.pos.data.repos.checkout.PaymentsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * 下单时选择支付方式
 */
@HiltViewModel
class PayMethodViewModel @Inject constructor(
    private val paymentsRepo: PaymentsRepository,
    private val customRepo: PayCustomRepository,
    private val payBalanceRepo: PayBalanceRepository,
) : BaseViewModel() {

    //可选的支付方式：未启用余额消费时不显示余额支付，存在自定义渠道时加入自定义支付，
    //已有支付（混合支付）时小程序支付不可再选
    val shownMethods: StateFlow<List<PayMethodModelEnum>> = combine(
        paymentsRepo.payments,
        customRepo.allCustomChannels
    ) { payments, customChannels ->
        val methods = mutableListOf(PayMethodModelEnum.Scan, PayMethodModelEnum.Cash)
        // Mini-program payment is offered only while no payment has been recorded yet.
        if (payments.isEmpty()) {
            methods.add(PayMethodModelEnum.MiniProgram)
        }
        // This flag is read on each combine run, not observed, so a change to it alone does not
        // rebuild the list.
        if (payBalanceRepo.isEnabledBalancePay) {
            methods.add(PayMethodModelEnum.Balance)
        }
        methods.add(PayMethodModelEnum.GiftCard)
        if (customChannels.isNotEmpty()) {
            methods.add(PayMethodModelEnum.Custom)
        }
        // Example: no payments, balance disabled and no custom channels give [Scan, Cash,
        // MiniProgram, GiftCard].
        methods.toList()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}
