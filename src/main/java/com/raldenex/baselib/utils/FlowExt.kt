/*
 * Small coroutine and Flow helpers shared by the app. repeatOnLifecycle checks the target state
 * and returns at once on a destroyed lifecycle. Otherwise it builds a block object from the
 * lifecycle, the state, the caller's scope and the block, runs it on the immediate main
 * dispatcher, and suspends until it finishes. The list helpers on MutableStateFlow never change
 * the list they hold: each builds a new list inside update, so collectors see a new value and
 * concurrent updates retry instead of overwriting each other.
 */
package com.raldenex.baselib.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.raldenex.baselib.manager.ExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 生命周期至少处于 state 时执行 block，离开 state 时取消，再次进入时重新执行；
 * 生命周期 DESTROYED 后返回
 */
suspend fun LifecycleOwner.repeatOnLifecycle(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
) {
    require(state !== Lifecycle.State.INITIALIZED) {
        "repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state."
    }
    if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
        return
    }
    coroutineScope {
        withContext(
            Dispatchers.Main.immediate,
            FlowExtRepeatOnLifecycleClosure3x1(lifecycle, state, this, block)
        )
    }
}

/**
 * 捕获上游所有异常，交给 ExceptionHandler 处理（日志 + 上报）
 */
fun <T> Flow<T>.catchAll(): Flow<T> = catch { ExceptionHandler.handleException(it) }

/**
 * 上游切到 IO 线程执行
 */
fun <T> Flow<T>.flowOnIO(): Flow<T> = flowOn(Dispatchers.IO)

/**
 * 转成可写的 StateFlow：初始值为当前值，之后跟随本 StateFlow 的变化，也可以直接赋值
 */
fun <T> StateFlow<T>.toMutableStateFlow(): MutableStateFlow<T> {
    val source = this
    val target = MutableStateFlow(source.value)
    // The copy starts from source.value, and a collector on an unconfined scope writes each later
    // source value into it; a value written straight to the returned flow stays only until the
    // source emits again.
    CoroutineScope(Dispatchers.Unconfined).launch {
        source.collect { target.value = it }
    }
    return target
}

/**
 * 每次的列表末尾加上 item
 */
fun <T> Flow<List<T>>.mapAdd(item: T): Flow<List<T>> = map { it + item }

/**
 * 列表末尾添加一项
 */
fun <T> MutableStateFlow<List<T>>.addItem(item: T) {
    this.update { it + item }
}

/**
 * 列表末尾添加多项
 */
fun <T> MutableStateFlow<List<T>>.addItems(items: Collection<T>) {
    this.update { it + items }
}

/**
 * 列表末尾添加多项
 */
@JvmName("addItemsToMutableList")
fun <T> MutableStateFlow<MutableList<T>>.addItems(items: Collection<T>) {
    this.update { (it + items).toMutableList() }
}

/**
 * 移除一项（第一个相等的）
 */
fun <T> MutableStateFlow<List<T>>.removeItem(item: T) {
    // List minus drops only the first equal element, so [a, b, a] minus a gives [b, a].
    this.update { it - item }
}

/**
 * 移除一项（第一个相等的）
 */
@JvmName("removeItemFromMutableList")
fun <T> MutableStateFlow<MutableList<T>>.removeItem(item: T) {
    this.update { (it - item).toMutableList() }
}
