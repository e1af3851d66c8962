/*
 * Coroutine exception handler stored under whatever key the caller supplies, passing every
 * uncaught exception from coroutines that run with it to the app-wide ExceptionHandler.
 */
package com.raldenex.pos.print.printerManager

import com.raldenex.baselib.manager.ExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PrintMessageHandlerSpecialInlinedCoroutineExceptionHandlerClosure(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ExceptionHandler.handleException(exception)
    }
}
