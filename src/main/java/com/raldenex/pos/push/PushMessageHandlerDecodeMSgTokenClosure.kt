/*
 * Generic Gson TypeToken subclass whose captured type is its own parameter T.
 */
package com.raldenex.pos.push

import com.google.gson.reflect.TypeToken

class PushMessageHandlerDecodeMSgTokenClosure<T> : TypeToken<T>()
