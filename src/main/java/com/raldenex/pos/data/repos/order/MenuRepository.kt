/*
 * Queries the product menu for the current shop. The request carries the loaded member's id, or
 * null when no member info is present, and the order type currently held by the pre-order
 * repository. Both are read at call time, so each query reflects the state at that moment.
 */
package com.raldenex.pos.data.repos.order

import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.pos.data.api.OrderService
import com.raldenex.pos.data.repos.MemberRepository
import com.raldenex.pos.data.repos.PreOrderRepository
import com.raldenex.pos.module.order.model.QueryProductModel
import com.raldenex.pos.utils.KeyValueUtil
import javax.inject.Inject

class MenuRepository @Inject constructor(
    private val api: OrderService,
    private val memberRepo: MemberRepository,
    private val preOrderRepo: PreOrderRepository
) : BaseRepository() {

    suspend fun queryProduct() = api.queryProduct(
        QueryProductModel(
            KeyValueUtil.getShopId(),
            memberId = memberRepo.memberInfo.value?.memberId,
            orderType = preOrderRepo.orderType.value.value,
        )
    )
}
