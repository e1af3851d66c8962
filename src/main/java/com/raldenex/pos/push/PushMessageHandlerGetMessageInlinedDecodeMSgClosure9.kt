/*
 * Gson type token for decoding a JSON array of FinishTimeoutPushMessage objects.
 */
package com.raldenex.pos.push

import com.google.gson.reflect.TypeToken
import com.raldenex.pos.push.data.FinishTimeoutPushMessage

class PushMessageHandlerGetMessageInlinedDecodeMSgClosure9 : TypeToken<List<FinishTimeoutPushMessage>>()
