/*
 * Declares the Retrofit endpoints for the order-center screens: order lists and details, pickup
 * sites, order status changes, refund handling, label goods and receipt printing. Retrofit turns
 * each suspend method into one HTTP call and returns the decoded BaseResponse wrapper, so callers
 * must run it inside a coroutine and check the wrapper themselves. Most methods take a prebuilt
 * RequestBody, so the caller chooses the JSON shape and content type. Only the two GET calls build
 * their input from typed @Query values. The calls share no state and the interface requires no
 * order between them.
 */
package com.raldenex.pos.data.api

import com.raldenex.baselib.http.BaseResponse
import com.raldenex.pos.data.response.orderCenter.OrderDetailResp
import com.raldenex.pos.data.response.orderCenter.OrderPickupSiteResp
import com.raldenex.pos.data.response.orderCenter.OrdersPageResp
import com.raldenex.pos.data.response.orderCenter.PlatformConfigResp
import com.raldenex.pos.data.response.orderCenter.PrintLabelGoodsResp
import com.raldenex.pos.data.response.orderCenter.RefundReasonResp
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 订单中心 Api 接口
 */
interface OrderCenterApi {
    /**
     * Every path starts with '/', so Retrofit resolves it against the host of the base URL and
     * drops any path segment the base URL carries.
     */
    @POST("/api/pos/order/page/v2")
    suspend fun queryOrdersPage(@Body body: RequestBody): BaseResponse<OrdersPageResp>

    @POST("/api/pos/order/detail")
    suspend fun queryOrderDetail(@Body body: RequestBody): BaseResponse<OrderDetailResp>

    @POST("/api/shop/site/list")
    suspend fun queryPickupSites(@Body body: RequestBody): BaseResponse<OrderPickupSiteResp>

    @POST("/api/pos/order/notifyPickOut")
    suspend fun notifyPick(@Body body: RequestBody): BaseResponse<Any>

    @POST("/api/pos/order/completeOrder")
    suspend fun completeOrder(@Body body: RequestBody): BaseResponse<Any>

    /**
     * The return type is BaseResponse<Any>, so the payload is untyped and callers can rely only on
     * the wrapper's own fields.
     */
    @POST("/api/bytecodeCancel/refundCancel")
    suspend fun tiktokCancelRefund(@Body body: RequestBody): BaseResponse<Any>

    @POST("/api/bytecodeCancel/agreeCancel")
    suspend fun tiktokConfirmRefund(@Body body: RequestBody): BaseResponse<Any>

    @POST("/api/pos/order/cancelOrder")
    suspend fun cancelOrder(@Body body: RequestBody): BaseResponse<Any>

    /**
     * Retrofit writes each query value in its string form, so ignoreDelete goes out as true or
     * false, and orderId is sent as a string, not a Long.
     */
    @GET("/api/manage/reason/listAll")
    suspend fun queryRefundReasons(
        @Query("brandId") brandId: Long,
        @Query("platform") platform: Int,
        @Query("orderId") orderId: String,
        @Query("ignoreDelete") ignoreDelete: Boolean
    ): BaseResponse<List<RefundReasonResp>>

    @POST("/api/shopConfig/selectPlatformConfig")
    suspend fun queryPlatformConfig(@Body body: RequestBody): BaseResponse<PlatformConfigResp>

    @POST("/api/app/order/partRefund")
    suspend fun partRefund(@Body body: RequestBody): BaseResponse<Any>

    @POST("/api/intelligence/shop/order/validatePwd")
    suspend fun validateRefundPassword(@Body body: RequestBody): BaseResponse<Boolean>

    @POST("/api/platform/order/refund/agree")
    suspend fun confirmPlatformRefund(@Body body: RequestBody): BaseResponse<Any>

    @POST("/api/platform/order/refund/reject")
    suspend fun rejectPlatformRefund(@Body body: RequestBody): BaseResponse<Any>

    @POST("/api/orderMeal/confirm")
    suspend fun confirmOrderMeal(@Body body: RequestBody): BaseResponse<Any>

    @GET("/api/intelligence/print/getLabelList")
    suspend fun getLabelPrintGoods(
        @Query("brandId") brandId: Long,
        @Query("orderId") orderId: String
    ): BaseResponse<PrintLabelGoodsResp>

    @POST("/api/intelligence/print/printRefund")
    suspend fun printRefund(@Body body: RequestBody): BaseResponse<Any>

    @POST("/api/intelligence/print/printPay")
    suspend fun printPay(@Body body: RequestBody): BaseResponse<Any>
}
