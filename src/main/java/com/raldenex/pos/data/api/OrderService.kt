/*
 * Declares the Retrofit endpoints used while taking an order: previewing a draft order, looking up
 * products, turning a scanned code into order data, and fetching order settings, activities,
 * group-buy coupons, quick discounts, shop remarks, full-decrease rules and the prepare board.
 * Several methods take typed request models, which Retrofit passes through its configured
 * converter to build the body. The rest take a caller-built RequestBody. Each call is a suspend
 * function that returns a BaseResponse wrapper, with no shared state and no required order between
 * calls.
 */
package com.raldenex.pos.data.api

import com.raldenex.baselib.http.BaseResponse
import com.raldenex.pos.data.request.GroupBuyPrepareRequest
import com.raldenex.pos.data.response.ActivityDetailResp
import com.raldenex.pos.data.response.OrderConfigResp
import com.raldenex.pos.data.response.OrderQuickDiscountDto
import com.raldenex.pos.data.response.PrepareBoardDto
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.data.response.ShopActivityDto
import com.raldenex.pos.data.response.ShopActivityPlatformListDto
import com.raldenex.pos.module.order.model.OrderFullDecreaseDto
import com.raldenex.pos.module.order.model.PreviewOrderRequest
import com.raldenex.pos.module.order.model.ProductDto
import com.raldenex.pos.module.order.model.QueryOrderInfoByCodeModel
import com.raldenex.pos.module.order.model.QueryOrderInfoByCodeResponse
import com.raldenex.pos.module.order.model.QueryProductModel
import com.raldenex.pos.module.order.remark.ShopRemarksModel
import com.raldenex.pos.module.order.remark.ShopRemarksResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 订单 Api 接口
 */
interface OrderService {

    /**
     * PreviewOrderRequest is serialized by the converter rather than sent as raw bytes, so
     * renaming its fields changes the JSON the server receives.
     */
    @POST("/api/order/preAddOrder")
    suspend fun queryPreviewOrder(@Body body: PreviewOrderRequest): BaseResponse<PreviewOrderResp>

    @POST("/api/store/product/query")
    suspend fun queryProduct(@Body body: QueryProductModel): BaseResponse<List<ProductDto>>

    /**
     * Because this is a suspend function with a body return type, Retrofit throws an HttpException
     * on a non-2xx reply instead of returning a wrapper.
     */
    @POST("/api/pos/order/barCode/distributeV2")
    suspend fun scanCodeToGetOrderInfo(@Body model: QueryOrderInfoByCodeModel): BaseResponse<QueryOrderInfoByCodeResponse>

    @GET("/api/intelligence/shop/order/getOrderConfig")
    suspend fun queryOrderConfig(@Query(value = "shopId") shopId: Long): BaseResponse<OrderConfigResp>

    @POST("/api/market/activity/query/list")
    suspend fun queryActivityList(@Body body: RequestBody): BaseResponse<List<ActivityDetailResp>>

    @POST("/api/tuangouSelect/activityListAfterAddProduct")
    suspend fun queryCanUseGroupList(@Body body: RequestBody): BaseResponse<List<String>>

    @POST("/api/tuanGouPlatform/selectList")
    suspend fun queryShopActivityPlatforms(@Body body: RequestBody): BaseResponse<ShopActivityPlatformListDto>

    /**
     * queryCouponPrepare sends a raw body and gets back one ShopActivityDto. queryCouponPrepareNew
     * below takes a typed batch request and returns a list.
     */
    @POST("/api/c/tuangou/coupon/prepare")
    suspend fun queryCouponPrepare(@Body body: RequestBody): BaseResponse<ShopActivityDto>

    @POST("/api/c/tuangou/coupon/batch/prepare")
    suspend fun queryCouponPrepareNew(@Body model: GroupBuyPrepareRequest): BaseResponse<List<ShopActivityDto>>

    @POST("/api/c/tuangou/activity/list/v3")
    suspend fun queryShopActivityList(@Body body: RequestBody): BaseResponse<List<ShopActivityDto>>


    @POST("/api/pos/quickDiscount/activity/query")
    suspend fun queryQuickDiscount(@Body body: RequestBody): BaseResponse<List<OrderQuickDiscountDto>>

    @POST("/api/shop/remarks/pageShopRemarks")
    suspend fun queryShopRemarks(@Body model: ShopRemarksModel): BaseResponse<ShopRemarksResponse>

    @POST("/api/activity/orderFullDecrease/getRule")
    suspend fun queryOrderFullDecrease(@Body body: RequestBody): BaseResponse<OrderFullDecreaseDto>

    /**
     * The payload is a bare Boolean inside the wrapper, unlike the status call below, which
     * returns a PrepareBoardDto.
     */
    @POST("/api/manage_bi/posOutRemind")
    suspend fun queryPrepareBoardConfig(@Body body: RequestBody): BaseResponse<Boolean>

    @POST("/api/manage_bi/posOutMealBoard")
    suspend fun queryPrepareBoardStatus(@Body body: RequestBody): BaseResponse<PrepareBoardDto>
}
