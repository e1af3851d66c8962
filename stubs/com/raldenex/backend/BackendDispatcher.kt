// Stand-in for the app's backend (not the real server): answers the app's REST calls from BackendState and the
// request, in the app's BaseResponse shape {"result", "code", "msg", "traceId"}; serves the websocket upgrade.
package com.raldenex.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class BackendDispatcher(private val state: BackendState) : Dispatcher() {

    private val gson = GsonBuilder().serializeNulls().create()

    /** A refused call: answered as the server does, HTTP 200 with a business code other than 200. */
    private class Refusal(val code: Int, val msg: String) : Exception(msg)

    /** The request as a handler sees it: body (JSON object), query parameters, the user of the token. */
    private inner class Call(val request: RecordedRequest) {
        val body: JsonObject by lazy {
            val text = request.body.clone().readUtf8()
            if (text.isBlank()) JsonObject() else try {
                JsonParser.parseString(text).asJsonObject
            } catch (e: Exception) {
                throw Refusal(400, "请求参数错误")
            }
        }

        fun query(name: String): String? = request.requestUrl?.queryParameter(name)

        fun queryLong(name: String): Long =
            query(name)?.toLongOrNull() ?: throw Refusal(400, "参数${name}不能为空")

        fun string(name: String): String? = body.get(name)?.takeUnless { it.isJsonNull }?.asString

        fun long(name: String): Long? = string(name)?.toLongOrNull()

        fun int(name: String): Int? = string(name)?.toIntOrNull()

        /** The account of the `user-token` header; code 401 when the token was never issued or was logged out. */
        val user: User by lazy {
            state.userByToken(request.getHeader("user-token")) ?: throw Refusal(401, "token失效，请重新登录")
        }

        val token: String? get() = request.getHeader("user-token")
    }

    private val routes: Map<String, (Call) -> Any?> = mapOf(
        // login (module/login/LoginService.kt)
        "POST /api/userLogin/login" to ::loginByPassword,
        "POST /api/userLogin/num/login" to ::loginByPin,
        "POST /api/userLogin/sendSms" to ::sendSms,
        "POST /api/userLogin/loginByMobile" to ::loginBySms,
        "POST /api/user/shopList" to ::shopList,
        // start and order home (AppApi, VersionApi, SettingApi, OrderService, DeviceManageApi)
        "GET /api/b/application/version/check" to ::checkVersion,
        "POST /api/intelligence/privilege/queryAccountPrivilege" to ::accountPrivilege,
        "POST /api/base/info/detail" to ::brandDetail,
        "GET /api/intelligence/shop/getConfig" to ::shopConfig,
        "POST /api/pos/shop/config/upsert" to ::updateShopConfig,
        "GET /api/intelligence/shop/order/getOrderConfig" to ::orderConfig,
        "POST /api/intelligence/print/bindLocalPrinter" to ::bindLocalPrinter,
        "POST /api/intelligence/shop/device/save" to ::reportDevice,
        "POST /api/intelligence/shop/device/heartbeat" to ::reportDevice,
        "POST /api/intelligence/shop/device/logout" to ::logoutDevice,
    )

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: request.path.orEmpty().substringBefore('?')
        if (path == WS_PATH) return upgradeWebSocket(request)
        val handler = routes["${request.method} $path"]
            ?: return json(404, answer(null, 404, "接口不存在: ${request.method} $path"))
        return synchronized(state) {
            try {
                json(200, answer(handler(Call(request)), 200, ""))
            } catch (e: Refusal) {
                json(200, answer(null, e.code, e.msg))
            } catch (e: RuntimeException) {
                // a body field of the wrong type and the like
                json(200, answer(null, 400, "请求参数错误: ${e.message}"))
            }
        }
    }

    private fun answer(result: Any?, code: Int, msg: String): Map<String, Any?> =
        linkedMapOf("result" to result, "code" to code, "msg" to msg, "traceId" to UUID.randomUUID().toString())

    private fun json(status: Int, body: Any): MockResponse = MockResponse()
        .setResponseCode(status)
        .setHeader("Content-Type", "application/json;charset=UTF-8")
        .setBody(gson.toJson(body))

    /* ------------------------------ login ------------------------------ */

    /** LoginDto: token, shUserResponse, brandInfoList. */
    private fun loginAnswer(user: User): Map<String, Any?> = linkedMapOf(
        "token" to state.issueToken(user),
        "shUserResponse" to linkedMapOf(
            "userId" to user.userId,
            "username" to user.username,
            "nickname" to user.nickname,
            "mobile" to user.mobile,
            "email" to user.email,
        ),
        "brandInfoList" to state.brandsOf(user).map {
            linkedMapOf("brandId" to it.brandId, "brandName" to it.brandName, "logoUrl" to it.logoUrl)
        },
    )

    /** LoginModel: username and password, the password as the app sends it: SHA-256 hex of what was typed. */
    private fun loginByPassword(call: Call): Any? {
        val username = call.string("username").orEmpty()
        val password = call.string("password").orEmpty()
        if (username.isEmpty() || password.isEmpty()) throw Refusal(400, "账号或密码不能为空")
        val user = state.userByName(username) ?: throw Refusal(500, "账号不存在")
        if (!password.equals(BackendState.sha256(user.password), ignoreCase = true)) {
            throw Refusal(500, "账号或密码错误")
        }
        return loginAnswer(user)
    }

    /** PinLoginModel: accountNum (the username) and newPassword (the PIN as typed). */
    private fun loginByPin(call: Call): Any? {
        val user = state.userByName(call.string("accountNum").orEmpty()) ?: throw Refusal(500, "账号不存在")
        val pin = user.pin ?: throw Refusal(500, "该账号未设置PIN码，请使用密码登录")
        if (call.string("newPassword") != pin) throw Refusal(500, "PIN码错误，请重新输入")
        return loginAnswer(user)
    }

    /** LoginModel with the mobile: a new code for a registered mobile, kept until a login uses it. */
    private fun sendSms(call: Call): Any? {
        val mobile = call.string("mobile").orEmpty()
        if (!mobile.matches(Regex("1\\d{10}"))) throw Refusal(400, "请输入正确的手机号码")
        state.userByMobile(mobile) ?: throw Refusal(500, "该手机号未注册")
        state.issueSmsCode(mobile)
        return "验证码已发送"
    }

    /** LoginModel with mobile and securityCode: only the code last sent to that mobile, once. */
    private fun loginBySms(call: Call): Any? {
        val mobile = call.string("mobile").orEmpty()
        val user = state.userByMobile(mobile) ?: throw Refusal(500, "该手机号未注册")
        val issued = state.smsCodes[mobile] ?: throw Refusal(500, "验证码已失效，请重新获取")
        if (call.string("securityCode") != issued) throw Refusal(500, "验证码错误")
        state.smsCodes.remove(mobile)
        return loginAnswer(user)
    }

    /** Body brandId, pageNum (from 1), pageSize, shopName (absent when empty): one SearchShopResp in a list. */
    private fun shopList(call: Call): Any? {
        val brandId = call.long("brandId") ?: throw Refusal(400, "请先选择品牌")
        if (brandId !in call.user.brandIds.orEmpty()) throw Refusal(500, "无该品牌的权限")
        val pageNum = (call.int("pageNum") ?: 1).coerceAtLeast(1)
        val pageSize = (call.int("pageSize") ?: 20).coerceAtLeast(1)
        val keyword = call.string("shopName").orEmpty().trim()
        val found = state.shops.filter { shop ->
            shop.brandId == brandId && (keyword.isEmpty() ||
                shop.shopName.contains(keyword, ignoreCase = true) || shop.shopId.toString() == keyword)
        }
        val page = found.drop((pageNum - 1) * pageSize).take(pageSize).map {
            linkedMapOf("shopId" to it.shopId, "shopName" to it.shopName, "principalShopId" to it.principalShopId)
        }
        val pages = (found.size + pageSize - 1) / pageSize
        return listOf(mapOf("shopInfoList" to linkedMapOf("pages" to pages, "result" to page, "total" to found.size)))
    }

    /* ------------------------- start, order home ------------------------- */

    /** CheckVersionResp for the appId and appVersion asked: an update is offered when the app is older. */
    private fun checkVersion(call: Call): Any? {
        val app = state.app?.takeIf { it.appId == call.query("appId") } ?: throw Refusal(500, "应用不存在")
        val current = call.query("appVersion") ?: throw Refusal(400, "参数appVersion不能为空")
        val older = compareVersions(current, app.version) < 0
        return linkedMapOf(
            "forceUpgrade" to (older && app.minVersion != null && compareVersions(current, app.minVersion!!) < 0),
            "promptUpgrade" to older,
            "version" to app.version,
            "versionDesc" to app.versionDesc,
            "url" to app.url,
        )
    }

    private fun compareVersions(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    /** QueryAccountPermissionResp of the token's account in the brand of the body. */
    private fun accountPrivilege(call: Call): Any? {
        val user = call.user
        val brandId = call.long("brandId") ?: throw Refusal(400, "参数brandId不能为空")
        if (brandId !in user.brandIds.orEmpty()) throw Refusal(500, "无该品牌的权限")
        return linkedMapOf("urls" to user.privileges.orEmpty(), "allPrivileges" to (user.allPrivileges == true))
    }

    /** BrandDetailResp: skuAttrSort of the brand of the body. */
    private fun brandDetail(call: Call): Any? {
        call.user
        val brand = state.brand(call.long("brandId") ?: 0) ?: throw Refusal(500, "品牌不存在")
        return linkedMapOf("skuAttrSort" to brand.skuAttrSort)
    }

    private fun shopOf(call: Call, shopId: Long): Shop {
        call.user
        return state.shop(shopId) ?: throw Refusal(500, "门店不存在")
    }

    /** QueryShopConfigDto of shopId and brandId of the query. */
    private fun shopConfig(call: Call): Any? {
        val shop = shopOf(call, call.queryLong("shopId"))
        if (shop.brandId != call.queryLong("brandId")) throw Refusal(500, "门店不属于该品牌")
        val brand = state.brand(shop.brandId)
        val discount = shop.discountConfig
        return linkedMapOf(
            "orderDetailBanner" to null,
            "shopConfigDTO" to linkedMapOf(
                "discountConfigDTO" to discount?.let {
                    linkedMapOf(
                        "autoRounding" to it.autoRounding,
                        "autoType" to it.autoType,
                        "roundFiveSwitch" to it.roundFiveSwitch
                    )
                }
            ),
            "brandConfigDTO" to brand?.secondScreen?.let { linkedMapOf("domain" to it.domain, "appTypes" to it.appTypes) },
            "wxMiniCode" to shop.wxMiniCode,
        )
    }

    /** UpdateShopConfigRequest: the shop's rounding settings are replaced by those of the body. */
    private fun updateShopConfig(call: Call): Any? {
        val shop = shopOf(call, call.long("shopId") ?: throw Refusal(400, "参数shopId不能为空"))
        val dto = call.body.getAsJsonObject("shopConfigDTO")?.getAsJsonObject("discountConfigDTO")
            ?: throw Refusal(400, "请求参数错误")
        fun JsonObject.opt(name: String): JsonElement? = get(name)?.takeUnless { it.isJsonNull }
        shop.discountConfig = DiscountConfig(
            autoRounding = dto.opt("autoRounding")?.asBoolean ?: false,
            autoType = dto.opt("autoType")?.asInt,
            roundFiveSwitch = dto.opt("roundFiveSwitch")?.asBoolean ?: false,
        )
        return true
    }

    /** OrderConfigResp of the shopId of the query. */
    private fun orderConfig(call: Call): Any? {
        val shop = shopOf(call, call.queryLong("shopId"))
        return linkedMapOf("orderConfigDTO" to (shop.orderConfig ?: throw Refusal(500, "门店未配置点单设置")))
    }

    /** Binds this device (deviceUniqueNum, thirdDeviceId: the push device id) to the shop of the body. */
    private fun bindLocalPrinter(call: Call): Any? {
        val shop = shopOf(call, call.long("shopId") ?: throw Refusal(400, "参数shopId不能为空"))
        val device = call.string("deviceUniqueNum") ?: throw Refusal(400, "设备号不能为空")
        state.boundDevices[device] = call.body.deepCopy().apply { addProperty("shopId", shop.shopId) }
        return true
    }

    /** Device info and heartbeats of the device report: kept as sent. */
    private fun reportDevice(call: Call): Any? {
        call.user
        state.deviceReports.add(call.body.deepCopy())
        return true
    }

    /** Logs the device out: its token is rejected (code 401) from now on. */
    private fun logoutDevice(call: Call): Any? {
        call.user
        state.tokens.remove(call.token)
        return true
    }

    /* ------------------------------ websocket ------------------------------ */

    /** `intelligence/msg/msgCenter/ws?brandId&shopId&clientUniqueId&type&version&clientName` of a known shop. */
    private fun upgradeWebSocket(request: RecordedRequest): MockResponse {
        val url = request.requestUrl
        val brandId = url?.queryParameter("brandId")?.toLongOrNull()
        val shopId = url?.queryParameter("shopId")?.toLongOrNull()
        val shop = synchronized(state) { shopId?.let { state.shop(it) } }
        if (shop == null || shop.brandId != brandId) {
            return json(403, answer(null, 403, "门店不存在"))
        }
        val clientUniqueId = url.queryParameter("clientUniqueId")
        val clientName = url.queryParameter("clientName")
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                state.wsClients.add(WsClient(shop.brandId, shop.shopId, clientUniqueId, clientName, webSocket))
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val msgType = try {
                    JsonParser.parseString(text).asJsonObject.get("msgType")?.asString
                } catch (e: Exception) {
                    null
                }
                // the app's handler takes the bare text HEART_BEAT as the answer to its heartbeat
                if (msgType == "HEART_BEAT") webSocket.send("HEART_BEAT") else state.wsReceived.add(text)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
                state.wsClients.removeAll { it.socket == webSocket }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                state.wsClients.removeAll { it.socket == webSocket }
            }
        })
    }

    companion object {
        /** The path of WsUrlUtil's URL: `ws://<host>/intelligence/msg/msgCenter/ws?...`. */
        const val WS_PATH = "/intelligence/msg/msgCenter/ws"
    }
}
