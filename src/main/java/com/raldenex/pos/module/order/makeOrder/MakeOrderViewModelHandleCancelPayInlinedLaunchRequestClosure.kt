/*
 * Cancels the current order and leaves the screen, wrapped in LOADING and SUCCESS on the shared
 * load state. It re-checks the remote status, cancels, clears expired group-buy activities with a
 * toast, then navigates back.
 */
package com.raldenex.pos.module.order.makeOrder

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.enums.OrderStatusEnum
import kotlinx.coroutines.CoroutineScope

class MakeOrderViewModelHandleCancelPayInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val vm: MakeOrderViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))

        val orderId = vm.makeOrderRepo.curOrderId.value
        // Without an order id only a toast is shown and no route change happens.
        if (orderId == null) {
            showToast("订单id不存在 无法取消")
        } else {
            // 检查订单状态
            val resp = vm.makeOrderRepo.queryOrderStatusRemote(orderId)
            // Any status other than PENDING goes to the cancel-failure screen and returns early,
            // so SUCCESS must be posted here too.
            if (resp.orderStatus != OrderStatusEnum.PENDING.code) {
                vm.route.toCancelOrderFail()
                baseViewModel.loadState.postValue(State(StateType.SUCCESS))
                return
            }

            // A failed cancel only shows a toast; activities are still cleared and the screen
            // still navigates back.
            kotlin.runCatching {
                //取消订单
                vm.makeOrderRepo.cancelWaitingOrder(orderId)
            }.onFailure {
                showToast("取消订单失败: ${it.message}")
            }

            val groupActivities = vm.discountsRepo.groupActivities.value
            if (groupActivities.isNotEmpty()) {
                val sb = StringBuilder()
                // Names are joined with "、" between items and none after the last, so activities A
                // and B give "A、B".
                for (i in groupActivities.indices) {
                    val item = groupActivities[i]
                    sb.append(item.shopActivityDto.name)
                    if (i != groupActivities.size - 1) {
                        sb.append("、")
                    }
                }
                showToast("${sb}已经过期，请重新核销顾客团购券")
                // Both the activities and their cart goods are cleared so the cart drops the
                // group-buy items too.
                vm.discountsRepo.clearShopActivities()
                vm.cartRepo.clearShopActivityGoods()
            }

            vm.route.toBack()
        }

        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
