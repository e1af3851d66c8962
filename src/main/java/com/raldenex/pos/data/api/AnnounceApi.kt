/*
 * Retrofit service for announcements. Every method is a suspend POST that takes a prebuilt
 * RequestBody and returns the BaseResponse wrapper.
 */
package com.raldenex.pos.data.api

import com.raldenex.baselib.http.BaseResponse
import com.raldenex.pos.data.response.AnnounceDetail
import com.raldenex.pos.data.response.AnnouncePageResp
import com.raldenex.pos.data.response.AnnounceUnreadRes

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The paths begin with a slash, so Retrofit resolves them against the base URL's host and drops
 * any path in the base URL.
 */
interface AnnounceApi {
    @POST("/api/common/notice/popup/detail")
    suspend fun queryAnnounceDetail(@Body body: RequestBody): BaseResponse<AnnounceDetail>

    /**
     * Marks a notice read through notice/read, while queryPopupAnnounceRead uses
     * notice/popup/read; both reuse AnnounceDetail as the response type.
     */
    @POST("/api/common/notice/read")
    suspend fun queryAnnounceRead(@Body body: RequestBody): BaseResponse<AnnounceDetail>

    @POST("/api/common/notice/popup/page")
    suspend fun queryAnnouncementList(@Body body: RequestBody): BaseResponse<AnnouncePageResp>

    @POST("/api/common/notice/popup/read")
    suspend fun queryPopupAnnounceRead(@Body body: RequestBody): BaseResponse<AnnounceDetail>

    /**
     * Both unread-count calls return lists of AnnounceUnreadRes: this one for popup notices, the
     * next for the notice centre path.
     */
    @POST("/api/common/notice/popup/unread/count")
    suspend fun queryAnnouncementUnreadRes(@Body body: RequestBody): BaseResponse<List<AnnounceUnreadRes>>

    @POST("/api/common/notice/unread/count")
    suspend fun queryCenterAnnounceUnread(@Body body: RequestBody): BaseResponse<List<AnnounceUnreadRes>>
}
