/*
 * Declares Retrofit suspend endpoints for the dashboard: checking whether sensitive data needs
 * verification, verifying a password, and loading the dashboard config list, each wrapped in
 * BaseResponse.
 */
package com.raldenex.pos.module.dashBoard

import com.raldenex.baselib.http.BaseResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DashBoardApi {

    @POST("/api/intelligence/pos/userVerification/judge")
    suspend fun isNeedVerifySensitiveData(@Body body: RequestBody): BaseResponse<NeedVerifyDto>

    /**
     * The caller builds the RequestBody, so the caller also sets its format.
     */
    @POST("/api/intelligence/userVerification/DataVerification")
    suspend fun verifyPassword(@Body body: RequestBody): BaseResponse<PasswordVerifyDto>

    @GET("/api/dashboard/config")
    suspend fun getDashBoardConfig(): BaseResponse<List<DashboardConfigDTO>>
}
