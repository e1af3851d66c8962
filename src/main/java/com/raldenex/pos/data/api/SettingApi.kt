/*
 * Declares the Retrofit endpoints behind the settings screens: account-number passwords, printers
 * and their stalls, the second screen, remote print messages, the store self-check, shop and brand
 * configuration, and quick entries. Each suspend method becomes one HTTP call that returns the
 * decoded BaseResponse wrapper, so callers run it in a coroutine and check the wrapper's result
 * themselves. Because GET and POST styles are mixed, some inputs travel as query parameters and
 * the rest as a body built by the caller or by the converter. Nothing is stored here and the calls
 * need no set order.
 */
package com.raldenex.pos.data.api

import com.raldenex.baselib.http.BaseResponse
import com.raldenex.pos.data.request.UpdateShopConfigRequest
import com.raldenex.pos.data.response.BrandDetailResp
import com.raldenex.pos.data.response.PrinterListResp
import com.raldenex.pos.data.response.PrinterStallResp
import com.raldenex.pos.data.response.QueryShopConfigDto
import com.raldenex.pos.data.response.SecondScreenConfigResp
import com.raldenex.pos.data.response.StoreCheckResp
import com.raldenex.pos.print.model.PrintMessage
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 设置相关接口
 */
interface SettingApi {

    /**
     * This query returns only a Boolean in the wrapper, while the password calls below that change
     * state return untyped Any payloads.
     */
    @GET("/api/intelligence/account/num/query")
    suspend fun queryPassword(@Query(value = "accountNum") accountNum: String): BaseResponse<Boolean>

    @POST("/api/intelligence/account/num/set")
    suspend fun setPassword(@Body body: RequestBody): BaseResponse<Any>

    @POST("/api/intelligence/account/num/update")
    suspend fun updatePassword(@Body body: RequestBody): BaseResponse<Any>

    @POST("/api/intelligence/account/num/del")
    suspend fun deletePassword(@Body body: RequestBody): BaseResponse<Any>

    @GET("/api/intelligence/print/getStallList")
    suspend fun getPrinterStalls(
        @Query(value = "shopId") shopId: Long,
        @Query(value = "stallType") stallType: Int,
    ): BaseResponse<List<PrinterStallResp>>

    @GET("/api/intelligence/print/getDict")
    suspend fun queryPrinterSize(@Query(value = "dictType") type: Int): BaseResponse<List<String>>

    /**
     * Unlike the other printer calls, this one decodes its payload as a Long.
     */
    @POST("/api/intelligence/print/addPrinter")
    suspend fun addPrinter(@Body body: RequestBody): BaseResponse<Long>

    @POST("/api/intelligence/print/delPrinter")
    suspend fun deletePrinter(@Body body: RequestBody): BaseResponse<Any>

    @POST("/api/intelligence/print/editPrinter")
    suspend fun editPrinter(@Body body: RequestBody): BaseResponse<Any>

    @POST("/api/intelligence/print/addStallPrinterRel")
    suspend fun bindStall(@Body body: RequestBody): BaseResponse<Any>

    @POST("/api/intelligence/banner/subScreen/cList")
    suspend fun querySecondScreenConfig(@Body body: RequestBody): BaseResponse<SecondScreenConfigResp>

    @POST("/api/intelligence/print/cleanTobePrinted")
    suspend fun cleanPrinterTask(@Body body: RequestBody): BaseResponse<Any>

    @POST("/api/intelligence/localPrintPc/list")
    suspend fun queryRemotePrintMsg(@Body body: RequestBody): BaseResponse<List<PrintMessage>>

    @POST("/api/manage_bi/intelligence/shop/config/check/v2")
    suspend fun querySelfCheck(@Body body: RequestBody): BaseResponse<StoreCheckResp>

    @POST("/api/pos/shop/config/upsert")
    suspend fun updateShopConfig(@Body body: UpdateShopConfigRequest): BaseResponse<Any>

    /**
     * platform defaults to 12 when a caller omits it, so a call with only shopId and brandId still
     * sends three query parameters.
     */
    @GET("/api/intelligence/shop/getConfig")
    suspend fun queryShopConfig(
        @Query(value = "shopId") shopId: Long,
        @Query(value = "brandId") brandId: Long,
        @Query(value = "platform") platform: Int = 12,
    ): BaseResponse<QueryShopConfigDto>

    @POST("/api/base/info/detail")
    suspend fun queryBrandConfig(@Body body: RequestBody): BaseResponse<BrandDetailResp>

    @POST("/api/manage_bi/intelligence/print/printerList")
    suspend fun queryPrinterList(@Body body: RequestBody): BaseResponse<PrinterListResp>

    /**
     * The payload is decoded as a single String, so any structure inside it must be parsed by the
     * caller.
     */
    @POST("/api/common/quicklyEnties")
    suspend fun queryQuicklyEntries(@Body body: RequestBody): BaseResponse<String>
}
