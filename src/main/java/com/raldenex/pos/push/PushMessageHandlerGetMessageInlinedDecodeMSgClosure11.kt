/*
 * Gson type token for decoding a JSON array of CreateDeliverFailPushMessage objects.
 */
package com.raldenex.pos.push

import com.google.gson.reflect.TypeToken
import com.raldenex.pos.push.data.CreateDeliverFailPushMessage

class PushMessageHandlerGetMessageInlinedDecodeMSgClosure11 : TypeToken<List<CreateDeliverFailPushMessage>>()
