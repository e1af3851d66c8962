package com.raldenex.pos.data.repos

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that emits true for every non-empty string of the upstream flow.
 */
class MemberRechargeRepositorySpecialInlinedMapClosure2(
    val flow: Flow<String?>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new wrapper is built on every collect call, so separate collectors never share a
        // wrapper instance.
        flow.collect(MemberRechargeMapFlow2Collector(collector))
    }
}
