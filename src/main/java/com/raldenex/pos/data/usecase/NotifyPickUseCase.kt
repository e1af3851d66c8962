/*
 * Tells the order service that an order is ready for pickup, then announces it to the customer and
 * refreshes the screen. execute calls notifyPickRemote, which builds a JSON body with the current
 * shop id and posts it. Only a response code of 200 leads on to a success toast, repeated voice
 * announcements and an order list or order detail refresh event. Any exception along the way goes
 * to ExceptionHandler, which skips the remaining steps.
 */
package com.raldenex.pos.data.usecase

import com.raldenex.baselib.http.BaseResponse
import com.raldenex.baselib.manager.ExceptionHandler
import com.raldenex.baselib.media.tts.TtsHelper
import com.raldenex.baselib.utils.showToast
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.OrderCenterApi
import com.raldenex.pos.utils.KeyValueUtil
import com.raldenex.pos.utils.other.LiveEventBusUtil
import org.json.JSONObject
import javax.inject.Inject

class NotifyPickUseCase @Inject constructor(
        private val api: OrderCenterApi,
        private val ttsHelper: TtsHelper,
) {
    suspend fun execute(
            orderId: String,
            platform: Int,
            isFromList: Boolean,
            callNumber: String,
            pickNum: Int
    ) {
        try {
            val response = notifyPickRemote(orderId, platform)
            // Any code other than 200 counts as failure, and neither voice nor refresh happens.
            if (response.code != 200) {
                showToast("通知取餐失败")
                return
            }

            showToast("已通知取餐")
            val ttsText = "${callNumber}号顾客请取餐"
            // Plays once per count, so pickNum 3 plays three times, and 0 or a negative value
            // plays nothing.
            for (i in 1..pickNum) {
                ttsHelper.play(ttsText)
            }
            // Only the screen the call came from is refreshed.
            if (isFromList) {
                LiveEventBusUtil.refreshOrderList()
            } else {
                LiveEventBusUtil.refreshOrderDetail()
            }
        }catch (e: Exception){
            ExceptionHandler.handleException(e)
        }
    }
    /**
     * Returns the raw response and does not catch exceptions, so a caller outside execute must
     * handle them.
     */
    suspend fun notifyPickRemote(orderId: String, platform: Int): BaseResponse<Any> {
        val json = JSONObject()
        json.put("orderId", orderId)
        json.put("platform", platform)
        json.put("shopId", KeyValueUtil.getShopId())

        return api.notifyPick(json.toRequestBody())
    }
}
