/*
 * Reads msgType from the push extras, using -1 when it is missing; non-numeric text throws. The
 * closure logs the input, converts it with handler.getMessage, and passes only a non-null message
 * to handleMessageInner.
 */
package com.raldenex.pos.push

import kotlinx.coroutines.CoroutineScope
import logcat.logcat

internal class PushMessageHandlerCleanMessageClosure(
    private val extraMap: Map<String, String>,
    private val handler: PushMessageHandler
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val msgType = extraMap["msgType"]?.toInt() ?: -1
        scope.logcat { "Push:msgType:$msgType" }
        scope.logcat { "Push: Full Message: $extraMap" }

        val message = handler.getMessage(msgType, extraMap)

        scope.logcat { "Push: Message: $message" }

        if (message == null) {
            return
        }
        handler.handleMessageInner(message)
    }
}
