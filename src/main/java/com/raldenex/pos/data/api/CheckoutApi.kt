/*
 * Retrofit service behind checkout. It covers balance-payment password setup and checks, account
 * and balance-pay config lookups, and shop balance-pay checks. It also places, re-pays and cancels
 * orders, queries order and gift card order status, and lists custom pay channels, tables and gift
 * cards.
 */
package com.raldenex.pos.data.api

import com.raldenex.baselib.http.BaseResponse
import com.raldenex.pos.data.response.CustomPayChannelDto
import com.raldenex.pos.data.response.GetBalancePayConfigDto
import com.raldenex.pos.data.response.GiftCardListResp
import com.raldenex.pos.data.response.MakeOrderResp
import com.raldenex.pos.data.response.QueryOrderStatusDto
import com.raldenex.pos.data.response.ValidBalancePayPasswordDto
import com.raldenex.pos.data.response.ValidSetBalancePayPasswordDto
import com.raldenex.pos.module.order.makeOrder.orderType.QueryDeskModel
import com.raldenex.pos.module.order.makeOrder.orderType.ShopDeskResponse
import com.raldenex.pos.module.order.model.AccountDetailDto
import com.raldenex.pos.module.order.model.MakeOrderModel

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * makeOrder, rePay and queryDeskList send their model objects through the Retrofit converter. The
 * other POSTs send a RequestBody the caller builds. Most payload types are nullable, so callers
 * must handle a success wrapper whose data is null.
 */
interface CheckoutApi {
    /**
     * The value is sent under the memberId query key; the annotation, not the Kotlin parameter
     * name, sets that key.
     */
    @GET("/api/intelligence/member/validSetBalancePayPassword")
    suspend fun validSetBalancePayPassword(@Query("memberId") brandId: Long): BaseResponse<ValidSetBalancePayPasswordDto?>

    /**
     * Password verification posts a caller-built RequestBody, and ValidBalancePayPasswordDto may
     * come back null.
     */
    @POST("/api/intelligence/member/validBalancePayPassword")
    suspend fun verifyBalancePassword(@Body body: RequestBody): BaseResponse<ValidBalancePayPasswordDto?>

    /**
     * Sent under the memberId query key; the AccountDetailDto payload may be null.
     */
    @GET("/api/intelligence/payment/account/detail")
    suspend fun queryAccountDetail(@Query("memberId") brandId: Long): BaseResponse<AccountDetailDto?>

    /**
     * Balance-pay config is looked up per brandId, and the result may be null.
     */
    @GET("/api/intelligence/system/getBalancePayConfig")
    suspend fun getBalancePayConfig(@Query("brandId") brandId: Long): BaseResponse<GetBalancePayConfigDto?>

    /**
     * Both shopId and brandId are required Long query parameters, and the untyped payload may be
     * null.
     */
    @GET("/api/intelligence/payment/account/config/checkShop")
    suspend fun checkShopBalancePay(
        @Query("shopId") shopId: Long
        , @Query("brandId") brandId: Long
    ): BaseResponse<Any?>

    // 取消待支付的订单
    @POST("/api/app/order/cancelWaitPay")
    suspend fun cancelWaitingOrder(@Body body: RequestBody): BaseResponse<Any>

    // 查询订单状态
    @POST("/api/app/order/getStatusByOrderId")
    suspend fun queryOrderStatus(@Body body: RequestBody): BaseResponse<QueryOrderStatusDto?>

    // 下单
    @POST("/api/order/addOrder")
    suspend fun makeOrder(@Body model: MakeOrderModel): BaseResponse<MakeOrderResp?>

    // 重新支付
    @POST("/api/order/rePay")
    suspend fun rePay(@Body model: MakeOrderModel): BaseResponse<MakeOrderResp?>

    // 查询自定义支付通道
    @POST("/api/manage/customPay/selectAllChannels")
    suspend fun queryCustomPayChannels(@Body body: RequestBody): BaseResponse<List<CustomPayChannelDto>?>

    // 查询餐台
    @POST("/api/app/shop/desk/list")
    suspend fun queryDeskList(@Body model: QueryDeskModel): BaseResponse<List<ShopDeskResponse>?>

    // 查询礼品卡列表
    @POST("/api/market/giftCard/member/userGiftCardListRes")
    suspend fun queryGiftCards(@Body body: RequestBody): BaseResponse<GiftCardListResp>

    // 查询礼品卡订单状态
    @POST("/api/order/gift/getStatusByOrderId")
    suspend fun queryGiftCardOrderStatus(@Body body: RequestBody): BaseResponse<QueryOrderStatusDto?>
}
