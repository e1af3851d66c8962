/*
 * Gson type token for decoding a JSON array of AtShopTimeoutPushMessage objects.
 */
package com.raldenex.pos.push

import com.google.gson.reflect.TypeToken
import com.raldenex.pos.push.data.AtShopTimeoutPushMessage

class PushMessageHandlerGetMessageInlinedDecodeMSgClosure8 : TypeToken<List<AtShopTimeoutPushMessage>>()
