/*
 * Gson type token for an array of arrays of PrintErrorPushMessage.SubMsg, which only code in the
 * same module can construct.
 */
package com.raldenex.pos.push

import com.google.gson.reflect.TypeToken
import com.raldenex.pos.push.data.PrintErrorPushMessage

class PushMessageHandlerGetPrinterFailMsgTokenClosure internal constructor() :
    TypeToken<List<List<PrintErrorPushMessage.SubMsg>>>()
