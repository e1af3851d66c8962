/*
 * Payload warning that the account balance is below a threshold, with a top-up URL; every field
 * has a default, so it can be built without arguments.
 */
package com.raldenex.pos.push.data

import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.base.BasePushMessage

import java.io.Serializable
import java.math.BigDecimal

data class BalanceWarnPushMessage(
    override var msgType: PushMessageType = PushMessageType.BALANCE_WARN,
    val balance:BigDecimal = BigDecimal.ZERO,
    val threshold:BigDecimal = BigDecimal.ZERO,
    val actionUrl:String = ""):BasePushMessage(),Serializable
