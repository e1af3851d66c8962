package com.raldenex.pos.module.prepareBoard

import com.raldenex.baselib.http.BaseResponse
import com.raldenex.pos.module.prepareBoard.data.OutMealBoardResponse
import com.raldenex.pos.module.prepareBoard.data.OutMealModel

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface OutMealBoardApi {
    /**
     * The first three endpoints take a prebuilt RequestBody, so the caller picks its encoding;
     * only the board query takes a model that the converter serializes.
     */
    @POST("/api/pos/order/completeOrder")
    suspend fun completeOrder(@Body body: RequestBody): BaseResponse<String>

    @POST("/api/pos/order/notifyPickOut")
    suspend fun notifyPickOut(@Body body: RequestBody): BaseResponse<String>

    /**
     * 只叫号
     */
    @POST("/api/intelligence/screen/man/voice")
    suspend fun onlyCallNumber(@Body body: RequestBody): BaseResponse<String>

    /**
     * 备餐看板
     */
    @POST("/api/manage_bi/posOutMealBoard")
    suspend fun queryOutMealBoard(@Body model: OutMealModel): BaseResponse<OutMealBoardResponse>


}
