/*
 * Sends take-out refund approvals and rejections to the backend, choosing one of two endpoint
 * families by platform. TikTok orders use dedicated TikTok calls. Every other platform uses
 * generic calls that also carry the platform code, refund number and operator nickname. The public
 * agreeRefund and rejectRefund only dispatch on platform. Each private helper builds its request
 * from the shop/brand object and makes one suspend API call, whose result is discarded.
 */
package com.raldenex.pos.data.repos.orderCenter

import com.raldenex.baselib.http.getOrNull
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.OrderCenterApi
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.utils.KeyValueUtil
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject

@Singleton
class TakeOutRefundRepository @Inject constructor(
    private val api: OrderCenterApi
) : BaseRepository() {

    /**
     * 同意退款
     * @param orderId 订单号
     * @param reportLoss 申报缺损, 仅Tiktok时生效
     */
    suspend fun agreeRefund(orderId: String, platform: PlatFormEnum, refundNumber: String = "", reportLoss: Boolean? = null) {
        if (platform == PlatFormEnum.TikTok) {
            // A null reportLoss is sent as false, so callers on other platforms can leave it out.
            // TikTok never receives refundNumber.
            agreeTiktokRefund(orderId, reportLoss ?: false)
        } else {
            // refundNumber defaults to an empty string, which is passed through unchanged when the
            // caller gives none.
            agreePlatformRefund(orderId, platform, refundNumber)
        }
    }

    /**
     * 拒绝退款
     */
    suspend fun rejectRefund(
        orderId: String,
        platform: PlatFormEnum,
        refundNumber: String = "",
        reasonId: Long,
        reason: String
    ) {
        if (platform == PlatFormEnum.TikTok) {
            // The TikTok rejection sends neither platform nor refund number. The chosen reasonId
            // travels as refundCode.
            rejectTiktokRefund(orderId, reasonId, reason)
        } else {
            rejectPlatformRefund(orderId, platform, refundNumber, reasonId, reason)
        }
    }

    /**
     * Tiktok 同意退款
     */
    private suspend fun agreeTiktokRefund(orderId: String, isReportLoss: Boolean) {
        // Order and refund fields are added on top of whatever shop/brand keys this object already
        // holds.
        val param = KeyValueUtil.getShopBrandObject()
        param.put("orderId", orderId)
        param.put("damageFlag", isReportLoss)
        api.tiktokConfirmRefund(param.toRequestBody()).getOrNull()
    }

    /**
     * TikTok 拒绝退款
     */
    private suspend fun rejectTiktokRefund(orderId: String, reasonId: Long, reason: String) {
        val param = KeyValueUtil.getShopBrandObject()
        param.put("orderId", orderId)
        param.put("refundCode", reasonId)
        param.put("refundDesc", reason)
        api.tiktokCancelRefund(param.toRequestBody()).getOrNull()
    }

    /**
     * 其他平台同意退款
     */
    private suspend fun agreePlatformRefund(orderId: String, platform: PlatFormEnum, refundNumber: String) {
        val param = KeyValueUtil.getShopBrandObject()
        param.put("orderId", orderId)
        // The safe-call chain yields null when no user info or nested user response is stored.
        param.put("operator", KeyValueUtil.getUserInfo()?.shUserResponse?.nickname)
        param.put("platform", platform.code)
        param.put("refundNumber", refundNumber)
        api.confirmPlatformRefund(param.toRequestBody()).getOrNull()
    }

    /**
     * 其他平台拒绝退款
     */
    private suspend fun rejectPlatformRefund(
        orderId: String,
        platform: PlatFormEnum,
        refundNumber: String,
        reasonId: Long,
        reason: String
    ) {
        val param = KeyValueUtil.getShopBrandObject()
        param.put("orderId", orderId)
        param.put("operator", KeyValueUtil.getUserInfo()?.shUserResponse?.nickname)
        param.put("platform", platform.code)
        param.put("refundCode", reasonId)
        param.put("refundNumber", refundNumber)
        param.put("refundDesc", reason)
        // Unlike the agree call, this request also carries refundCode and refundDesc from the
        // chosen reason.
        api.rejectPlatformRefund(param.toRequestBody()).getOrNull()
    }


}
