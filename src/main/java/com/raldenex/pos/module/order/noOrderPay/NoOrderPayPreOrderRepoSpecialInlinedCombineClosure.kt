/*
 * Turns five input flows into one flow of preview-order requests, rebuilding the request whenever
 * any input emits. combineInternal keeps each flow's latest value in an array sized to flows, and
 * the transform reads slots 0 to 4 by position. Callers must therefore pass the flows in the order
 * amount, discounts, member, open-table flag, pay method.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.raldenex.pos.module.order.noOrderPay

import com.raldenex.baselib.utils.isZero
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.module.order.member.model.MemberInfo
import com.raldenex.pos.module.order.model.DiscountDto
import com.raldenex.pos.module.order.model.PreviewOrderRequest
import java.math.BigDecimal
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class NoOrderPayPreOrderRepoSpecialInlinedCombineClosure(
    private val flows: Array<Flow<*>>,
    private val repo: NoOrderPayPreOrderRepo
) : Flow<PreviewOrderRequest?> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<PreviewOrderRequest?>) {
        // No request is emitted until every flow has produced at least one value.
        collector.combineInternal(
            flows,
            { arrayOfNulls(flows.size) },
            {
                val tradeAmt = it[0] as BigDecimal
                val discountList = it[1] as List<DiscountDto>
                val member = it[2] as MemberInfo?
                val openTable = it[3] as Boolean
                val payMethodModel = it[4] as PayMethodModelEnum?
                val memberId = member?.memberId
                // The flag is raised before the amount check, so it is set even when null is
                // emitted.
                repo.isPreOrdering.value = true
                val request = when {
                    tradeAmt.isZero() -> {
                        null
                    }
                    // Without a member, no discounts are applied
                    memberId == null -> {
                        // The incoming discountList is ignored here and an empty list is sent
                        // instead.
                        repo.getPreOrderRequest(arrayListOf(), tradeAmt, openTable, payMethodModel)
                    }
                    else -> {
                        repo.getPreOrderRequest(
                            discountList, tradeAmt, openTable, payMethodModel
                        )
                    }
                }
                emit(request)
            }
        )
    }
}
