/*
 * Gson type token for decoding a JSON array of ValidityPeriodPushMessage objects.
 */
package com.raldenex.pos.push

import com.google.gson.reflect.TypeToken
import com.raldenex.pos.push.data.ValidityPeriodPushMessage

class PushMessageHandlerGetMessageInlinedDecodeMSgClosure16 : TypeToken<List<ValidityPeriodPushMessage>>()
