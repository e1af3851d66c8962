package com.raldenex.pos.module.order.orderDetail.weighingSku

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits briefly before hooking up the scale callback
internal class WeighingSkuDFInitObserversClosure2x1(
    private val df: WeighingSkuDF
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends without blocking; if the scope is cancelled within 200 ms, the callback is
        // never set.
        delay(200)
        df.setWeighCallBack()
    }
}
