/*
 * Kinds of message: heartbeat, receive acknowledgement and print result.
 */
package com.raldenex.pos.print.model

enum class MsgTypeEnum {
    HEART_BEAT,
    RECEIVE_ACK,
    PRINT_RESULT
}
