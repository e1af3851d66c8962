/*
 * Turns each upstream string into one Boolean, true only when it is non-null and non-empty; every
 * collect re-collects the upstream flow.
 */
package com.raldenex.pos.data.repos.checkout

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 将字符串是否非空映射为 Boolean
class MakeOrderRepositorySpecialInlinedMapClosure(private val upstream: Flow<String?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(object : FlowCollector<String?> {
            override suspend fun emit(value: String?) {
                collector.emit(value?.isNotEmpty() == true)
            }
        })
    }
}
