// Stand-in for the app's backend (not the real server): what the settings pages ask for. The second screen's
// pictures (SettingApi `/api/intelligence/banner/subScreen/cList`, SecondScreenConfigResp) as the back office keeps
// them for a shop: seed.json's `secondScreens` (one a shop: carouselInterval, defaultBannerUrl, settlePicUrl and its
// banners); a shop without an entry has no banners.
package com.raldenex.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.WeakHashMap

object BackendSettings {

    private val stores = WeakHashMap<BackendState, MutableMap<Long, JsonObject>>()

    /** The endpoints, "METHOD /path" to a handler of (state, body with the header's shopId). */
    val routes: List<Pair<String, (BackendState, JsonObject) -> Any?>> = listOf(
        // body: brandId, shopId, deviceType
        "POST /api/intelligence/banner/subScreen/cList" to { state, body ->
            val shopId = body.get("shopId")?.takeUnless { it.isJsonNull }?.asLong ?: throw Refusal(400, "参数shopId不能为空")
            secondScreens(state)[shopId]?.deepCopy()?.apply { remove("shopId") } ?: mapOf("banners" to emptyList<Any>())
        },
    )

    /** The shops' second screen pictures (changeable in place by a test, as the back office changes them). */
    fun secondScreens(state: BackendState): MutableMap<Long, JsonObject> = synchronized(state) {
        stores.getOrPut(state) {
            val text = BackendStandIn::class.java.getResourceAsStream("seed.json")!!.reader().readText()
            val array = JsonParser.parseString(text).asJsonObject.getAsJsonArray("secondScreens")
            array?.map { it.asJsonObject }.orEmpty().associateBy { it["shopId"].asLong }.toMutableMap()
        }
    }
}
