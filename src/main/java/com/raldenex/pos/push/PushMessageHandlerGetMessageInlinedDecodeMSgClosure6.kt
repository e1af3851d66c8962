/*
 * Gson type token for decoding a JSON array of NoDeliveryTimeoutPushMessage objects.
 */
package com.raldenex.pos.push

import com.google.gson.reflect.TypeToken
import com.raldenex.pos.push.data.NoDeliveryTimeoutPushMessage

class PushMessageHandlerGetMessageInlinedDecodeMSgClosure6 : TypeToken<List<NoDeliveryTimeoutPushMessage>>()
