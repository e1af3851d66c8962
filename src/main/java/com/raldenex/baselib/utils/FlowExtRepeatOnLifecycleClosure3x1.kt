package com.raldenex.baselib.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs block in scope while lifecycle is at least state, cancelling it when it drops below state
 * and starting it again when it comes back.
 */
internal class FlowExtRepeatOnLifecycleClosure3x1(
    private val lifecycle: Lifecycle,
    private val state: Lifecycle.State,
    private val scope: CoroutineScope,
    private val block: suspend CoroutineScope.() -> Unit
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        // DESTROYED sends no more events, so suspending here would never resume.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return // lifecycle is destroyed and won't callback
        }

        var launchedJob: Job? = null
        var observer: LifecycleEventObserver? = null
        try {
            // Will suspend the coroutine until the lifecycle is destroyed or
            // the parent job goes into a cancelled state
            suspendCancellableCoroutine<Unit> { cont ->
                val startWorkEvent = Lifecycle.Event.upTo(state)
                val cancelWorkEvent = Lifecycle.Event.downFrom(state)
                val mutex = Mutex()
                observer = LifecycleEventObserver { _, event ->
                    if (event == startWorkEvent) {
                        // Each start event launches a fresh job. The mutex makes it wait until the
                        // previous, cancelled block has finished.
                        launchedJob = scope.launch {
                            // The mutex keeps the block from running in several coroutines at the same time
                            mutex.withLock {
                                // Will suspend the coroutine that is launching until the work is done
                                coroutineScope(FlowExtRepeatOnLifecycleClosure3x1x1x1x1x1x1(block))
                            }
                        }
                    } else if (event == cancelWorkEvent) {
                        launchedJob?.cancel()
                        launchedJob = null
                    }
                    // Resuming on ON_DESTROY ends the suspension so the finally block runs.
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        cont.resume(Unit)
                    }
                }

                // addObserver replays events up to the current state, so if lifecycle is already
                // at or above state the block starts at once.
                lifecycle.addObserver(observer as LifecycleEventObserver)
            }
        } finally {
            // Runs on destroy and on parent cancellation alike, stopping the running block and
            // detaching the observer.
            launchedJob?.cancel()
            observer?.let {
                lifecycle.removeObserver(it)
            }
        }
    }
}
