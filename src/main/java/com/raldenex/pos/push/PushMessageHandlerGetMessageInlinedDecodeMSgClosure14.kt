/*
 * Gson type token for decoding a JSON array of BalanceWarnPushMessage objects.
 */
package com.raldenex.pos.push

import com.google.gson.reflect.TypeToken
import com.raldenex.pos.push.data.BalanceWarnPushMessage

class PushMessageHandlerGetMessageInlinedDecodeMSgClosure14 : TypeToken<List<BalanceWarnPushMessage>>()
