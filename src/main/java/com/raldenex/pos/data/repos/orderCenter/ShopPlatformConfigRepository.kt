/*
 * Reads the shop's platform configuration from the order-center API. From it,
 * getAutoConfirmMealPlatforms works out which platforms have automatic meal confirmation. It maps
 * platform codes to PlatFormEnum values and drops unknown codes. A null list or any exception
 * yields an empty list.
 */
package com.raldenex.pos.data.repos.orderCenter

import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.pos.data.api.OrderCenterApi
import com.raldenex.pos.data.response.orderCenter.PlatformConfigResp
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.utils.KeyValueUtil
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShopPlatformConfigRepository @Inject constructor(
    private val api: OrderCenterApi
) : BaseRepository() {
    private var shopPlatformConfig: PlatformConfigResp? = null
    suspend fun getAutoConfirmMealPlatforms(): List<PlatFormEnum> {
        return try {
            getShopPlatformConfig()
                .shopPlatformConfig
                .autoConfirmMeal
                .platformEnums
                ?.mapNotNull {
                    // Example: ["MEITUAN", "OTHER"] becomes [MeiTuanCenter], because codes that
                    // match neither branch map to null and are dropped by mapNotNull.
                    when (it) {
                        "MEITUAN" -> PlatFormEnum.MeiTuanCenter
                        "ELEME" -> PlatFormEnum.Elm
                        else -> null
                    }
                }
                .orEmpty()
        } catch (e: Exception) {
            // Request failures are swallowed, so callers get the same empty list as a shop with no
            // auto-confirm platforms.
            e.printStackTrace()
            emptyList()
        }
    }

    suspend fun getShopPlatformConfig(): PlatformConfigResp {
        // Returns the held config when one is set; otherwise it queries the API.
        return shopPlatformConfig ?: queryPlatformConfig()
    }

    private suspend fun queryPlatformConfig(): PlatformConfigResp {
        // The request body is the shop/brand body from KeyValueUtil, with nothing added.
        val body = KeyValueUtil.getShopBrandBody()
        return api.queryPlatformConfig(body).getOrThrow()
    }
}
