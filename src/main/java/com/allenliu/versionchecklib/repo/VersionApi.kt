/*
 * Retrofit declaration of the version-check GET call. The app id and version go in the query
 * string, and the headers come from a map supplied by the caller.
 */
package com.allenliu.versionchecklib.repo

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface VersionApi {
    @GET("/api/b/application/version/check")
    suspend fun checkVersion(
        @Query("appId") appId: String,
        @Query("appVersion") appVersion: String,
        @HeaderMap headers: Map<String, String>
    ): BaseResponse<CheckVersionResp>
}
