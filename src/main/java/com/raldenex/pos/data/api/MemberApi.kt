/*
 * Retrofit service for member features. It looks up members by phone, member code or a partial
 * value, and reads balances. It queries, lists and auto-chooses coupons, and registers members. It
 * also loads recharge activities, recharge schemes and gift card purchase lists, and places
 * balance-recharge and gift card orders. GETs send their inputs as query parameters. POSTs send
 * either a caller-built RequestBody or a model object serialized by the converter.
 */
package com.raldenex.pos.data.api

import com.raldenex.baselib.http.BaseResponse
import com.raldenex.pos.data.repos.GiftCardPurchaseResp
import com.raldenex.pos.data.response.MakeGiftCardOrderResp
import com.raldenex.pos.data.response.MakeOrderResp
import com.raldenex.pos.data.response.MemberRechargeActivityListResp
import com.raldenex.pos.data.response.MemberRechargeSchemeDto
import com.raldenex.pos.module.order.member.model.CouponDto
import com.raldenex.pos.module.order.member.model.CouponRequest
import com.raldenex.pos.module.order.member.model.MemberBalanceDto
import com.raldenex.pos.module.order.member.model.MemberCouponsResponse
import com.raldenex.pos.module.order.member.model.MemberDto
import com.raldenex.pos.module.order.member.model.MemberInfo
import com.raldenex.pos.module.order.member.model.MemberRequest
import com.raldenex.pos.module.order.noOrderPay.CouponAutoChooseResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MemberApi {

    /**
     * phone is nullable. Retrofit leaves out a query parameter whose value is null, so a null
     * phone sends only brandId.
     */
    @GET("/api/intelligence/member/getMemberInfoByPhone")
    suspend fun queryMemberByPhone(
        @Query("brandId") brandId: Long,
        @Query("phone") phone: String?
    ): BaseResponse<MemberDto>

    /**
     * The Kotlin parameter named phone is sent under the memberCode query key.
     */
    @GET("/api/intelligence/member/getMemberInfoByCode")
    suspend fun queryMemberByCode(@Query("memberCode") phone: String?): BaseResponse<MemberDto>

    /**
     * MemberRequest goes through the Retrofit converter rather than as a prebuilt RequestBody.
     */
    @POST("/api/intelligence/member/archives/findByMemberId")
    suspend fun queryMemberBalance(@Body model: MemberRequest): BaseResponse<MemberBalanceDto>

    /**
     * Unlike the phone and code lookups, this returns a list of MemberDto, so callers must handle
     * zero or many matches.
     */
    @GET("/api/intelligence/member/getMemberInfoByPhoneFour")
    suspend fun queryMember(
        @Query("brandId") brandId: Long,
        @Query("value") value: String?
    ): BaseResponse<List<MemberDto>>

    @POST("/api/coupon/memberCoupons")
    suspend fun queryCoupons(@Body model: CouponRequest?): BaseResponse<MemberCouponsResponse>

    /**
     * Registration returns the created MemberInfo rather than a MemberDto.
     */
    @POST("/api/intelligence/member/manualCreate")
    suspend fun registerMember(
        @Body model: RequestBody
    ): BaseResponse<MemberInfo>

    /**
     * Auto-choosing coupons posts a raw body and returns CouponAutoChooseResponse, while the
     * status listing returns a plain list of CouponDto.
     */
    @POST("/api/couponCalculate/autoChooseCoupon")
    suspend fun queryAutoChosenCoupons(
        @Body body: RequestBody
    ): BaseResponse<CouponAutoChooseResponse>

    @POST("/api/pos/coupon/list")
    suspend fun queryCouponsByStatus(
        @Body body: RequestBody
    ): BaseResponse<List<CouponDto>>

    // 查询一键预充配置
    @POST("/api/c/market/channelPaid/selectPrePaidActivity")
    suspend fun queryRechargeActivities(@Body model: RequestBody): BaseResponse<MemberRechargeActivityListResp?>

    /**
     * Recharge schemes come back as a nullable list. Of the calls below, the gift card order
     * returns MakeGiftCardOrderResp, while the balance-recharge order returns MakeOrderResp.
     */
    @POST("/api/c/market/channelPaid/selectPosList")
    suspend fun queryRechargeSchemes(@Body model: RequestBody): BaseResponse<List<MemberRechargeSchemeDto>?>

    // 查询礼品卡列表
    @POST("/api/activity/giftCard/pos/query")
    suspend fun queryGiftCardPurchaseList(@Body model: RequestBody): BaseResponse<List<GiftCardPurchaseResp>?>

    // 下单-余额充值
    @POST("/api/order/balance/addOrder")
    suspend fun addOrderBalance(@Body model: RequestBody): BaseResponse<MakeOrderResp?>

    // 下单-礼品卡
    @POST("/api/c/order/gift/addOrder")
    suspend fun addOrderGiftCard(@Body model: RequestBody): BaseResponse<MakeGiftCardOrderResp?>

}
