/*
 * Launches collection in the owner's lifecycleScope and hands each value to action inside
 * repeatOnLifecycle with STARTED; cancelling the returned Job, or the end of that scope, stops it.
 */
package com.raldenex.baselib.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.raldenex.baselib.utils.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * 在 lifecycleOwner 处于 STARTED 时收集，离开时停止，回到 STARTED 时重新收集
 */
fun <T> Flow<T>.collectIn(
    lifecycleOwner: LifecycleOwner,
    action: (T) -> Unit,
): Job = lifecycleOwner.lifecycleScope.launch {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        this@collectIn.collect { action(it) }
    }
}
