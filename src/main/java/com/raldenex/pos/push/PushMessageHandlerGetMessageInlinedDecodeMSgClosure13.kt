/*
 * Gson type token for decoding a JSON array of DeliverPlatformExceptionPushMessage objects.
 */
package com.raldenex.pos.push

import com.google.gson.reflect.TypeToken
import com.raldenex.pos.push.data.DeliverPlatformExceptionPushMessage

class PushMessageHandlerGetMessageInlinedDecodeMSgClosure13 : TypeToken<List<DeliverPlatformExceptionPushMessage>>()
