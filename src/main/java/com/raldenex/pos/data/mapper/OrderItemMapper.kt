/*
 * Turns one page of order-center records into list-row models, reading each record together with
 * the store's order configuration. map sends each record through mapItem and keeps only the
 * results that are not null. mapItem builds price, number, time, status, meal and action fields,
 * handing the platform, delivery, status, meal-status and action rules to the util objects and
 * using getPayTypeText for the payment label. If a record throws while it is mapped, it is dropped
 * and the rest of the page is still returned. No state is kept between calls.
 */
package com.raldenex.pos.data.mapper

import com.raldenex.baselib.utils.DateUtils
import com.raldenex.baselib.utils.isNotNullOrEmpty
import com.raldenex.baselib.utils.keep2
import com.raldenex.pos.data.enums.MealStatusEnum
import com.raldenex.pos.data.enums.OrderStatusEnum
import com.raldenex.pos.data.model.OrderItemModel
import com.raldenex.pos.data.response.OrderConfigResp
import com.raldenex.pos.data.response.orderCenter.OrdersPageResp
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.utils.MealStatusUtil
import com.raldenex.pos.utils.OrderActionsUtil
import com.raldenex.pos.utils.OrderDeliveryUtil
import com.raldenex.pos.utils.OrderPlatformUtil
import com.raldenex.pos.utils.OrderStatusUtil
import com.raldenex.pos.utils.OrderTypeUtil
import javax.inject.Inject

class OrderItemMapper @Inject constructor(
) {
    // ========== 页面数据：OrdersPageResp -> List<OrderItemModel> ==========

    fun map(input: OrdersPageResp, orderConfig: OrderConfigResp): List<OrderItemModel> {
        // Records keep their page order; a record whose mapItem returns null is simply left out of
        // the list.
        return input.result.mapNotNull { item -> mapItem(item, orderConfig) }
    }

    /**
     * Every step sits inside one try, so any exception in a record turns that whole record into
     * null.
     */
    private fun mapItem(item: OrdersPageResp.Result, orderConfig: OrderConfigResp): OrderItemModel? {
        try {
            // With card order info, the card's userPaidAmount is added to incomeAndTuanGouAmount,
            // and a null income counts as 0. For example, income null and card paid 12.5 give "¥"
            // plus 12.5 formatted by keep2.
            val priceText = "¥" + (if (item.cardOrderInfoDTO != null) {
                (item.incomeAndTuanGouAmount ?: 0.0) + item.cardOrderInfoDTO.userPaidAmount
            } else {
                item.incomeAndTuanGouAmount ?: 0.0
            }).keep2()
            val isSelfPlatform = OrderPlatformUtil.selfPlatForms.contains(item.platform)
            // A pickUpSiteId of null and one of 0 both mean the order has no pick-up site.
            val pickUpFlag = item.pickUpSiteId?.takeIf { it != 0L } != null
            val isPlatformSelfDelivery = OrderDeliveryUtil.isPlatformToSelfDelivery(item.platform, item.platformSelfDelivery)
            val estimatedTimeText = DateUtils.dayjs(item.estimatedTime)
            val submitTimeText = DateUtils.dayjs(item.submitTime)
            val platform = OrderPlatformUtil.getPlatform(item.platform)
            val pickUpConfig = orderConfig.orderConfigDTO.pickUpConfig
            // The packable description from pickUpConfig wins only for PICK_UP orders whose config
            // sets dineInOrdersCanBePacked to true, and it may itself be null. Otherwise a
            // pick-up-site order gets the fixed label, and any other order gets the text for its
            // type code.
            val orderTypeText =
                if (item.orderType == OrderType.PICK_UP.value && pickUpConfig?.dineInOrdersCanBePacked == true) {
                    pickUpConfig?.dineInOrdersCanBePackedDesc
                } else {
                    if (pickUpFlag) "取餐点" else OrderTypeUtil.orderTypeText(orderTypeCode = item.orderType)
                }
            val desc = if (item.desc.isNullOrEmpty()) "-" else item.desc
            // Third-party orders that are not platform-to-self delivery show the server's
            // statusStr, or an empty string when it is null. Self-platform and platform-to-self
            // orders get text built from status and deliveryStatus.
            val statusText = if (!isSelfPlatform && !isPlatformSelfDelivery) {
                item.statusStr.orEmpty()
            } else {
                val subStatus = OrderStatusUtil.getOrderStatusText(item.status, item.deliveryStatus, true)
                subStatus
            }
            // A null pickUpNo, or one equal to "-1", falls back to daySn as text.
            val pickUpNo = if (item.pickUpNo != null && item.pickUpNo != "-1") {
                item.pickUpNo
            } else {
                item.daySn.toString()
            }
            // The branch order sets priority: pick-up site first, then self platform, then booked.
            // So a booked self-platform order shows its submit time, not its estimated time.
            val displayTime = when {
                pickUpFlag -> "$estimatedTimeText 取餐"
                isSelfPlatform -> "$submitTimeText"
                item.book -> "${estimatedTimeText}送达"
                else -> "立即送达"
            }
            // The meal log's status overrides the record's own mealStatus.
            val mealStatus = item.mealLog?.mealStatus ?: item.mealStatus
            var isTakeOutOrderNotCompleted = false
            var isToBeMealing = false
            var isMealed = false
            var isDelay = false
            // With no meal status at all, the four meal flags stay false, and so do the isShowMeal
            // and the send-meal flags.
            if (mealStatus != null) {
                // This is true only for TAKE_OUT orders that are not COMPLETED and not
                // platform-to-self delivery.
                isTakeOutOrderNotCompleted = !isPlatformSelfDelivery && item.orderType == OrderType.TAKE_OUT.value && item.status != OrderStatusEnum.COMPLETED.code
                val m = MealStatusUtil.getMealStatus(mealStatus)
                isToBeMealing = listOf(MealStatusEnum.ToBeMealed, MealStatusEnum.Mealing).contains(m)
                isMealed = listOf(MealStatusEnum.Mealed, MealStatusEnum.Passive).contains(m)
                isDelay = m == MealStatusEnum.Delay
            }
            val typeText = OrderTypeUtil.getOrderType(item.orderType)
            val payTypeText = getPayTypeText(item)
            val statusColor = OrderStatusUtil.getStatusColor(item.status)
            val actions = OrderActionsUtil.getCommonActions(
                orderStatus = item.status,
                orderType = item.orderType,
                mealStatus = mealStatus,
                platform = item.platform,
                logisticsStatus = item.deliveryStatus,
                platformSelfDelivery = item.platformSelfDelivery
            )
            // The refund flag needs a non-empty refundAmount and a status other than 99.
            val isRefundApplying = item.refundAmount.isNotNullOrEmpty() && item.status != 99

            // pickUpFlag feeds both isAdvanceOrder and isPickUpSite, and isPartRefund takes the
            // refund flag.
            return OrderItemModel(
                orderId = item.orderId,
                daySn = pickUpNo,
                orderType = typeText,
                orderTypeText = orderTypeText,
                isAdvanceOrder = pickUpFlag,
                submitTime = submitTimeText,
                estimatedTime = estimatedTimeText,
                shownTime = displayTime,
                platform = platform,
                desc = desc,
                payPrice = priceText,
                payTypeText = payTypeText,
                statusColor = statusColor,
                statusText = statusText,
                isPartRefund = isRefundApplying,
                isPickUpSite = pickUpFlag,
                isSelfOrder = isSelfPlatform,
                book = item.book,
                isShowMeal = isTakeOutOrderNotCompleted,
                waitSendMeal = isToBeMealing,
                hasSendMeal = isMealed,
                autoSendMeal = isDelay,
                predictMealTime =DateUtils.getMealTime(item.mealLog?.predictMealTime),
                mealTime = DateUtils.getMealTime(item.mealLog?.mealTime),
                platformSelfDelivery = item.platformSelfDelivery,
                actions = actions,
                deskName = item.deskName,
                deccaName = item.deccaName,
                pinhaoFanModel = item.orderExtDto?.phfOrderExtraData?.toModel(),
                refundReason = item.refundReason
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Returning null here is what makes map skip this record.
            return null
        }
    }


    // 优先取文本，否则按类型编码返回
    private fun getPayTypeText(item: OrdersPageResp.Result): String {
        if (!item.payTypeStr.isNullOrEmpty()) return item.payTypeStr
        // A code not listed in the branches yields an empty string.
        return when (item.payType) {
            90 -> "混合支付"
            1 -> "积分支付"
            2 -> "余额支付"
            3 -> "微信支付"
            4 -> "支付宝支付"
            5 -> "银行卡支付"
            6 -> "现金支付"
            7 -> "余额支付"
            else -> ""
        }
    }
}
