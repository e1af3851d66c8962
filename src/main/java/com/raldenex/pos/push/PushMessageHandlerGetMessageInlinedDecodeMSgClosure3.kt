/*
 * Gson type token for decoding a JSON array of CancelOrderPushMessage objects.
 */
package com.raldenex.pos.push

import com.google.gson.reflect.TypeToken
import com.raldenex.pos.push.data.CancelOrderPushMessage

class PushMessageHandlerGetMessageInlinedDecodeMSgClosure3 : TypeToken<List<CancelOrderPushMessage>>()
