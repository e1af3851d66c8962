/*
 * Builds the order-info section of the detail screen: the status text and colour, the remark, and
 * an ordered list of label/value rows. For self-operated platforms and platform-to-self-delivery
 * orders, the status text comes from the local status mapping; other orders show the server's
 * statusStr. Rows are appended in display order, and several appear only under conditions (table,
 * discount explanation, audit remark, meal preparation, pickup time and site, delivery time).
 * getEstimateDateSpan formats the pickup window shown in one of those rows.
 */
package com.raldenex.pos.data.mapper.orderDetail

import com.raldenex.baselib.utils.DateUtils
import com.raldenex.pos.data.enums.MealStatusEnum
import com.raldenex.pos.data.enums.OrderStatusEnum
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.data.response.OrderConfigResp
import com.raldenex.pos.data.response.orderCenter.OrderDetailResp
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.module.orderCenter.detail.OrderDetailItem
import com.raldenex.pos.module.orderCenter.detail.append
import com.raldenex.pos.utils.MealStatusUtil
import com.raldenex.pos.utils.OrderDeliveryUtil
import com.raldenex.pos.utils.OrderPlatformUtil
import com.raldenex.pos.utils.OrderStatusUtil
import com.raldenex.pos.utils.OrderTypeUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class OrderDetailOrderInfoMapper @Inject constructor() {

    fun map(
        resp: OrderDetailResp,
        autoConfirmMealPlatforms: List<PlatFormEnum>,
        orderConfig: OrderConfigResp,
    ): OrderDetailModel.OrderInfo {
        val orderBaseInfo = resp.orderBaseInfo
        val platform = orderBaseInfo.platform
        val orderPlatform = OrderPlatformUtil.getPlatform(platform)
        //是否是自运营渠道订单
        val isSelfOperateOrder = OrderPlatformUtil.selfOrderPlatforms.contains(orderPlatform.code)
        val mealStatusCode = resp.mealLog?.mealStatus

        // The preparation row needs a meal log whose status is present and not canceled, and it is
        // hidden for platform orders switched to self-delivery.
        val showPrepareTime = mealStatusCode != null && mealStatusCode != MealStatusEnum.Canceled.code &&
                !OrderDeliveryUtil.isPlatformToSelfDelivery(platform, resp.orderBaseInfo.platformSelfDelivery)

        val orderStatus = OrderDeliveryUtil.isPlatformToSelfDelivery(
            orderBaseInfo.platform,
            orderBaseInfo.platformSelfDelivery,
        ).let { isSelfDelivery ->
            if (isSelfOperateOrder || isSelfDelivery) {
                OrderStatusUtil.getOrderStatusText(orderBaseInfo.status, null, false)
            } else {
                // For other platform orders the server-provided statusStr is shown as-is.
                orderBaseInfo.statusStr
            }
        }

        return OrderDetailModel.OrderInfo(
            remark = orderBaseInfo.remark,
            statusText = orderStatus,
            statusColor = OrderStatusUtil.getStatusColor(orderBaseInfo.status),
            orderInfos = mutableListOf<OrderDetailItem>().apply {
                // Order number and status are always the first two rows; the list order is the
                // on-screen order.
                append("订单编号", orderBaseInfo.orderId)
                append("订单状态", orderStatus)

                // The packable label replaces the order-type text only when the order has a
                // deskName and the pickup config exists with dine-in packing enabled.
                val canBePacked = orderConfig.orderConfigDTO.pickUpConfig
                if (orderBaseInfo.deskName != null && canBePacked != null && canBePacked.dineInOrdersCanBePacked) {
                    append("订单类型", canBePacked.dineInOrdersCanBePackedDesc)
                } else {
                    append("订单类型", OrderTypeUtil.orderTypeText(orderBaseInfo.orderType))
                }
                // If both a desk name and a decca name exist, two 桌号 rows are added, desk first.
                orderBaseInfo.deskName?.let { append("桌号", it) }
                orderBaseInfo.deccaName?.let { append("桌号", it) }

                // Same call-number rule as OrderDetailMapper.getCallNum: a null or "-1" pickUpNo
                // falls back to daySn, and a resulting "-1" shows as "-".
                val showPickNo = !(orderBaseInfo.pickUpNo == null || orderBaseInfo.pickUpNo == "-1")
                val pickNo = orderBaseInfo.pickUpNo.takeIf { showPickNo } ?: "${orderBaseInfo.daySn}"
                val callNum = if (pickNo != "-1") pickNo else "-"
                append("取餐号", callNum)

                // submitTime is read as epoch milliseconds and formatted in the device's default
                // zone; the same formatter is reused for the later time rows.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val orderDate = dateFormat.format(Date(orderBaseInfo.submitTime))
                append("下单时间", orderDate)

                append("订单来源", orderPlatform.title)
                orderBaseInfo.applyExplain?.let { append("团餐折扣申请说明", it) }
                // Every canceled order gets this row, with blank text when auditRemark is null.
                if (orderBaseInfo.status == OrderStatusEnum.CANCELED.code) {
                    append("审核不通过说明", orderBaseInfo.auditRemark ?: "")
                }

                // Repeating the mealLog null check lets the compiler smart-cast resp.mealLog in
                // the block below.
                if (resp.mealLog != null && showPrepareTime) {
                    // The automatic-meal label is possible only on auto-confirm platforms that
                    // also have a predicted meal time.
                    val showConfirm = autoConfirmMealPlatforms.contains(orderPlatform) && !resp.mealLog.predictMealTime.isNullOrEmpty()
                    val preparingTimeStates = listOf(
                        MealStatusEnum.ToBeMealed,
                        MealStatusEnum.Mealing,
                        MealStatusEnum.Delay
                    )
                    val mealState = MealStatusUtil.getMealStatus(resp.mealLog.mealStatus)
                    // Any state outside the three preparing states, including an unrecognised one,
                    // is labelled 已出餐.
                    val preparingTime = if (mealState in preparingTimeStates) "备餐中" else "已出餐"
                    // Example: status Mealed with a non-empty operate gives 确认出餐; Mealed with no
                    // operator gives 系统自动出餐 only when showConfirm, otherwise an empty title.
                    val leftTitle = when {
                        mealState in preparingTimeStates && showConfirm -> "系统自动出餐"
                        mealState in preparingTimeStates -> ""
                        mealState == MealStatusEnum.Mealed && resp.mealLog.operate.isNullOrEmpty() -> if (showConfirm) "系统自动出餐" else ""
                        mealState == MealStatusEnum.Mealed -> "确认出餐"
                        mealState == MealStatusEnum.Passive -> "骑手已取餐"
                        else -> ""
                    }

                    // The predicted time is preferred over the actual meal time; when neither
                    // exists, the time text stays empty and getMealTime is not called.
                    val predictTime = resp.mealLog.predictMealTime ?: resp.mealLog.mealTime ?: ""
                    val orderTime = if (predictTime.isNotEmpty()) DateUtils.getMealTime(predictTime) else ""
                    // Built directly rather than through append so the extra flag and the left
                    // title can be supplied.
                    add(
                        OrderDetailItem(
                            "备餐状态",
                            preparingTime,
                            true,
                            orderTime,
                            leftTitle
                        )
                    )
                }
                // Booked self-operated orders show estimatedTime as the pickup time.
                if (isSelfOperateOrder && orderBaseInfo.book) {
                    val orderDate = dateFormat.format(Date(orderBaseInfo.estimatedTime))
                    append("取餐时间", orderDate)
                }
                // The pickup window and the pickup site rows appear only when pickUpSiteInfoDTO is
                // present, with the window first.
                resp.pickUpSiteInfoDTO?.let {
                    append("取餐时段", getEstimateDateSpan(it))
                }
                resp.pickUpSiteInfoDTO?.let {
                    append("取餐点", it.pickUpSiteName)
                }
                // Non-self-operated orders always get a delivery row: booked orders show the
                // estimated time wrapped in 预计…送达, others show 立即送达.
                if (!isSelfOperateOrder) {
                    append("送达时间", if (orderBaseInfo.book) "预计${dateFormat.format(Date(orderBaseInfo.estimatedTime))}送达" else "立即送达")
                }
            },
        )
    }

    /**
     * The start time is always shown with its full date; the end time drops its date when it falls
     * on the same day as the start, so a same-day window reads as date-time followed by just
     * HH:mm.
     */
    private fun getEstimateDateSpan(pickUpSiteDTO: OrderDetailResp.PickUpSiteInfoDTO): String {
        val startTime = pickUpSiteDTO.pickUpSiteStartTime
        val endTime = pickUpSiteDTO.pickUpSiteEndTime
        val isSameDay = DateUtils.isSameDay(startTime, endTime)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val sdf1 = SimpleDateFormat("HH:mm", Locale.getDefault())
        return "${sdf.format(Date(startTime))} - ${if (isSameDay) sdf1.format(Date(endTime)) else sdf.format(Date(endTime))}"
    }
}
