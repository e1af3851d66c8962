/*
 * Each createScope call builds a new IO-dispatcher scope under a SupervisorJob, so one failed
 * child does not cancel the others, and uncaught exceptions go to
 * ExceptionHandler.handleException.
 */
package com.raldenex.baselib.utils

import com.raldenex.baselib.manager.ExceptionHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object CoroutineScopeFactory {

    fun createScope(): CoroutineScope {
        return  CoroutineScope(SupervisorJob() + Dispatchers.IO + createExceptionHandler())
    }

    fun createExceptionHandler(): CoroutineExceptionHandler {
        return CoroutineExceptionHandler { _, throwable ->
            ExceptionHandler.handleException(throwable)
        }
    }
}
