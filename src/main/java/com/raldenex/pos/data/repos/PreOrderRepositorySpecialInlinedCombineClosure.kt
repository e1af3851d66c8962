/*
 * Merges nine source flows into a stream of preview-order requests. Once every source has emitted
 * at least once, any later emission from any source triggers one step: the latest values are cast
 * by position and passed to repository.createPreOrderRequest, and the result is emitted
 * downstream. The file-level suppressions allow the internal combineInternal helper and the
 * unchecked generic casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.raldenex.pos.data.repos

import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.module.order.makeOrder.data.PaymentModel
import com.raldenex.pos.module.order.member.model.MemberInfo
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.DiscountDto
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.order.model.PreviewOrderRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * 预订单流，将购物车、订单类型、会员、优惠等多个流合并为预览订单请求流。
 */
class PreOrderRepositorySpecialInlinedCombineClosure(
    private val flows: Array<Flow<Any?>>, private val repository: PreOrderRepository
) : Flow<PreviewOrderRequest?> {
    override suspend fun collect(collector: FlowCollector<PreviewOrderRequest?>) {
        // A new array of flows.size slots is made for each combination. The lambda reads indexes 0
        // to 8, so flows must contain at least nine flows in exactly this order. A shorter array
        // or a reordered one fails with an index or cast exception.
        collector.combineInternal(
            flows, arrayFactory = { arrayOfNulls(flows.size) }
        ) { arr ->
            val cartItems = arr[0] as List<CartItem>
            val orderType = arr[1] as OrderType
            // Only slots 2 and 6 are cast as nullable, so a null from any other source flow throws
            // a cast exception.
            val info = arr[2] as MemberInfo?
            val list = arr[3] as List<DiscountDto>
            val orderTypeList = arr[4] as List<PreviewOrderResp.OrderDetail>
            val priMen = arr[5] as MutableList<PaymentModel>
            val plan = arr[6] as PayMethodModelEnum?
            val isJumpSwitch = arr[7] as Boolean
            val recalculatePrice = arr[8] as Boolean

            val request = repository.createPreOrderRequest(
                cartItems,
                orderType,
                info,
                list,
                orderTypeList,
                priMen,
                plan,
                isJumpSwitch,
                recalculatePrice
            )
            // Each combination step emits exactly one request to the downstream collector.
            emit(request)
        }
    }
}
