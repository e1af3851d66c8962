/*
 * Gson type token for decoding a JSON array of DeliveryCancelPushMessage objects.
 */
package com.raldenex.pos.push

import com.google.gson.reflect.TypeToken
import com.raldenex.pos.push.data.DeliveryCancelPushMessage

class PushMessageHandlerGetMessageInlinedDecodeMSgClosure10 : TypeToken<List<DeliveryCancelPushMessage>>()
