/*
 * Gson type token for decoding a JSON array of ReserveOrderPushMessage objects.
 */
package com.raldenex.pos.push

import com.google.gson.reflect.TypeToken
import com.raldenex.pos.push.data.ReserveOrderPushMessage

class PushMessageHandlerGetMessageInlinedDecodeMSgClosure2 : TypeToken<List<ReserveOrderPushMessage>>()
