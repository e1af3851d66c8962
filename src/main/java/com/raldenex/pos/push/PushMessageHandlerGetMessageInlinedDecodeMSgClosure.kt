/*
 * Gson type token for decoding a JSON array of NewOrderPushMessage objects.
 */
package com.raldenex.pos.push

import com.google.gson.reflect.TypeToken
import com.raldenex.pos.push.data.NewOrderPushMessage

class PushMessageHandlerGetMessageInlinedDecodeMSgClosure : TypeToken<List<NewOrderPushMessage>>()
