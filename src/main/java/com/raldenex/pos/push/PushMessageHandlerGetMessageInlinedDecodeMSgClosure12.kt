/*
 * Gson type token for decoding a JSON array of DeliveryBalancePushMessage objects.
 */
package com.raldenex.pos.push

import com.google.gson.reflect.TypeToken
import com.raldenex.pos.push.data.DeliveryBalancePushMessage

class PushMessageHandlerGetMessageInlinedDecodeMSgClosure12 : TypeToken<List<DeliveryBalancePushMessage>>()
