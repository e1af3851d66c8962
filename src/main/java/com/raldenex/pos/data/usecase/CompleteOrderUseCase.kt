/*
 * Sends a complete-order request whose JSON body holds the order id and platform. On code 200 it
 * shows a toast and posts one refresh event, for either the order list or the order detail. Any
 * other code toasts the server message, and thrown exceptions go to the shared handler.
 */
package com.raldenex.pos.data.usecase

import com.raldenex.baselib.http.BaseResponse
import com.raldenex.baselib.manager.ExceptionHandler
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.OrderCenterApi
import com.raldenex.pos.utils.other.LiveEventBusUtil
import javax.inject.Inject
import org.json.JSONObject

class CompleteOrderUseCase @Inject constructor(private val api: OrderCenterApi) {

    /**
     * 完成订单
     */
    suspend fun execute(orderId: String, platform: Int, isFromList: Boolean) {
        try {
            val response = completeOrderRemote(orderId, platform)
            // Only code 200 counts as success; a null msg becomes an empty string before it is
            // toasted.
            if (response.code == 200) {
                "订单完成".showToast()

                // isFromList picks exactly one screen to refresh, never both.
                if (isFromList) {
                    // 刷新订单列表
                    LiveEventBusUtil.refreshOrderList()
                } else {
                    // 刷新订单详情
                    LiveEventBusUtil.refreshOrderDetail()
                }
            } else {
                (response.msg ?: "").showToast()
            }
        } catch (e: Exception) {
            ExceptionHandler.handleException(e)
        }
    }

    /**
     * 完成订单
     */
    private suspend fun completeOrderRemote(orderId: String, platform: Int): BaseResponse<Any> {
        return api.completeOrder(
            JSONObject().apply {
                put("orderId", orderId)
                put("platform", platform)
            }.toRequestBody()
        )
    }
}
