// Stand-in for the app's backend (not the real server): the settings pages' own calls. The account's digit PIN
// (SettingApi `/api/intelligence/account/num/*`: the PIN the login screen's PIN login then takes, User.pin); the shop's
// self-check (`/api/manage_bi/intelligence/shop/config/check/v2`, StoreCheckResp) as the back office finds it: seed.json's
// `storeChecks` (one a shop; shopId 0: what a shop without its own has), changeable as the back office mends a shop;
// the update's download (`GET /download/...`: the app's APK the version check names, as bytes).
package com.raldenex.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.WeakHashMap
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

object BackendShopSettings {

    private val stores = WeakHashMap<BackendState, MutableMap<Long, JsonObject>>()

    /** The endpoints, "METHOD /path" to a handler of (state, body with the header's shopId and the query's parameters). */
    val routes: List<Pair<String, (BackendState, JsonObject) -> Any?>> = listOf(
        // query accountNum: whether the account has a PIN
        "GET /api/intelligence/account/num/query" to { state, body -> account(state, body).pin != null },
        // body: accountNum, newPassword (6 digits)
        "POST /api/intelligence/account/num/set" to { state, body ->
            val user = account(state, body)
            if (user.pin != null) throw Refusal(500, "已设置数字密码")
            user.pin = pin(body)
            true
        },
        // body: accountNum, originPassword, newPassword
        "POST /api/intelligence/account/num/update" to { state, body ->
            val user = account(state, body)
            if (user.pin == null || body.opt("originPassword")?.asString != user.pin) throw Refusal(500, "原密码错误")
            user.pin = pin(body)
            true
        },
        // body: accountNum
        "POST /api/intelligence/account/num/del" to { state, body -> account(state, body).pin = null; true },
        // body: shopId, brandId
        "POST /api/manage_bi/intelligence/shop/config/check/v2" to { state, body ->
            val shopId = body.opt("shopId")?.asLong ?: throw Refusal(400, "参数shopId不能为空")
            state.shop(shopId) ?: throw Refusal(500, "门店不存在")
            storeChecks(state).let { it[shopId] ?: it[0L] }?.deepCopy() ?: throw Refusal(500, "门店自检失败")
        },
    )

    private fun account(state: BackendState, body: JsonObject): User =
        state.userByName(body.opt("accountNum")?.asString ?: throw Refusal(400, "参数accountNum不能为空"))
            ?: throw Refusal(500, "账号不存在")

    private fun pin(body: JsonObject): String =
        body.opt("newPassword")?.asString?.takeIf { it.matches(Regex("\\d{6}")) } ?: throw Refusal(400, "数字密码须为6位数字")

    /** The shops' self-check results (changed in place as the back office mends a shop; 0: a shop without its own). */
    fun storeChecks(state: BackendState): MutableMap<Long, JsonObject> = synchronized(state) {
        stores.getOrPut(state) {
            val text = BackendStandIn::class.java.getResourceAsStream("seed.json")!!.reader().readText()
            val array = JsonParser.parseString(text).asJsonObject.getAsJsonArray("storeChecks")
            array?.map { it.asJsonObject }.orEmpty().associateBy { it["shopId"].asLong }.toMutableMap()
        }
    }

    /** A download under `/download/` (the APK of the version offered): its bytes, or null for any other path. */
    fun download(path: String): MockResponse? {
        if (!path.startsWith("/download/") || !path.endsWith(".apk")) return null
        // The body is always the same 64 KiB byte pattern, whatever APK the path names, so it is
        // not a package an installer can open, unlike the real download, which serves the app's
        // APK.
        val bytes = ByteArray(64 * 1024) { (it % 251).toByte() }
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/vnd.android.package-archive")
            .setBody(Buffer().write(bytes))
    }
}
