/*
 * Gson type token for decoding a JSON array of RefundPushMessage objects.
 */
package com.raldenex.pos.push

import com.google.gson.reflect.TypeToken
import com.raldenex.pos.push.data.RefundPushMessage

class PushMessageHandlerGetMessageInlinedDecodeMSgClosure4 : TypeToken<List<RefundPushMessage>>()
