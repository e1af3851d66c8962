/*
 * Retrofit service for app-wide calls. It covers account privileges, version checks, notice
 * configuration, marking messages read, binding a local printer and reporting print results.
 */
package com.raldenex.pos.data.api

import com.raldenex.baselib.http.BaseResponse
import com.raldenex.pos.data.response.CheckVersionResp
import com.raldenex.pos.data.response.NoticeConfigResp
import com.raldenex.pos.data.response.QueryAccountPermissionResp

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AppApi {
    @POST("/api/intelligence/privilege/queryAccountPrivilege")
    suspend fun queryAccountPrivilege(
        @Body request: RequestBody
    ): BaseResponse<QueryAccountPermissionResp>

    /**
     * This is the only GET here; appId and appVersion are sent as query parameters, not in a body.
     */
    @GET("/api/b/application/version/check")
    suspend fun checkVersion(
        @Query("appId") appId: String,
        @Query("appVersion") appVersion: String
    ): BaseResponse<CheckVersionResp>

    @POST("/api/intelligence/msg/notice/getConfig")
    suspend fun queryNoticeConfig(
        @Body request: RequestBody
    ): BaseResponse<NoticeConfigResp>

    /**
     * readMessage reuses NoticeConfigResp as its response type.
     */
    @POST("/api/intelligence/msg/msgCenter/read")
    suspend fun readMessage(
        @Body request: RequestBody
    ): BaseResponse<NoticeConfigResp>

    /**
     * A BaseResponse<Any> payload is untyped, so callers work only with the wrapper's fields.
     */
    @POST("/api/intelligence/print/bindLocalPrinter")
    suspend fun bindLocalPrinter(
        @Body request: RequestBody
    ): BaseResponse<Any>

    @POST("/api/intelligence/localPrintPc/sendResult")
    suspend fun printSuccess(@Body body: RequestBody): BaseResponse<Any>
}
