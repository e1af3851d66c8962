/*
 * Fetches refund reasons for the order currently held in OrderDetailRepository's orderDetail. It
 * uses that order's platform and id along with the stored brand id. Nothing is kept between calls,
 * so each call makes a new request.
 */
package com.raldenex.pos.data.repos.orderCenter

import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.pos.data.api.OrderCenterApi
import com.raldenex.pos.data.response.orderCenter.RefundReasonResp
import com.raldenex.pos.utils.KeyValueUtil
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RefundReasonRepository @Inject constructor(
    private val api: OrderCenterApi,

    private val orderDetailRepo: OrderDetailRepository

) : BaseRepository() {
    suspend fun getRefundReasons(): List<RefundReasonResp> {
        // With no current order detail, it returns an empty list and makes no request.
        val orderDetailModel = orderDetailRepo.orderDetail.value ?: return emptyList()
        return queryRefundReasons(
            orderDetailModel.originOrderInfo.orderBaseInfo.platform,
            orderDetailModel.orderId
        )
    }

    private suspend fun queryRefundReasons(
        platform: Int,
        orderId: String,
    ): List<RefundReasonResp> {
        val brandId = KeyValueUtil.getBrandId()
        // Arguments go in this order: brand id, platform, order id, then a fixed true flag.
        return api.queryRefundReasons(
            brandId,
            platform,
            orderId,
            true
        ).getOrThrow()
    }
}
