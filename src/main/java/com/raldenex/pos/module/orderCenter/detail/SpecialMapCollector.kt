package com.raldenex.pos.module.orderCenter.detail

import kotlinx.coroutines.flow.FlowCollector

class SpecialMapCollector(
    private val collector: FlowCollector<String>,
    private val flow: OrderDetailViewModelSpecialInlinedMapClosure,
) : FlowCollector<Any?> {

    // Formats the remaining seconds, or emits an empty string when none are left.
    override suspend fun emit(value: Any?) {
        // A non-Number value, null included, throws ClassCastException. 90 becomes formatTime(1,
        // 30).
        val value = value as Number
        collector.emit(
            if (value.toInt() > 0) flow.vm.formatTime(
                (value.toInt() / 60), (value.toInt() % 60)
            ) else ""
        )
        return
    }

}
