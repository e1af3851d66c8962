/*
 * Serializable message with a connection type (default 1), a message kind and optional print
 * results.
 */
package com.raldenex.pos.print.model

import java.io.Serializable

data class WsMessage(val connType: Int = 1, val msgType: MsgTypeEnum, val result: MutableSet<PrintResult>? = null) : Serializable
