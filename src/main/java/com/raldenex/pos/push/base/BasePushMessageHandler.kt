/*
 * Contract for a handler bound to one push message type, processing its payloads.
 */
package com.raldenex.pos.push.base

import com.raldenex.pos.push.PushMessageType

abstract class BasePushMessageHandler {
  abstract  val msgType:PushMessageType
  abstract fun handleMessage(message:BasePushMessage)
}
