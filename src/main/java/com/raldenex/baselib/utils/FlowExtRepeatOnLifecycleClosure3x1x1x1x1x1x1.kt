/*
 * Adapts a suspending CoroutineScope lambda into a function object whose invoke runs the lambda
 * with the given scope as receiver.
 */
package com.raldenex.baselib.utils

import kotlinx.coroutines.CoroutineScope

internal class FlowExtRepeatOnLifecycleClosure3x1x1x1x1x1x1(
    private val block: suspend CoroutineScope.() -> Unit
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        receiver.block()
    }
}
