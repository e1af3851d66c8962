/*
 * Decides which actions an order offers from its status, type, meal status, platform and delivery
 * state. The actions come back in a fixed order: confirm meal first, then either call delivery for
 * take-out orders, or notify pick and complete for other order types.
 */
package com.raldenex.pos.utils

import com.raldenex.pos.data.enums.DeliveryStatusEnum
import com.raldenex.pos.data.enums.MealStatusEnum
import com.raldenex.pos.data.enums.OrderActionEnum
import com.raldenex.pos.data.enums.OrderStatusEnum
import com.raldenex.pos.module.order.model.OrderType

/**
 * 订单列表与详情共用的操作：通知取餐、已取餐、确认出餐、呼叫配送
 */
object OrderActionsUtil {

    // 待出餐、出餐中、延迟出餐
    private val preparingMealStatus = listOf(MealStatusEnum.ToBeMealed, MealStatusEnum.Mealing, MealStatusEnum.Delay)

    // 未呼叫或已取消的配送可以呼叫
    private val callableDeliveryStatus = listOf(null, DeliveryStatusEnum.Initial.value, DeliveryStatusEnum.Canceled.value)

    /**
     * @param orderStatus 订单状态
     * @param orderType 订单类型
     * @param mealStatus 出餐状态
     * @param platform 订单平台
     * @param logisticsStatus 配送状态
     * @param platformSelfDelivery 是否由平台提供配送
     * @param isNormalOrder 订单详情传 true，列表与详情按同一规则
     */
    fun getCommonActions(
        orderStatus: Int,
        orderType: Int,
        mealStatus: Int?,
        platform: Int,
        logisticsStatus: Int?,
        platformSelfDelivery: Boolean?,
        isNormalOrder: Boolean = false
    ): List<OrderActionEnum> {
        val actions = mutableListOf<OrderActionEnum>()
        // 待支付、已取消、已完成、已退款的订单没有操作
        val finished = listOf(
            OrderStatusEnum.PENDING.code,
            OrderStatusEnum.CANCELED.code,
            OrderStatusEnum.COMPLETED.code,
            OrderStatusEnum.REFUNDED.code
        )
        // A finished status returns the list empty.
        if (orderStatus in finished) return actions

        val meal = mealStatus?.let { MealStatusUtil.getMealStatus(it) }
        // A null or unknown meal status maps to null, which is not in the list, so CONFIRM_MEAL is
        // not added.
        if (meal in preparingMealStatus) {
            actions.add(OrderActionEnum.CONFIRM_MEAL)
        }
        if (orderType == OrderType.TAKE_OUT.value) {
            // 自营外卖或平台转自配送的订单，由商家呼叫配送
            val merchantDelivers = OrderPlatformUtil.selfPlatForms.contains(platform) ||
                    OrderDeliveryUtil.isPlatformToSelfDelivery(platform, platformSelfDelivery)
            // A null logisticsStatus counts as callable. For example, a self-platform take-out
            // order with meal status Mealing and no delivery yet gives CONFIRM_MEAL, then
            // CALL_DELIVERY.
            if (merchantDelivers && logisticsStatus in callableDeliveryStatus) {
                actions.add(OrderActionEnum.CALL_DELIVERY)
            }
        } else {
            // Every open order that isn't take-out gets both actions, whatever its meal status.
            actions.add(OrderActionEnum.NOTIFY_PICK)
            actions.add(OrderActionEnum.COMPLETE)
        }
        return actions
    }
}
