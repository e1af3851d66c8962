/*
 * Suspend closure that queries one page of orders from the view model's repository and returns
 * that list. Unlike the other closures here, it posts no load state.
 */
package com.raldenex.pos.module.orderCenter

import com.raldenex.pos.data.model.OrderItemModel
import kotlinx.coroutines.CoroutineScope

internal class OrderCenterViewModelReloadAllDeferredListClosure1x1x1(
    private val viewModel: OrderCenterViewModel,
    private val page: Int
) : suspend (CoroutineScope) -> List<OrderItemModel> {
    override suspend fun invoke(scope: CoroutineScope): List<OrderItemModel> {
        return viewModel.repo.queryOrders(page)
    }
}
