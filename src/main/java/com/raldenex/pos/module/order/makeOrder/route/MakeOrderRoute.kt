/*
 * Declares the navigation steps of order making: observer setup, then suspend calls that open
 * payment, success, error, password and take-meal screens or go back; toTakeMeal takes an optional
 * callback defaulting to null, and toPayError takes an error message.
 */
package com.raldenex.pos.module.order.makeOrder.route

interface MakeOrderRoute {

    fun initObservers()
    suspend fun toPayCustom()
    suspend fun toPayMethods()
    suspend fun toPaySuccess()
    suspend fun toLimitPayMethodPage()
    suspend fun toTakeMeal(onConfirmFun: (() -> Unit)? = null)
    suspend fun toPayMiniProgram()
    suspend fun toPayGiftCard()
    suspend fun toPayCash()
    suspend fun toPayBalance()
    suspend fun toPayWaiting()
    suspend fun toBack()
    suspend fun toFreeCheck()
    suspend fun closePayMethods()

    suspend fun toVerifyPassword()

    suspend fun toPayScan()

    suspend fun toCancelOrderFail()

    suspend fun toPasswordNotSet()

    suspend fun toPayError(errorMsg: String)

}
