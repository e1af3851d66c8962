/*
 * Calls the version-check endpoint with brand and shop headers and maps a successful reply to a
 * CheckVersionModel. Any other reply gives null. Network or parsing exceptions are not caught
 * here, so they reach the caller.
 */
package com.allenliu.versionchecklib.repo

import android.util.Log
import com.allenliu.versionchecklib.v2.extra.CheckVersionModel
import retrofit2.Retrofit

object VersionRepository {
    suspend fun getVersionModel(
        retrofit: Retrofit,
        appId: String,
        versionName: String,
        brandId: Long,
        shopId: Long,
        isTv: Boolean
    ): CheckVersionModel? {
        Log.d("AppRepository", "checkVersion:$appId, $versionName")
        // The service is built from the caller's Retrofit instance on every call.
        val service = retrofit.create(VersionApi::class.java)
        val headerMap = mutableMapOf<String, String>()
        headerMap["brand-id"] = brandId.toString()
        headerMap["shop-id"] = shopId.toString()
        val baseResult = service.checkVersion(appId, versionName, headerMap)
        // Any code other than 200 gives null, even if a result is present.
        if (baseResult.code != 200)  {
            return null
        }
        // A 200 reply with no result also gives null.
        val result = baseResult.result ?: return null
        // A missing versionDesc becomes an empty string. grayscale takes the caller's isTv flag,
        // not a value from the server.
        return CheckVersionModel(
            forceUpgrade =  result.forceUpgrade,
            promptUpgrade = result.promptUpgrade,
            version = result.version,
            versionDesc = result.versionDesc ?: "",
            url = result.url,
            grayscale = isTv
        )
    }
}
