/*
 * Turns make-order navigation requests into events on four shared flows: page changes, payment
 * results, chosen payment method, and a take-meal prompt that carries an optional confirm
 * callback. Callers invoke the suspend methods, and collectors of the public read-only flows
 * react. Each flow is created with no replay and no buffer. An event therefore reaches only
 * collectors already subscribed, and emit suspends until every current collector has taken it.
 */
package com.raldenex.pos.module.order.makeOrder.route

import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.module.order.makeOrder.data.PayResultEnum

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class MakeOrderRouteTrigger @Inject constructor() : MakeOrderRoute {

    /**
     * The Boolean says whether the page is shown. Every method here sends true except
     * closePayMethods, which sends PayMethods with false to dismiss it.
     */
    private val _toPage = MutableSharedFlow<Pair<MakeOrderRouteTable, Boolean>>()
    val toPage: SharedFlow<Pair<MakeOrderRouteTable, Boolean>> = _toPage

    private val _toPayResult = MutableSharedFlow<PayResultEnum>()
    val toPayResult: SharedFlow<PayResultEnum> = _toPayResult

    private val _toPayMethod = MutableSharedFlow<PayMethodModelEnum>()
    val toPayMethod: SharedFlow<PayMethodModelEnum> = _toPayMethod

    override fun initObservers() {

    }

    /**
     * Carries the callback itself, which may be null. Collectors decide whether to run it on
     * confirmation.
     */
    private val _toTakeMeal = MutableSharedFlow<(() -> Unit)?>()
    val toTakeMeal: SharedFlow<(() -> Unit)?> = _toTakeMeal

    override suspend fun toPayWaiting() {
        _toPayResult.emit(PayResultEnum.Waiting)
    }

    override suspend fun toPaySuccess() {
        _toPayResult.emit(PayResultEnum.Success)
    }

    /**
     * The message travels inside PayResultEnum.Error so that collectors can display it.
     */
    override suspend fun toPayError(errorMsg: String) {
        _toPayResult.emit(PayResultEnum.Error(errorMsg))
    }

    override suspend fun toBack() {
        _toPage.emit(MakeOrderRouteTable.Back to true)
    }

    override suspend fun toPayMethods() {
        _toPage.emit(MakeOrderRouteTable.PayMethods to true)
    }

    override suspend fun closePayMethods() {
        _toPage.emit(MakeOrderRouteTable.PayMethods to false)
    }

    override suspend fun toFreeCheck() {
        _toPage.emit(MakeOrderRouteTable.FreeCheck to true)
    }

    override suspend fun toLimitPayMethodPage() {
        _toPage.emit(MakeOrderRouteTable.LimitPayMethod to true)
    }

    override suspend fun toTakeMeal(onConfirmFun: (() -> Unit)?) {
        _toTakeMeal.emit(onConfirmFun)
    }

    override suspend fun toPasswordNotSet() {
        _toPage.emit(MakeOrderRouteTable.PasswordNotSet to true)
    }

    override suspend fun toVerifyPassword() {
        _toPage.emit(MakeOrderRouteTable.VerifyPassword to true)
    }

    override suspend fun toCancelOrderFail() {
        _toPage.emit(MakeOrderRouteTable.CancelOrderFail to true)
    }

    /**
     * The pay-method methods below only report the chosen method on toPayMethod. None of them
     * touches toPage.
     */
    override suspend fun toPayScan() {
        _toPayMethod.emit(PayMethodModelEnum.Scan)
    }

    override suspend fun toPayCash() {
        _toPayMethod.emit(PayMethodModelEnum.Cash)
    }

    override suspend fun toPayMiniProgram() {
        _toPayMethod.emit(PayMethodModelEnum.MiniProgram)
    }

    override suspend fun toPayBalance() {
        _toPayMethod.emit(PayMethodModelEnum.Balance)
    }

    override suspend fun toPayGiftCard() {
        _toPayMethod.emit(PayMethodModelEnum.GiftCard)
    }

    override suspend fun toPayCustom() {
        _toPayMethod.emit(PayMethodModelEnum.Custom)
    }
}
