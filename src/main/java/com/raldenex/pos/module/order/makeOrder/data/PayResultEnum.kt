/*
 * Models a payment outcome as waiting, success, or an error that carries a message, so callers can
 * match on it exhaustively.
 */
package com.raldenex.pos.module.order.makeOrder.data

sealed class PayResultEnum {
    /**
     * 等待中
     */
    object Waiting : PayResultEnum()

    /**
     * 支付成功
     */
    object Success : PayResultEnum()

    /**
     * 支付失败
     */
    class Error(val errorMsg: String) : PayResultEnum()
}
