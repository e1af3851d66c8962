/*
 * Gson type token for decoding a JSON array of DeliveryExceptionPushMessage objects.
 */
package com.raldenex.pos.push

import com.google.gson.reflect.TypeToken
import com.raldenex.pos.push.data.DeliveryExceptionPushMessage

class PushMessageHandlerGetMessageInlinedDecodeMSgClosure5 : TypeToken<List<DeliveryExceptionPushMessage>>()
