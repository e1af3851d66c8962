/*
 * Turns each Calendar from the upstream flow into a date string and emits it to the downstream
 * collector; OrderCenterViewModelSpecialInlinedMapClosure2 creates one per collection.
 */
package com.raldenex.pos.module.orderCenter

import java.util.Calendar

import kotlinx.coroutines.flow.FlowCollector

/** Formats each calendar value as "year-month-day" without zero padding. */
class DateStringFlowCollector(
    private val collector: FlowCollector<String>,
    private val owner: OrderCenterViewModelSpecialInlinedMapClosure2,
) : FlowCollector<Calendar> {

    override suspend fun emit(value: Calendar) {
        val y = value[Calendar.YEAR]
        // Calendar.MONTH counts from 0, so January (0) becomes 1 here.
        val m = value[Calendar.MONTH] + 1
        val d = value[Calendar.DAY_OF_MONTH]
        val s = "$y-$m-$d"
        collector.emit(s)
    }
}
