// Stand-in for the app's backend (not the real server): a shop's notice and voice settings (AppApi
// `/api/intelligence/msg/notice/getConfig`, NoticeConfigResp) as the back office keeps them: seed.json's
// `noticeConfigs` (one a shop; shopId 0: what a shop without its own has), changed as the message centre's settings
// page saves them (`noticeConfigs`); a shop whose entry is null has settings the server can't read: refused.
package com.raldenex.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.WeakHashMap

object BackendShopConfig {

    private val stores = WeakHashMap<BackendState, MutableMap<Long, JsonObject?>>()

    /** The endpoints, "METHOD /path" to a handler of (state, body with the header's shopId). */
    val routes: List<Pair<String, (BackendState, JsonObject) -> Any?>> = listOf(
        // body: brandId, shopId, clientType, type, deviceType, deviceUniqueNum, shopName
        "POST /api/intelligence/msg/notice/getConfig" to { state, body ->
            val shopId = body.opt("shopId")?.asLong ?: throw Refusal(400, "参数shopId不能为空")
            if (body.opt("deviceUniqueNum") == null) throw Refusal(400, "设备号不能为空")
            state.shop(shopId) ?: throw Refusal(500, "门店不存在")
            val configs = noticeConfigs(state)
            val config = if (configs.containsKey(shopId)) configs[shopId] else configs[0L]
            config?.deepCopy()?.apply { addProperty("shopId", shopId) } ?: throw Refusal(500, "消息通知配置读取失败")
        },
    )

    /** The shops' saved settings (changed in place as the back office saves them; 0: a shop without its own). */
    fun noticeConfigs(state: BackendState): MutableMap<Long, JsonObject?> = synchronized(state) {
        stores.getOrPut(state) {
            val text = BackendStandIn::class.java.getResourceAsStream("seed.json")!!.reader().readText()
            val array = JsonParser.parseString(text).asJsonObject.getAsJsonArray("noticeConfigs")
            array?.map { it.asJsonObject }.orEmpty().associateBy<JsonObject, Long, JsonObject?>({ it["shopId"].asLong }, { it }).toMutableMap()
        }
    }
}
