/*
 * Serializable base for push payloads, each tagged with its message type.
 */
package com.raldenex.pos.push.base

import com.raldenex.pos.push.PushMessageType

import java.io.Serializable

abstract class BasePushMessage :Serializable {
   abstract var msgType:PushMessageType
}
