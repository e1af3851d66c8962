/*
 * Wraps the outgoing-meal board endpoints of OutMealBoardApi for the POS. The board query sends a
 * typed OutMealModel, while the pick-out, call-number and complete actions each build a JSONObject
 * body and unwrap the reply with getOrNull. Shop and brand ids are read from KeyValueUtil on every
 * call, so they follow the current values rather than ones fixed at injection.
 */
package com.raldenex.pos.module.prepareBoard

import com.raldenex.baselib.http.BaseResponse
import com.raldenex.baselib.http.getOrNull
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.module.prepareBoard.data.OutMealBoardResponse
import com.raldenex.pos.module.prepareBoard.data.OutMealModel
import com.raldenex.pos.utils.KeyValueUtil

import javax.inject.Inject

import org.json.JSONObject

class OutMealBoardRepository @Inject constructor(private val api: OutMealBoardApi) : BaseRepository() {
    /**
     * pickUpNo is sent as an empty string, so the query is not narrowed to one pickup number.
     */
    suspend fun queryOutMealBoard(channelType: Int, mealStatus: Int): BaseResponse<OutMealBoardResponse> =
        api.queryOutMealBoard(
            OutMealModel(
                shopId = KeyValueUtil.shopId,
                brandId = KeyValueUtil.brandId,
                channelType = channelType,
                pickUpNo = "",
                mealStatus = mealStatus
            )
        )

    suspend fun notifyPickOut(
        orderId: String?,
    ): String? {
        val params = JSONObject()
        params.put("shopId", KeyValueUtil.shopId)
        params.put("platform", PlatFormEnum.Pos.code)
        // A null orderId is left out of the body, because JSONObject.put removes the key when
        // given null; the same holds for pickUpNo and orderType below.
        params.put("orderId", orderId)
        return api.notifyPickOut(params.toRequestBody()).getOrNull()
    }

    suspend fun onlyCallNumber(
        orderId: String?,
        pickUpNo: String?,
        orderType: Int?
    ): String? {
        val params = JSONObject()
        params.put("pickUpNo", pickUpNo)
        params.put("shopId", KeyValueUtil.shopId)
        params.put("orderType", orderType)
        params.put("platform", PlatFormEnum.Pos.code)
        params.put("orderId", orderId)
        params.put("brandId", KeyValueUtil.brandId)
        return api.onlyCallNumber(params.toRequestBody()).getOrNull()
    }

    /**
     * Builds the same body as notifyPickOut; only the endpoint differs.
     */
    suspend fun completeOrder(
        orderId: String?,
    ): String? {
        val params = JSONObject()
        params.put("shopId", KeyValueUtil.shopId)
        params.put("platform", PlatFormEnum.Pos.code)
        params.put("orderId", orderId)
        return api.completeOrder(params.toRequestBody()).getOrNull()
    }
}
