/*
 * Works out which action buttons an order detail screen offers for one order. invoke starts from
 * the platform's common actions, then adds refund, cancel, after-sale, print and adjust entries
 * through private checks. Those checks read the order response, the platform lists in
 * OrderPlatformUtil, a permission and the order's create time. Quick-pay orders only get the
 * cancel check. Any exception is logged and turns into an empty list, so callers get fewer actions
 * rather than an error.
 */
package com.raldenex.pos.data.mapper.orderDetail

import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.pos.data.enums.GroupBuyPlatformEnum
import com.raldenex.pos.data.enums.OrderActionEnum
import com.raldenex.pos.data.enums.OrderStatusEnum
import com.raldenex.pos.data.enums.PayTypeEnum
import com.raldenex.pos.data.enums.PermissionEnum
import com.raldenex.pos.data.enums.isProcessing
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.data.repos.PermissionRepository
import com.raldenex.pos.data.response.orderCenter.OrderDetailResp
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.utils.KeyValueUtil
import com.raldenex.pos.utils.OrderActionsUtil
import com.raldenex.pos.utils.OrderPlatformUtil
import java.util.Calendar
import javax.inject.Inject

class GetOrderDetailActionUseCase @Inject constructor(
    private val permissionRepo: PermissionRepository
) {

    // 该品牌的订单不显示部分退款
	private val hidePartRefund: Boolean = KeyValueUtil.getBrandId() == 105717L

    suspend fun invoke(orderDetail: OrderDetailModel): List<OrderActionEnum> {
        try {
            val orderInfo = orderDetail.originOrderInfo
            val baseInfo = orderInfo.orderBaseInfo

            // 闪收付订单只判断取消订单按钮
            if (baseInfo.orderType == OrderType.QUICK_PAY.value) {
                return if (showCancelOrderBtn(orderDetail)) {
                    listOf(OrderActionEnum.CANCEL_ORDER)
                } else {
                    mutableListOf()
                }
            }

            val platformEnum: PlatFormEnum = OrderPlatformUtil.getPlatform(baseInfo.platform)
            var ext = listOf<OrderActionEnum>()

            // A meal log status, when present, takes precedence over the base info meal status.
            val mealStatus = orderInfo.mealLog?.mealStatus ?: baseInfo.mealStatus

            // ext stays empty unless the resolved platform code is in the extra-actions list.
            if (OrderPlatformUtil.extraActionsPlatforms.contains(platformEnum.code)) {
                ext = OrderActionsUtil.getCommonActions(
                    baseInfo.status,
                    baseInfo.orderType,
                    mealStatus,
                    baseInfo.platform,
                    baseInfo.deliverStatus,
                    baseInfo.platformSelfDelivery,
                    isNormalOrder = true
                )
            }

            val actions = mutableListOf<OrderActionEnum>().apply {
                addAll(ext)

                if (isPartRefundAvailable(orderDetail)) {
                    // A null or empty part-refund list means a first partial refund; any earlier
                    // record turns it into REFUND_AGAIN.
                    if (orderDetail.originOrderInfo.partRefundDetails.isNullOrEmpty()) {
                        add(OrderActionEnum.PART_REFUND)
                    } else {
                        add(OrderActionEnum.REFUND_AGAIN)
                    }
                }

                if (showCancelOrderBtn(orderDetail)) {
                    add(OrderActionEnum.CANCEL_ORDER)
                }

                if (showAfterSale(orderDetail)) {
                    add(OrderActionEnum.AFTER_SALE_COMPLETE)
                }
                // A null audit status always allows printing, audit status 10 allows it only when
                // status is not 10, and any other audit status adds no print action.
                when (baseInfo.auditStatus) {
                    null -> {
                        add(OrderActionEnum.PRINTER_ORDER)
                    }

                    10 -> {
                        if (baseInfo.status != 10) {
                            add(OrderActionEnum.PRINTER_ORDER)
                        }
                    }
                }
                // Tag reprint is added for every non-quick-pay order, whatever its status.
                add(OrderActionEnum.RETRY_PRINT_TAG)

                // Adjust is checked after the refund entries, so its removals can take back what
                // was added above.
                if (showOrderAdjust(baseInfo)) {
                    add(OrderActionEnum.ORDER_ADJUST)
                    //显示改单按钮时不显示部分退款和补单
                    remove(OrderActionEnum.PART_REFUND)
                    remove(OrderActionEnum.REFUND_AGAIN)
                }

            }

            return actions
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception message goes to the uploaded log before falling through to the empty
            // result.
            UploadLogUtil.addLogicToPush("OrderDetailActionMapper:解析失败：${e.message}")
        }
        return mutableListOf()
    }

    private fun showOrderAdjust(orderInfo: OrderDetailResp.OrderBaseInfo): Boolean {
        // lockFlag must be exactly false; a null flag hides the adjust action like a locked order
        // does.
        return OrderPlatformUtil.orderAdjustPlatforms.contains(orderInfo.platform)
                && orderInfo.lockFlag == false
                && isProcessing(orderInfo.status)
    }

    //拼单
    private fun isPinOrder(resp: OrderDetailResp): Boolean {
        return resp.orderBaseInfo.orderExtDto?.teamBuyingId != null
    }

    //混合支付
    private fun isMixturePay(resp: OrderDetailResp): Boolean {
        // A null balance counts as 0.0; either a positive balance or the mixed pay type makes the
        // payment mixed.
        return (resp.payInfo.balanceAmount
            ?: 0.0) > 0.0 || resp.payInfo.payType.toLong() == PayTypeEnum.MixturePay.value
    }

    //订单是否可以部分退款
    private suspend fun isPartRefundAvailable(orderDetail: OrderDetailModel): Boolean {
        val orderResp = orderDetail.originOrderInfo
        val baseInfo = orderResp.orderBaseInfo
        val platform = OrderPlatformUtil.getPlatform(orderResp.orderBaseInfo.platform)
        // Needs a part-refund platform, a status other than refunded, and the same audit rule used
        // for printing.
        if (OrderPlatformUtil.partRefundPlatforms.contains(platform.code) &&
            baseInfo.status != OrderStatusEnum.REFUNDED.code &&
            when (baseInfo.auditStatus) {
                null -> true
                10 -> baseInfo.status != 10
                else -> false
            }
        ) {
            // The brand flag is checked only after the platform and audit checks, and it blocks
            // partial refunds for that brand.
            if (hidePartRefund) return false

            // Team-buying orders and orders with a third-party member are excluded.
            return !isPinOrder(orderResp) &&
                    baseInfo.orderExtDto?.thirdMember == null
        }
        return false
    }

    //平台是否允许取消订单
    private fun isPlatformAllowCancel(platform: PlatFormEnum): Boolean {
        return OrderPlatformUtil.cancelOrderPlatforms.contains(platform.code)
    }

    //是否可取消与退款
    private fun isCancelableWithRefund(resp: OrderDetailResp): Boolean {
        // Without part-refund records, cancel is always allowed here.
        val partRefundDetails = resp.partRefundDetails ?: return true
        val platformEnum = OrderPlatformUtil.getPlatform(resp.orderBaseInfo.platform)
        if (OrderPlatformUtil.isSelfOrder(platformEnum)) {
            // On self-order platforms, any part-refund record of type 2 blocks cancelling.
            return !partRefundDetails.any { it.type == 2 }
        }
        return true
    }

    //是否可取消与退款（时间限制）
    private suspend fun canRefundOrCancel(orderDetail: OrderDetailModel): Boolean {
        val resp = orderDetail.originOrderInfo
        if (orderDetail.isTikTokShopOrder) {
            return false
        }
        // DouYin counts only with an online discount, KuaiShou with any discount; both allow one
        // hour from creation, e.g. created 10:00 gives true at 10:30 and false at 11:05.
        if (hasGroupBuy(resp, GroupBuyPlatformEnum.DouYin, true) ||
            hasGroupBuy(resp, GroupBuyPlatformEnum.KuaiShou)
        ) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = resp.orderBaseInfo.shCreateTime
            calendar.add(Calendar.HOUR, 1)
            return calendar.after(Calendar.getInstance())
        }
        // A MeiTuan group-buy discount extends the window to 60 days after creation.
        if (hasGroupBuy(resp, GroupBuyPlatformEnum.MeiTuan)) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = resp.orderBaseInfo.shCreateTime
            calendar.add(Calendar.DAY_OF_MONTH, 60)
            return calendar.after(Calendar.getInstance())
        }
        // The permission is reached only when no group-buy rule above applied, so it cannot widen
        // those windows.
        if (permissionRepo.hasPermission(PermissionEnum.RefundNextDay)) {
            return true
        }
        // Default window is one day, e.g. created 9:00 on one day stays true until 9:00 the next.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = resp.orderBaseInfo.shCreateTime
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        return calendar.after(Calendar.getInstance())
    }

    //是否显示售后入口
    private fun showAfterSale(orderDetail: OrderDetailModel): Boolean {
        // Uses the model's platform field rather than resolving it from the response's platform
        // value.
        return OrderPlatformUtil.afterSalePlatforms.contains(orderDetail.platform.code)
                && orderDetail.originOrderInfo.orderBaseInfo.status == OrderStatusEnum.COMPLETED.code
    }

    private suspend fun showCancelOrderBtn(orderDetail: OrderDetailModel): Boolean {
        val resp = orderDetail.originOrderInfo
        if (!isPlatformAllowCancel(orderDetail.platform)) {
            return false
        }
        // 可锁单的平台只看锁单标记和订单状态
        if (OrderPlatformUtil.canLockPlatforms.contains(orderDetail.platform.code)) {
            //未锁单且处理中才显示
            return resp.orderBaseInfo.lockFlag == false && isProcessing(resp.orderBaseInfo.status)
        }
        // Evaluated even when status alone would take the restricted branch.
        val canRefund = canRefundOrCancel(orderDetail)
        //时间限制
        if (!canRefund || resp.orderBaseInfo.status == 20) {
            //超出时间（或状态为20）时，仅特定审核状态允许取消
            if (resp.orderBaseInfo.auditStatus != 0) {
                // Audit status 10 with status 10 is the one combination that still continues to
                // the final checks.
                if (resp.orderBaseInfo.auditStatus == 10 && resp.orderBaseInfo.status == 10) {
                    //不管
                } else {
                    return false
                }
            }
        }

        // Refunded orders can never be cancelled.
        return resp.orderBaseInfo.status != OrderStatusEnum.REFUNDED.code &&
                isCancelableWithRefund(resp)
    }

    //是否使用快手团购
    private fun hasKuaiShou(resp: OrderDetailResp): Boolean {
        return resp.discounts.any { it.platform == GroupBuyPlatformEnum.KuaiShou.code }
    }

    //是否使用支付宝团购
    private fun hasAliPay(resp: OrderDetailResp): Boolean {
        return resp.discounts.any { it.platform == GroupBuyPlatformEnum.AliPay.code }
    }

    private fun hasGroupBuy(
        resp: OrderDetailResp,
        groupPlatform: GroupBuyPlatformEnum? = null,
        needOnline: Boolean = false,
    ): Boolean {
        if (groupPlatform != null) {
            // With needOnline set, a discount must have online exactly true; null counts as
            // offline.
            return resp.discounts.any { it.platform == groupPlatform.code && (!needOnline || it.online == true) }
        }
        // Without a given platform, any discount matching any group-buy platform code counts.
        val platFormList = GroupBuyPlatformEnum.values().map { it.code }
        return resp.discounts.any { platFormList.contains(it.platform) }
    }


    /**
     * 是否使用抖音线上优惠券使用
     */
    private fun isDouYinCoupon(resp: OrderDetailResp): Boolean {
        return resp.discounts.any { it.platform == GroupBuyPlatformEnum.DouYin.code && it.online == true }
    }
}
