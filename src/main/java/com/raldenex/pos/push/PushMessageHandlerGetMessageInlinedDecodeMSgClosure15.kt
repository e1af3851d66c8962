/*
 * Gson type token for decoding a JSON array of PrinterOfflinePushMessage objects.
 */
package com.raldenex.pos.push

import com.google.gson.reflect.TypeToken
import com.raldenex.pos.push.data.PrinterOfflinePushMessage

class PushMessageHandlerGetMessageInlinedDecodeMSgClosure15 : TypeToken<List<PrinterOfflinePushMessage>>()
