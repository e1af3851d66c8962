/*
 * Retrofit interface for quick checkout. It previews an order, then creates it from a
 * MakeOrderModel. Each call is a suspending POST that returns a BaseResponse.
 */
package com.raldenex.pos.module.order.noOrderPay

import com.raldenex.baselib.http.BaseResponse
import com.raldenex.pos.data.response.MakeOrderResp
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.module.order.model.MakeOrderModel
import com.raldenex.pos.module.order.model.PreviewOrderRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface NoOrderPayApi {

    /**
     * 预览订单
     */
    @POST("/api/app/order/quick/preAddOrder")
    suspend fun queryPreviewOrder(@Body body: PreviewOrderRequest): BaseResponse<PreviewOrderResp>

    /**
     * 生成订单
     */
    @POST("/api/app/order/quick/addOrder")
    suspend fun makeOrder(@Body model: MakeOrderModel): BaseResponse<MakeOrderResp>

    /**
     * Repay sends the same MakeOrderModel body type as makeOrder and returns the same response
     * type.
     */
    @POST("/api/order/rePay")
    suspend fun rePay(@Body model: MakeOrderModel): BaseResponse<MakeOrderResp>
}
