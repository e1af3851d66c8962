/*
 * Singleton store for shop and brand settings from the settings API. queryShopConfig fills one
 * shared mutable ShopConfig on its first successful fetch and returns that same instance
 * afterwards; clear() makes the next call fetch again. updateServerConfig sends the discount part
 * of that shared object back to the server. queryBrandConfig runs on its own and only sets
 * skuAttrSort.
 */
package com.raldenex.pos.data.repos

import com.raldenex.baselib.data.enums.DiscountReductionEnum
import com.raldenex.baselib.http.getOrNull
import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.SettingApi
import com.raldenex.pos.data.enums.SkuAttrSortEnum
import com.raldenex.pos.data.model.SecondScreenPayPlatform
import com.raldenex.pos.data.model.ShopConfig
import com.raldenex.pos.data.request.UpdateShopConfigRequest
import com.raldenex.pos.data.response.QueryShopConfigDto
import com.raldenex.pos.utils.KeyValueUtil
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShopConfigRepository @Inject constructor(private val api: SettingApi) : BaseRepository() {
    /**
     * A non-null value marks the config as loaded; it is only used as that marker, never read for
     * its fields.
     */
    private var configResp: QueryShopConfigDto? = null
    private val shopConfig = ShopConfig()
    var skuAttrSort: List<Int> = getDefaultOrders()

    /**
     * Only drops the loaded marker; shopConfig keeps its old field values until the next
     * successful fetch overwrites them.
     */
    fun clear() {
        configResp = null
    }

    suspend fun queryBrandConfig() {
        try {
            val json = JSONObject()
            json.put("brandId", KeyValueUtil.getBrandId())
            val brandConfig = api.queryBrandConfig(json.toRequestBody()).getOrThrow()
            skuAttrSort = brandConfig.skuAttrSort ?: getDefaultOrders()
        } catch (e: Exception) {
            // Errors are swallowed, so skuAttrSort keeps whatever value it had before this call.
            e.printStackTrace()
        }
    }

    /**
     * Default order is each SkuAttrSortEnum constant's order value, in declaration order.
     */
    private fun getDefaultOrders(): List<Int> {
        return SkuAttrSortEnum.values().map {
            it.order
        }
    }

    suspend fun queryShopConfig(): ShopConfig {
        try {
            // Returns the cached shared instance with no network call, so callers all see each
            // other's changes.
            if (configResp != null) return shopConfig

            val shopId = KeyValueUtil.getShopId()
            val brandId = KeyValueUtil.getBrandId()
            configResp = api.queryShopConfig(shopId, brandId).getOrThrow()
            configResp?.let { resp ->
                val discountConfig = resp.shopConfigDTO?.discountConfigDTO
                shopConfig.discountConfig.apply {
                    isReduceFiveDimeAvailable =
                        discountConfig?.roundFiveSwitch ?: false
                    isAutoReduce = discountConfig?.autoRounding ?: false
                    // A missing or unknown autoType, or one matched by more than one constant,
                    // falls back to ReduceYuan.
                    autoReduceEnum =
                        DiscountReductionEnum.values()
                            .singleOrNull { it.code == discountConfig?.autoType }
                            ?: DiscountReductionEnum.ReduceYuan
                }
                shopConfig.wxCodeUrl = resp.wxMiniCode
                val brandConfig = resp.brandConfigDTO
                shopConfig.secondScreenCodeDomain = brandConfig?.domain ?: ""
                // App type codes with no matching SecondScreenPayPlatform are dropped, not kept as
                // nulls.
                shopConfig.secondScreenSupportPlatforms =
                    brandConfig?.appTypes?.mapNotNull { getSecondScreenPayPlatform(it) }
                        ?: emptyList()
            }
        } catch (e: Exception) {
            // If the fetch itself throws, configResp stays null, so the next call retries; the old
            // shopConfig is still returned.
            return shopConfig
        }
        return shopConfig
    }

    private fun getSecondScreenPayPlatform(code: String): SecondScreenPayPlatform? {
        return SecondScreenPayPlatform.values().firstOrNull { it.code == code }
    }

    /**
     * The auto-rounding type is sent only while auto reduce is on, otherwise null; getOrNull
     * discards any error, so a failed update is silent.
     */
    suspend fun updateServerConfig() {
        val discountConfig = shopConfig.discountConfig
        api.updateShopConfig(
            UpdateShopConfigRequest(
                KeyValueUtil.getShopId(),
                UpdateShopConfigRequest.ShopConfigDTO(
                    UpdateShopConfigRequest.DiscountConfigDTO(
                        discountConfig.isReduceFiveDimeAvailable,
                        discountConfig.isAutoReduce,
                        if (discountConfig.isAutoReduce) discountConfig.autoReduceEnum.code else null
                    )
                )
            )
        ).getOrNull()
    }
}
