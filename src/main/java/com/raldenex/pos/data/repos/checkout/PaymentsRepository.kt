/*
 * Keeps the payments entered for the current checkout in a state flow. Each change copies the
 * list, edits the copy and replaces the value, so collectors see every change. Adding a payment
 * replaces any earlier one with the same method and moves it to the end. A refreshed order preview
 * clears all payments once their sum exceeds the user-paid amount.
 */
package com.raldenex.pos.data.repos.checkout

import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.removeItem
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.module.order.makeOrder.data.PaymentModel
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logcat.logcat

@Singleton
class PaymentsRepository @Inject constructor(
) : BaseRepository() {
    private val _payments = MutableStateFlow<List<PaymentModel>>(mutableListOf())
    val payments: StateFlow<List<PaymentModel>> = _payments

    fun getLastPayment() = payments.value.lastOrNull()

    fun addPayment(payment: PaymentModel) {
        val newList = payments.value.toMutableList() // 复制列表
        // singleOrNull also yields null when several entries share the method, and then none is
        // removed. Calls to addPayment alone never leave more than one entry per method.
        val it = newList.singleOrNull { it.payMethodEnum == payment.payMethodEnum }
        if (it != null) {  // 删除已有同样的支付
            newList.remove(it)
        }
        // Appended last, so a replaced payment moves to the end and becomes the one that
        // getLastPayment and clearLatestPayment act on.
        newList.add(payment)
        _payments.value = newList
    }

    /**
     * Goes through addPayment, so a zero cash entry replaces any cash payment already entered.
     */
    fun addZeroCashPayment() {
        addPayment(
            PaymentModel(
                PayMethodModelEnum.Cash,
                "",
                amount = BigDecimal.ZERO,
                payChannel = 30, //现金支付
            )
        )
    }

    /**
     * 是否为合计金额（混合支付）
     */
    fun isMixturePay() = payments.value.isNotEmpty()

    fun clearLatestPayment() {
        logcat { "clearLatestPayment" }
        val newList = payments.value.toMutableList()
        if (newList.isNotEmpty()) {
            // Drops the most recently appended payment. On an empty list, a fresh empty list is
            // still published.
            newList.removeLast()
        }
        _payments.value = newList
    }

    fun removePayment(item: PaymentModel) {
        _payments.removeItem(item)
    }

    fun onPreOrderChanged(preOrder: PreviewOrderResp) {
        // A preview without userPaidAmount leaves the payments as they are.
        val userPaid = preOrder.userPaidAmount ?: return
        // Sums every entered amount, e.g. 30 + 20 = 50. Against a userPaidAmount of 40 the sum is
        // larger, so the whole list is cleared.
        val userPaidAll = payments.value.fold(BigDecimal.valueOf(0)) { acc, payment ->
            acc.add(payment.amount)
        }
        if (isMixturePay() && (userPaid < userPaidAll)) {
            clear()
        }
    }

    fun clear() {
        _payments.value = mutableListOf()
    }
}
