package com.raldenex.pos.module.orderCenter.detail

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class OrderDetailViewModelCreateCountdownFlowClosure(
    private val initialValue: Int,
    private val vm: OrderDetailViewModel,
) : suspend (FlowCollector<String>) -> Unit {

    // Emits the remaining time as minutes and seconds once per second, down to zero.
    override suspend fun invoke(collector: FlowCollector<String>) {
        var current = initialValue
        // The check includes zero, so initialValue + 1 values are emitted; a negative start emits
        // nothing.
        while (current >= 0) {
            // 125 seconds becomes formatTime(2, 5).
            collector.emit(vm.formatTime(current / 60, current % 60))
            delay(1000)
            current--
        }
    }

}
