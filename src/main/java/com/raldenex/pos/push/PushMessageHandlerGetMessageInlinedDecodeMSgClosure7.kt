/*
 * Gson type token for decoding a JSON array of NoOrderTimeoutPushMessage objects.
 */
package com.raldenex.pos.push

import com.google.gson.reflect.TypeToken
import com.raldenex.pos.push.data.NoOrderTimeoutPushMessage

class PushMessageHandlerGetMessageInlinedDecodeMSgClosure7 : TypeToken<List<NoOrderTimeoutPushMessage>>()
