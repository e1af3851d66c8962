/*
 * Retrofit service for a shop device: saving its details, logging it out and sending heartbeats.
 * Each call is a POST with a caller-built body and an untyped payload.
 */
package com.raldenex.pos.data.api

import com.raldenex.baselib.http.BaseResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface DeviceManageApi {

    @POST("/api/intelligence/shop/device/logout")
    suspend fun logOutDevice(
        @Body body: RequestBody
    ): BaseResponse<Any>


    @POST("/api/intelligence/shop/device/save")
    suspend fun saveDeviceInfo(
        @Body body: RequestBody
    ): BaseResponse<Any>


    /**
     * The heartbeat takes the same kind of raw body as the other two calls.
     */
    @POST("/api/intelligence/shop/device/heartbeat")
    suspend fun deviceHeartBeat(
        @Body body: RequestBody
    ): BaseResponse<Any>

}
