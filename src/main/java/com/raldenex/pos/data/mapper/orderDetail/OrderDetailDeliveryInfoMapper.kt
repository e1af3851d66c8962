/*
 * Builds the delivery section of an order detail screen from an OrderDetailResp. map first asks
 * isShowDeliveryInfo whether the section applies, then assembles label/value rows, a status
 * timeline, an auto-call countdown, a map page URL and a pair of button stages from getStatus.
 * getStatus relies on canChangeDelivery, which uses isOutTime to compare the current system clock
 * against the order's wait time. Nothing is stored between calls. Any exception during mapping is
 * logged and turned into a null result.
 */
package com.raldenex.pos.data.mapper.orderDetail

import com.raldenex.baselib.utils.DateUtils
import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.baselib.utils.isNotNullOrEmpty
import com.raldenex.pos.data.enums.OrderStatusEnum
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.data.response.orderCenter.OrderDetailResp
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.module.orderCenter.detail.OrderDetailItem
import com.raldenex.pos.module.orderCenter.detail.append
import com.raldenex.pos.module.orderCenter.detail.delivery.DeliveryChannel
import com.raldenex.pos.module.orderCenter.detail.delivery.DeliveryStage
import com.raldenex.pos.module.orderCenter.detail.delivery.DeliveryStatus
import com.raldenex.pos.utils.OrderPlatformUtil
import logcat.LogPriority
import logcat.logcat
import javax.inject.Inject

class OrderDetailDeliveryInfoMapper @Inject constructor() {
    /**
     * Returns null in two cases: when the section should be hidden, or when any step throws.
     * Otherwise it returns one DeliveryInfo built from the whole response.
     */
    fun map(resp: OrderDetailResp): OrderDetailModel.DeliveryInfo? {
        return try {
            if (!isShowDeliveryInfo(resp)) return null
            val sortedDeliveryInfo = resp.deliveryInfo?.getOrNull(0)
            // isSelfDelivery is true only when platformSelfDelivery is exactly false, so null and
            // true both count as not self delivery. isShowDeliveryInfo and getStatus use the same
            // rule, and they must stay consistent with it.
            val isSelfDelivery = resp.orderBaseInfo.platformSelfDelivery == false

            val orderDetails = mutableListOf<OrderDetailItem>()
            // A missing carrier, rider name or rider phone is shown as "-", so these three rows
            // are always present.
            orderDetails.append("当前配送商", resp.orderBaseInfo.deliveryType ?: "-")
            orderDetails.append("骑手姓名", resp.orderBaseInfo.deliveryName ?: "-")
            orderDetails.append("骑手电话", resp.orderBaseInfo.deliveryPhone ?: "-")

            // The fee rows appear only when isSelfDelivery is false. The cancellation fee falls
            // back to "-" whenever deductFee fails isNotNullOrEmpty.
            if (!isSelfDelivery) {
                orderDetails.append("物流平台收费（元）", resp.orderBaseInfo.deliveryFee ?: "-")
                orderDetails.append("配送取消收费（元）", "${resp.orderBaseInfo.deductFee.takeIf { it.isNotNullOrEmpty() } ?: "-"}")
            }
            // The timeline keeps the order of resp.deliveryInfo, and a null list gives an empty
            // timeline. Each entry's comment is blanked for self delivery unless the platform is
            // the JDms code. A null comment becomes "".
            val deliveryTimeline =
                resp.deliveryInfo?.map {
                    OrderDetailModel.DeliveryTimeLineDTO(
                        it.statusDesc,
                        if (isSelfDelivery && resp.orderBaseInfo.platform != PlatFormEnum.JDms.code) "" else it.comment
                            ?: "",
                        DateUtils.dayjsInHour(it.updateTime),
                    )
                } ?: listOf()
            val deliveryStatus = resp.deliveryConfig.deliveryStatus
            val countDown: Int

            // The countdown is measured from the current clock. For example, an autoCallTime
            // 90,500 ms ahead gives 90 seconds, because integer division drops the remainder. A
            // time already passed gives a negative number, and a null autoCallTime gives 0.
            if (resp.deliveryConfig.autoCallTime != null) {
                val mills = resp.deliveryConfig.autoCallTime!! - System.currentTimeMillis()
                countDown = (mills / 1000).toInt()
            } else {
                countDown = 0
            }
            logcat(LogPriority.DEBUG) { "countDown:$countDown" }
            // The query carries orderId, platform and deliveryConfig.deliveryStatus, so the map
            // page follows the same status that getStatus reads.
            val h5 =
                "https://h5.pos-vendor.example/#/h5/order/map?orderId=${resp.orderBaseInfo.orderId}&platform=${resp.orderBaseInfo.platform}&status=$deliveryStatus&device=0"
            OrderDetailModel.DeliveryInfo(
                errorMsg = resp.orderBaseInfo.deliveryErrorRemark,
                deliveryInfoItems = orderDetails,
                deliveryTimeLines = deliveryTimeline,
                deliveryStage = getStatus(resp),
                mapUrl = h5,
                countDownSeconds = countDown,
                waitOrderTime = resp.orderBaseInfo.orderExtDto?.waitOrderTime,
            )
        } catch (e: Exception) {
            // The failure message is pushed through UploadLogUtil, and null is returned. The
            // caller then gets no delivery section rather than a crash.
            e.printStackTrace()
            UploadLogUtil.addLogicToPush("OrderDetailDeliveryInfoMapper:解析失败：${e.message}")
            null
        }
    }

    /**
     * The checks run in order. A non-takeaway order is hidden. A self-delivery order still at
     * Initial status is hidden. Platforms in showDeliveryInfoPlatforms are shown. Everything else
     * is shown only when not self delivery. For example, a self-delivery takeaway at a later
     * status on an unlisted platform returns false.
     */
    private fun isShowDeliveryInfo(resp: OrderDetailResp): Boolean {
        val isTakeAway = resp.orderBaseInfo.orderType == OrderType.TAKE_OUT.value
        val isSelfDelivery = resp.orderBaseInfo.platformSelfDelivery == false
        return if (!isTakeAway) {
            false
        } else if (
            resp.orderBaseInfo.deliverStatus == DeliveryStatus.Initial.code &&
            isSelfDelivery
        ) {
            false
        } else if (
            OrderPlatformUtil
                .getPlatform(resp.orderBaseInfo.platform).code in
                OrderPlatformUtil.showDeliveryInfoPlatforms
        ) {
            true
        } else !isSelfDelivery
    }

    /**
     * Returns the (first, second) button stages. The when branches are tried top to bottom and the
     * first match wins. A canceled or refunded order therefore beats every other state, and an
     * uncalled order comes next.
     */
    private fun getStatus(resp: OrderDetailResp): Pair<DeliveryStage, DeliveryStage> {
        val deliveryConfig = resp.deliveryConfig
        val deliveryStatus = deliveryConfig.deliveryStatus
        val platformCode = resp.orderBaseInfo.platform
        val isMT = deliveryConfig.deliveryChannel == DeliveryChannel.MT.code
        val isDF = deliveryConfig.deliveryChannel == DeliveryChannel.DF.code
        val isWD = deliveryConfig.deliveryChannel == DeliveryChannel.WD.code
        val isDD = deliveryConfig.deliveryChannel == DeliveryChannel.DD.code
        // isNotNew means the rider flow is under way: Ordered, InShop or Delivering.
        val isNotNew = listOf(
            DeliveryStatus.Ordered,
            DeliveryStatus.InShop,
            DeliveryStatus.Delivering
        ).map { it.code }.contains(deliveryStatus)
        val isSelfDelivery = resp.orderBaseInfo.platformSelfDelivery == false
        // isNotCall marks self-delivery orders on notCallPlatforms. These are kept out of the
        // "uncalled" and "externally canceled" branches below.
        val isNotCall = isSelfDelivery && OrderPlatformUtil.notCallPlatforms.contains(platformCode)

        val isFinish = deliveryStatus == DeliveryStatus.Finished.code // 配送完成

        val isManual = deliveryConfig.deliveryChannel == DeliveryChannel.Manuel.code // 人工配送

        val isOuterNew = deliveryStatus == DeliveryStatus.Initial.code && !isNotCall

        val isOuterCancelDeli =
            deliveryStatus == DeliveryStatus.Canceled.code && !isNotCall

        val isOrderCanceled =
            resp.orderBaseInfo.status == OrderStatusEnum.CANCELED.code

        val isOrderRefunded =
            resp.orderBaseInfo.status == OrderStatusEnum.REFUNDED.code

        // Buttons are considered only while the order is active and the delivery is neither
        // canceled externally nor finished.
        val needShowButton =
            !isOrderCanceled &&
            !isOrderRefunded &&
            !isOuterCancelDeli &&
            !isFinish

        val canCallAgian =
            isOrderCanceled || isOrderRefunded

        val deliverApplyFlag = resp.orderBaseInfo.deliverApplyFlag == true

        return when {
            canCallAgian -> Pair(DeliveryStage.Null, DeliveryStage.Null) // 订单取消或退款
            isOuterNew -> Pair(DeliveryStage.Call, DeliveryStage.ToSelf) // 未呼单
            // Inside this branch, manual delivery is checked first. Next comes an in-progress
            // delivery, unless it is self delivery on a notCancelPlatforms platform. Then comes a
            // delivery that is not yet in progress. Last is the DD pickup request.
            needShowButton ->
                when {
                    isManual -> Pair(DeliveryStage.Confirm, DeliveryStage.Cancel)
                    isNotNew &&
                        !(
                        isSelfDelivery &&
                            OrderPlatformUtil
                                .notCancelPlatforms
                                .contains(platformCode)
                        ) -> {
                        Pair(DeliveryStage.ShowMap, DeliveryStage.Cancel) // 运单正常，显示两个按钮
                    }
                    !isNotNew -> {
                        // This return leaves getStatus at once, so these three channels never get
                        // AddFee.
                        if ((isMT || isDF || isWD) && !isSelfDelivery) { // 云卖配送且不是自配送
                            return Pair(DeliveryStage.Null, DeliveryStage.Cancel)
                        }
                        // For example, a self-delivery order not yet in progress that
                        // canChangeDelivery accepts gives (Null, ChangeToSelf). The same order on
                        // a notCancelPlatforms platform without the timeout gives (Null, Null).
                        Pair(
                            if (isSelfDelivery) DeliveryStage.Null else DeliveryStage.AddFee,
                            if (canChangeDelivery(resp.orderBaseInfo) &&
                                isSelfDelivery
                            ) {
                                DeliveryStage.ChangeToSelf
                            } else if (
                                isSelfDelivery &&
                                OrderPlatformUtil.notCancelPlatforms.contains(
                                        platformCode
                                    )
                            ) {
                                DeliveryStage.Null
                            } else {
                                DeliveryStage.Cancel
                            },
                        )
                    }
                    deliverApplyFlag && isDD -> Pair(DeliveryStage.PickUpAgree, DeliveryStage.PickUpDeny)
                    else -> Pair(DeliveryStage.Null, DeliveryStage.Null)
                }
            // This is reached only when the order is active but needShowButton is false, meaning
            // the delivery is finished or was canceled externally. The DD pickup request outranks
            // CallAgain.
            deliverApplyFlag && isDD -> Pair(DeliveryStage.PickUpAgree, DeliveryStage.PickUpDeny)
            isOuterCancelDeli -> Pair(DeliveryStage.CallAgain, DeliveryStage.ToSelf) // 重新呼叫+改自送平台
            else -> Pair(DeliveryStage.Null, DeliveryStage.Null)
        }
    }

    /**
     * Requires three things: WaitOrder status, a waitOrderTime older than OUT_TIME, and a platform
     * in changeDeliveryPlatforms. A missing waitOrderTime leaves isTimeout null, which yields
     * false.
     */
    private fun canChangeDelivery(orderInfo: OrderDetailResp.OrderBaseInfo): Boolean {
        val isTimeout = orderInfo.orderExtDto?.waitOrderTime?.let { isOutTime(it) }
        return orderInfo.deliverStatus == DeliveryStatus.WaitOrder.code &&
            isTimeout == true &&
            orderInfo.platform in OrderPlatformUtil.changeDeliveryPlatforms
    }

    /**
     * This is a strict comparison. For example, a time 660,000 ms ago passes, while exactly
     * 600,000 ms ago does not.
     */
    private fun isOutTime(time: Long): Boolean = System.currentTimeMillis() - time > OUT_TIME

    companion object {
        /**
         * This equals 600,000 milliseconds.
         */
        const val OUT_TIME = 10 * 60 * 1000L // 10 分钟
    }
}
