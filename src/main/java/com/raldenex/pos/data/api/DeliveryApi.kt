/*
 * Retrofit service for delivery. It applies for, changes, calls and cancels delivery on orders,
 * adds tips, and reads a shop's delivery open status, configuration and settings. Every call is a
 * suspend POST with a caller-built RequestBody.
 */
package com.raldenex.pos.data.api

import com.raldenex.baselib.http.BaseResponse
import com.raldenex.pos.data.response.orderCenter.DeliveryConfigResp
import com.raldenex.pos.data.response.orderCenter.DeliveryOpenStatusResp

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface DeliveryApi  {
    @POST("/api/platform/order/delivery/apply")
    suspend fun applyDelivery(@Body body: RequestBody): BaseResponse<Any>

    @POST("/api/platform/order/delivery/change")
    suspend fun changeDelivery(@Body body: RequestBody): BaseResponse<Any>

    /**
     * Open status and config map to typed responses, while the other calls return untyped
     * payloads.
     */
    @POST("/api/delivery/shop/queryShopOpenStatus")
    suspend fun queryShopOpenStatus(@Body body: RequestBody): BaseResponse<DeliveryOpenStatusResp>

    @POST("/api/delivery/new/shop/config/detail")
    suspend fun queryDeliveryConfig(@Body body: RequestBody): BaseResponse<DeliveryConfigResp>

    /**
     * Adds a tip through the /api/delivery/order path, and the response has no typed payload.
     */
    @POST("/api/delivery/order/addTips")
    suspend fun addTips(@Body body: RequestBody): BaseResponse<Any>

    /**
     * Manual calls and both cancellations live under /api/b/order/delivery, apart from the
     * /api/platform apply and change paths.
     */
    @POST("/api/b/order/delivery/callDelivery")
    suspend fun manualCallDelivery(@Body body: RequestBody): BaseResponse<Any>

    /**
     * Unlike queryDeliveryConfig, this settings query returns an untyped payload that callers must
     * read themselves.
     */
    @POST("/api/delivery/shop/config/query")
    suspend fun queryDeliverySetting(@Body body: RequestBody): BaseResponse<Any>

    @POST("/api/b/order/delivery/cancelDelivery")
    suspend fun cancelDelivery(@Body body: RequestBody): BaseResponse<Any>

    /**
     * Cancels the automatic call, which differs from cancelDelivery on the line above.
     */
    @POST("/api/b/order/delivery/cancelAutoCallDelivery")
    suspend fun cancelAutoCallDelivery(@Body body: RequestBody): BaseResponse<Any>
}
