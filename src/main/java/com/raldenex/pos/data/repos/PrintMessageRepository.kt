/*
 * Fetches print messages for the current shop from the server through SettingApi. queryPrintMsg
 * returns null when no login token is stored. Otherwise it delegates to queryPrintMsgRemote, which
 * builds a JSON body from the stored shop id, brand id and device id.
 */
package com.raldenex.pos.data.repos

import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.http.getOrNull
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.SettingApi
import com.raldenex.pos.print.model.PrintMessage
import com.raldenex.pos.utils.DeviceInfoUtil
import com.raldenex.pos.utils.KeyValueUtil
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject

/**
 *Description 打印消息数据
 */
@Singleton
class PrintMessageRepository @Inject constructor(
    private val api: SettingApi
) : BaseRepository() {

    /**
     * Returns null in two cases: when the token is empty, and when getOrNull yields null for the
     * remote response.
     */
    suspend fun queryPrintMsg(): List<PrintMessage>? {
        val token = KeyValueUtil.getToken()
        // 未登录时不查询
        if (token.isEmpty()) return null
        return queryPrintMsgRemote()
    }

    /**
     * 从服务端查询打印消息
     */
    private suspend fun queryPrintMsgRemote(): List<PrintMessage>? {
        // The request body holds three keys: shopId, brandId and clientUniqueId, the last being
        // the device id from the application context.
        return api.queryRemotePrintMsg(JSONObject().apply {
            put("shopId", KeyValueUtil.getShopId())
            put("brandId", KeyValueUtil.getBrandId())
            put("clientUniqueId", DeviceInfoUtil.getDeviceId(BaseApplication.appContext))
        }.toRequestBody()).getOrNull()
    }
}
