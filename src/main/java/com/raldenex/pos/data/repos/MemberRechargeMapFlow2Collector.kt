package com.raldenex.pos.data.repos

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream string to whether it is non-empty.
 */
class MemberRechargeMapFlow2Collector(
            val collector: FlowCollector<Boolean>
        ) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // A null check comes first, so isNotEmpty runs only on non-null strings; null and "" emit
        // false.
        collector.emit(value != null && value.isNotEmpty())
    }
}
