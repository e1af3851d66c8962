/*
 * Loads the customer-display configuration for the "PC_POS" device type, caches the raw response
 * and publishes a mapped SecondScreenConfig through a StateFlow. updateBanners drives this path:
 * it calls queryConfigResp, which returns the cached response if present and otherwise requests
 * it, then maps the response. clear drops only the cached response. The next updateBanners then
 * refetches, and config keeps its last mapped value until that happens.
 */
package com.raldenex.pos.data.repos

import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.SettingApi
import com.raldenex.pos.data.mapper.SecondScreenConfigMapper
import com.raldenex.pos.data.model.SecondScreenConfig
import com.raldenex.pos.data.response.SecondScreenConfigResp
import com.raldenex.pos.utils.KeyValueUtil
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 客显模式配置仓储
 */
@Singleton
class SecondScreenConfigRepository
    @Inject
    constructor(
        private val api: SettingApi,
        private val configMapper: SecondScreenConfigMapper,
    ) : BaseRepository() {
        // A null value means the configuration has not been fetched yet or was cleared.
        private var configResp: SecondScreenConfigResp? = null
        private val _config = MutableStateFlow(SecondScreenConfig())
        val config: StateFlow<SecondScreenConfig> = _config

        suspend fun queryConfigResp(): SecondScreenConfigResp {
            // Once set, the response is reused without a network call until clear runs.
            if (configResp != null) return configResp!!

            val body =
                KeyValueUtil
                    .getShopBrandObject()
                    .apply { put("deviceType", "PC_POS") }
                    .toRequestBody()
            // If getOrThrow throws, configResp stays null, so a later call retries the request.
            configResp =
                api
                    .querySecondScreenConfig(body)
                    .getOrThrow()
            return configResp!!
        }

        suspend fun updateBanners() {
            val resp = queryConfigResp()
            // config holds the default SecondScreenConfig() until the first successful call
            // reaches here.
            _config.value = configMapper.map(resp)
        }

        fun clear() {
            configResp = null
        }
    }
