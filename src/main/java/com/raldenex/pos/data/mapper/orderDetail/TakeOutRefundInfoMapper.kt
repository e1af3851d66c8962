/*
 * Builds a refund timeline for takeaway orders: one entry per partial-refund record with time,
 * images, result text, reason text, initiator, auditor and operator. It returns null unless the
 * platform is TikTokTakeaway or has takeout refund enabled, and also when there are no refund
 * records. It adds order-level flags for a to-be-confirmed refund status and completed status, and
 * an apply reason taken from the first record. Exceptions are printed, logged and turned into
 * null.
 */
package com.raldenex.pos.data.mapper.orderDetail

import com.raldenex.baselib.utils.DateUtils
import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.pos.data.enums.OrderStatusEnum
import com.raldenex.pos.data.enums.ShStatus
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.data.response.orderCenter.OrderDetailResp
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.module.order.model.isTakeOutRefundEnabled
import com.raldenex.pos.utils.OrderPlatformUtil

import javax.inject.Inject

class TakeOutRefundInfoMapper @Inject constructor() {

    fun map(resp: OrderDetailResp): OrderDetailModel.TakeOutRefundInfo? {
        try {
            val partRefundDetails = resp.partRefundDetails
            // This flag is only passed to each timeline entry and does not decide whether the
            // timeline is built.
            val isTiktok = resp.orderBaseInfo.dyType == 2
            val platForm = OrderPlatformUtil.getPlatform(resp.orderBaseInfo.platform)
            // The platform check runs before the empty check, so unsupported platforms return null
            // even when refund records exist.
            if (!(platForm == PlatFormEnum.TikTokTakeaway || platForm.isTakeOutRefundEnabled)) {
                return null
            }
            if (partRefundDetails.isNullOrEmpty()) return null

            // 组装时间线模型列表
            val timeLineModelList = partRefundDetails.map { takeoutRefundDetail ->
                val createTime = DateUtils.dayjsInHour(takeoutRefundDetail.shCreateTime)
                // A missing ext or image list gives an empty list.
                val images = takeoutRefundDetail.ext?.image?.map {
                    it.url
                } ?: emptyList()

                // 根据不同平台，各自的语义
                val operateResultText = when {
                    // Refund-enabled platforms show the business type text; a TikTokTakeaway order
                    // without refund enabled shows the status description instead.
                    platForm.isTakeOutRefundEnabled -> takeoutRefundDetail.refundBusinessTypeStr.orEmpty()
                    else -> takeoutRefundDetail.shStatusDesc.orEmpty()
                }

                // This depends only on the platform, so every entry of one order gets the same
                // value.
                val isAvailableShowUser =
                    OrderPlatformUtil.refundShowUserPlatforms.contains(platForm.code)
                // 如果存在退款原因则拼接为 状态 + 描述
                val reasonText = when (takeoutRefundDetail.refundReason) {
                    // A null reason gives empty text; otherwise a status label is prefixed, e.g.
                    // shStatus 50 with reason "late" gives "拒绝原因:late".
                    null -> ""
                    else -> "${queryDescPrefix(takeoutRefundDetail.shStatus)}:${takeoutRefundDetail.refundReason}"
                }

                // The second to fourth arguments are positional: result text, prefixed reason and
                // raw reason (empty when null); a null platform defaults to 1.
                OrderDetailModel.TakeOutRefundTimeLineModel(
                    isTikTokShopOrder = isTiktok,
                    operateResultText,
                    reasonText,
                    takeoutRefundDetail.refundReason ?: "",
                    date = createTime,
                    images = images,
                    originInfo = takeoutRefundDetail,
                    initiator = takeoutRefundDetail.ext?.applySquareStr,
                    auditor = takeoutRefundDetail.ext?.approveTypeStr,
                    isShowUser = isAvailableShowUser,
                    userName = takeoutRefundDetail.userName ?: "",
                    refundPlatform = takeoutRefundDetail.platform ?: 1
                )
            }

            // 订单退款状态是否为待确认
            val isWaitRefund = resp.orderBaseInfo.refundStatus == ShStatus.toBeConfirmed.type
            // The order status is compared with the completed code, separately from the refund
            // status check above.
            val isCompleted = resp.orderBaseInfo.status == OrderStatusEnum.COMPLETED.code

            // 当首条为待确认时，显示原因，否则不显示
            val applyReason = partRefundDetails.first().let {
                when (it.shStatus) {
                    // Only the first record is checked; when it is to be confirmed, a missing
                    // reason shows "无", and any other status gives empty text.
                    ShStatus.toBeConfirmed.type -> it.refundReason ?: "无"
                    else -> ""
                }
            }

            // Arguments are positional in the order waiting flag, apply reason, timeline,
            // completed flag.
            return OrderDetailModel.TakeOutRefundInfo(
                isWaitRefund,
                applyReason,
                timeLineModelList,
                isCompleted
            )
        } catch (e: Exception) {
            e.printStackTrace()
            UploadLogUtil.addLogicToPush("OrderDetailTiktokRefundInfoMapper:解析失败：${e.message}")
            return null
        }
    }

    /**
     * Codes 10, 50 and 60 each pick their own label; every other code and null fall back to the
     * same label as 50.
     */
    private fun queryDescPrefix(shStatus: Int?) = when (shStatus) {
        10 -> "退款原因"
        50 -> "拒绝原因"
        60 -> "退款成功"
        else -> "拒绝原因"
    }
}
