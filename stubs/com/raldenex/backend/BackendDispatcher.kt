// Stand-in for the app's backend (not the real server): answers the app's REST calls from BackendState and the
// request, in the app's BaseResponse shape {"result", "code", "msg", "traceId"}; serves the websocket upgrade.
package com.raldenex.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** A refused call: answered as the server does, HTTP 200 with a business code other than 200. */
internal class Refusal(val code: Int, val msg: String) : Exception(msg)

internal fun JsonObject.opt(name: String): JsonElement? = get(name)?.takeUnless { it.isJsonNull }

internal fun JsonObject.objects(name: String): List<JsonObject> = opt(name)?.asJsonArray?.map { it.asJsonObject }.orEmpty()

class BackendDispatcher(private val state: BackendState) : Dispatcher() {

    private val gson = GsonBuilder().serializeNulls().create()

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
        "POST /api/intelligence/shop/device/heartbeat" to ::deviceHeartbeat,
        "POST /api/intelligence/shop/device/logout" to ::logoutDevice,
        // what the order home asks for as it opens; the seeded shops have no banners or cloud printers
        // (SettingApi, AppApi; announcements and the meal board: BackendBoards.kt; notice settings: BackendShopConfig.kt)
        "POST /api/intelligence/banner/subScreen/cList" to { c: Call -> c.user; mapOf("banners" to emptyList<Any>()) },
        // ordering (OrderService, CheckoutApi)
        "POST /api/store/product/query" to ::queryProduct,
        "POST /api/order/preAddOrder" to ::preAddOrder,
        "POST /api/activity/orderFullDecrease/getRule" to ::fullDecreaseRule,
        "POST /api/shop/remarks/pageShopRemarks" to ::shopRemarks,
        "POST /api/app/shop/desk/list" to ::deskList,
        // checkout and payment (CheckoutApi)
        "GET /api/intelligence/payment/account/config/checkShop" to ::checkShopBalancePay,
        "GET /api/intelligence/payment/account/detail" to ::accountDetail,
        "GET /api/intelligence/system/getBalancePayConfig" to ::balancePayConfig,
        "GET /api/intelligence/member/validSetBalancePayPassword" to ::hasPayPassword,
        "POST /api/intelligence/member/validBalancePayPassword" to ::verifyPayPassword,
        "POST /api/market/giftCard/member/userGiftCardListRes" to ::memberGiftCards,
        "POST /api/manage/customPay/selectAllChannels" to ::customChannels,
        "POST /api/order/addOrder" to ::addOrder,
        "POST /api/order/rePay" to ::rePay,
        "POST /api/app/order/getStatusByOrderId" to ::orderStatus,
        "POST /api/order/gift/getStatusByOrderId" to ::orderStatus,
        "POST /api/app/order/cancelWaitPay" to ::cancelWaitPay,
        // discounts, shop activities, group-buy, member coupons (BackendDiscounts.kt)
        *BackendDiscounts.routes.map { (route, handle) -> route to { c: Call -> c.user.let { handle(state, c.body) } } }.toTypedArray(),
        // members (MemberApi; BackendMembers.kt)
        "GET /api/intelligence/member/getMemberInfoByPhoneFour" to { c: Call -> c.user; state.membersByPhoneFour(c.queryLong("brandId"), c.query("value")) },
        "GET /api/intelligence/member/getMemberInfoByPhone" to { c: Call -> c.user; state.memberByPhone(c.queryLong("brandId"), c.query("phone")) },
        "GET /api/intelligence/member/getMemberInfoByCode" to { c: Call -> c.user; state.memberByCode(c.query("memberCode")) },
        "POST /api/intelligence/member/archives/findByMemberId" to { c: Call -> c.user; state.memberArchives(c.body) },
        "POST /api/intelligence/member/manualCreate" to { c: Call -> c.user; state.registerMember(c.body) },
        *BackendMembers.routes.map { (route, handle) -> route to { c: Call -> c.user.let { handle(state, c.body) } } }.toTypedArray(),
        // quick pay without an order (NoOrderPayApi; BackendQuickPay.kt)
        *BackendQuickPay.routes.map { (route, handle) -> route to { c: Call -> c.user.let { handle(state, c.body) } } }.toTypedArray(),
        // the notice and voice settings (AppApi; BackendShopConfig.kt): the shop of the shop-id header when the body has none
        *BackendShopConfig.routes.map { (route, handle) -> route to { c: Call -> c.user.let { handle(state, c.body.apply { if (!has("shopId")) addProperty("shopId", c.request.getHeader("shop-id")?.toLongOrNull()) }) } } }.toTypedArray(),
        // the order centre (OrderCenterApi; BackendOrderCentre.kt): the shop of the shop-id header when the body has none
        *BackendOrderCentre.routes.map { (route, handle) -> route to { c: Call -> c.user.let { handle(state, c.body.apply { if (!has("shopId")) addProperty("shopId", c.request.getHeader("shop-id")?.toLongOrNull()) }) } } }.toTypedArray(),
        // takeaway platforms' refund requests and an order's delivery (OrderCenterApi, DeliveryApi; BackendOrderPlatform.kt)
        *BackendOrderPlatform.routes.map { (route, handle) -> route to { c: Call -> c.user.let { handle(state, c.body.apply { if (!has("shopId")) addProperty("shopId", c.request.getHeader("shop-id")?.toLongOrNull()) }) } } }.toTypedArray(),
        // cancelling and refunding an order (OrderCenterApi; BackendOrderRefunds.kt): the header's shop, the query's parameters
        *BackendOrderRefunds.routes.map { (route, handle) -> route to { c: Call -> c.user.let { handle(state, c.body.apply { if (!has("shopId")) addProperty("shopId", c.request.getHeader("shop-id")?.toLongOrNull()); c.request.requestUrl?.let { u -> u.queryParameterNames.forEach { n -> addProperty(n, u.queryParameter(n)) } } }) } } }.toTypedArray(),
        // an order's reprints and its barcode (OrderCenterApi, OrderService; BackendOrderPrint.kt): the same, and a GET's query parameters
        *BackendOrderPrint.routes.map { (route, handle) -> route to { c: Call -> c.user.let { handle(state, c.body.apply { c.request.requestUrl?.let { url -> url.queryParameterNames.forEach { addProperty(it, url.queryParameter(it)) } }; if (!has("shopId")) addProperty("shopId", c.request.getHeader("shop-id")?.toLongOrNull()) }) } } }.toTypedArray(),
        // the meal-out board, overtime counter, data centre and announcements (BackendBoards.kt), the same way
        *BackendBoards.routes.map { (route, handle) -> route to { c: Call -> c.user.let { handle(state, c.body.apply { if (!has("shopId")) addProperty("shopId", c.request.getHeader("shop-id")?.toLongOrNull()) }) } } }.toTypedArray(),
        // the settings pages (SettingApi; BackendSettings.kt): the second screen's pictures of a shop (in place of the empty answer above)
        *BackendSettings.routes.map { (route, handle) -> route to { c: Call -> c.user.let { handle(state, c.body.apply { if (!has("shopId")) addProperty("shopId", c.request.getHeader("shop-id")?.toLongOrNull()) }) } } }.toTypedArray(),
        // the settings pages: the account's PIN, the shop's self-check (BackendShopSettings.kt): the header's shop, a GET's query
        *BackendShopSettings.routes.map { (route, handle) -> route to { c: Call -> c.user.let { handle(state, c.body.apply { c.request.requestUrl?.let { url -> url.queryParameterNames.forEach { addProperty(it, url.queryParameter(it)) } }; if (!has("shopId")) addProperty("shopId", c.request.getHeader("shop-id")?.toLongOrNull()) }) } } }.toTypedArray(),
        // the printer settings: printers, ticket outlets and bindings (BackendPrinters.kt): the header's shop, a GET's query
        *BackendPrinters.routes.map { (route, handle) -> route to { c: Call -> c.user.let { handle(state, c.body.apply { c.request.requestUrl?.let { url -> url.queryParameterNames.forEach { addProperty(it, url.queryParameter(it)) } }; if (!has("shopId")) addProperty("shopId", c.request.getHeader("shop-id")?.toLongOrNull()) }) } } }.toTypedArray(),
        // the message centre's read marks of the push messages (AppApi; BackendPush.kt): the header's shop when the body has none
        *BackendPush.routes.map { (route, handle) -> route to { c: Call -> c.user.let { handle(state, c.body.apply { if (!has("shopId")) addProperty("shopId", c.request.getHeader("shop-id")?.toLongOrNull()) }) } } }.toTypedArray(),
        // the local printers' print jobs (the websocket's, the polling list, their results) and the reprints that send them (BackendPrintJobs.kt)
        *BackendPrintJobs.routes.map { (route, handle) -> route to { c: Call -> c.user.let { handle(state, c.body.apply { if (!has("shopId")) addProperty("shopId", c.request.getHeader("shop-id")?.toLongOrNull()) }) } } }.toTypedArray(),
    )

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: request.path.orEmpty().substringBefore('?')
        if (path == WS_PATH) return upgradeWebSocket(request)
        BackendShopSettings.download(path)?.let { return it }
        val handler = routes["${request.method} $path"]
            ?: return json(404, answer(null, 404, "接口不存在: ${request.method} $path"))
        return synchronized(state) {
            try {
                val result = handler(Call(request))
                // a payment the wallet declined (BackendState.declinedCodes) is answered after a moment, as a wallet does
                json(200, answer(result, 200, "")).apply { if ((result as? Map<*, *>)?.get("errorMsg") != null) setBodyDelay(500, TimeUnit.MILLISECONDS) }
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
        // no newer version: nothing to offer
        if (!older) return null
        return linkedMapOf(
            "forceUpgrade" to (older && app.minVersion != null && compareVersions(current, app.minVersion!!) < 0),
            // a release the back office does not push to the devices at start (promptUpgrade false) is offered on a user's check
            "promptUpgrade" to (older && app.promptUpgrade != false),
            "version" to app.version,
            "versionDesc" to app.versionDesc,
            // a download path of this stand-in is answered with its address
            "url" to (call.request.requestUrl?.resolve(app.url)?.toString() ?: app.url),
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

    /** The device of the body (shopId, deviceUniqueNum) as the report names it. */
    private fun deviceKey(call: Call): Pair<Shop, String> {
        val shop = shopOf(call, call.long("shopId") ?: throw Refusal(400, "参数shopId不能为空"))
        return shop to (call.string("deviceUniqueNum") ?: throw Refusal(400, "设备号不能为空"))
    }

    /** Device info: kept as sent under its shop and device number (a later report replaces it). */
    private fun reportDevice(call: Call): Any? {
        val (shop, device) = deviceKey(call)
        state.devices.getOrPut(shop.shopId) { LinkedHashMap() }[device] = call.body.deepCopy()
        return true
    }

    /** A heartbeat of a reported device: its time is kept; an unknown device is refused. */
    private fun deviceHeartbeat(call: Call): Any? {
        val (shop, device) = deviceKey(call)
        val report = state.device(shop.shopId, device) ?: throw Refusal(500, "设备未登记")
        report.addProperty("lastHeartbeat", System.currentTimeMillis())
        return true
    }

    /** Logs the device out: it is removed from its shop and its token is rejected (code 401) from now on. */
    private fun logoutDevice(call: Call): Any? {
        val (shop, device) = deviceKey(call)
        state.devices[shop.shopId]?.remove(device)
        state.tokens.remove(call.token)
        return true
    }

    /* ------------------------------ ordering ------------------------------ */

    /** The shop of the body's shopId, which must be of the body's brandId when the body has one. */
    private fun bodyShop(call: Call): Shop {
        val shop = shopOf(call, call.long("shopId") ?: throw Refusal(400, "参数shopId不能为空"))
        call.long("brandId")?.let { if (it != shop.brandId) throw Refusal(500, "门店不属于该品牌") }
        return shop
    }

    private fun menuOf(shop: Shop): Menu = shop.menu ?: throw Refusal(500, "门店未配置菜单")

    /** QueryProductModel (shopId; orderType and memberId change nothing here): List<ProductDto>, the shop's menu. */
    private fun queryProduct(call: Call): Any? {
        val menu = menuOf(bodyShop(call))
        return menu.products.orEmpty().map { menu.productDto(it) }
    }

    private fun checkSellable(product: MenuProduct, sku: MenuSku?, name: String) {
        if (product.soldOut || sku?.soldOut == true) throw Refusal(500, "${name}已售罄")
        if (product.offShelf || sku?.offShelf == true) throw Refusal(500, "${name}已下架")
    }

    private fun checkChoices(name: String, groupName: String, chosen: Int, min: Int, max: Int?) {
        if (chosen < min) throw Refusal(500, "${name}请至少选择${min}份${groupName}")
        if (max != null && chosen > max) throw Refusal(500, "${name}的${groupName}最多选择${max}份")
    }

    /**
     * Σ price × num of a product's chosen attributes (OrderDetailAttr attrId, num) at the menu's prices, which the
     * copies returned carry; unknown or sold-out attributes, and a group chosen below its minimum or above its
     * maximum (Σ num of its attributes), are refused.
     */
    private fun priceAttrs(product: MenuProduct, attrs: List<JsonObject>, name: String): Pair<BigDecimal, JsonArray> {
        val groups = product.attrGroups()
        val chosen = HashMap<Long, Int>()
        var sum = BigDecimal.ZERO
        val priced = JsonArray()
        attrs.forEach { attr ->
            val id = attr.opt("attrId")?.asLong
            val group = groups.firstOrNull { g -> g.attributeDtoList.orEmpty().any { it.attributeId == id } }
                ?: throw Refusal(500, "${name}的属性不存在(attrId=$id)")
            val item = group.attributeDtoList.orEmpty().first { it.attributeId == id }
            if (item.saleStatus == "SALE_OUT") throw Refusal(500, "${name}的${item.attributeName}已售罄")
            val num = attr.opt("num")?.asInt ?: 1
            if (num < 1) throw Refusal(400, "${name}的${item.attributeName}数量错误")
            chosen[group.attributeGroupId] = (chosen[group.attributeGroupId] ?: 0) + num
            sum += item.price * num.toBigDecimal()
            priced.add(attr.deepCopy().apply { addProperty("price", item.price) })
        }
        groups.forEach { checkChoices(name, it.groupName, chosen[it.attributeGroupId] ?: 0, it.selectMinCount, it.selectMaxCount) }
        return sum to priced
    }

    /**
     * Σ price × num of a package's chosen items (OrderDetailAttr groupId, attrId the item's skuId, num, packageAttrs
     * the item's own attributes), each at its group's addPrice plus its attributes; a group's choices (Σ num / the
     * item's count) must lie within its minimum and maximum; unknown, sold-out or off-shelf items are refused.
     */
    private fun pricePackage(menu: Menu, pkg: MenuProduct, attrs: List<JsonObject>): Pair<BigDecimal, JsonArray> {
        val chosen = HashMap<Long, Int>()
        var sum = BigDecimal.ZERO
        val priced = JsonArray()
        attrs.forEach { attr ->
            val id = attr.opt("attrId")?.asLong
            val groupId = attr.opt("groupId")?.asLong
            val group = pkg.groupList.orEmpty().firstOrNull { it.packageGroupId == groupId }
                ?: throw Refusal(500, "${pkg.name}中的分组不存在(groupId=$groupId)")
            val item = group.skuList.orEmpty().firstOrNull { it.skuId == id }
                ?: throw Refusal(500, "${pkg.name}的${group.groupName}中没有该商品(attrId=$id)")
            val sub = menu.productOfSku(item.skuId) ?: throw Refusal(500, "${pkg.name}中的商品不存在(attrId=$id)")
            val subSku = sub.skuList?.firstOrNull { it.skuId == item.skuId }
            val name = "${pkg.name}中的${sub.nameOf(subSku)}"
            checkSellable(sub, subSku, name)
            val num = attr.opt("num")?.asInt ?: 1
            if (num < 1) throw Refusal(400, "${name}数量错误")
            val (extra, subAttrs) = priceAttrs(sub, attr.objects("packageAttrs"), name)
            val each = item.addPrice + extra
            chosen[group.packageGroupId] = (chosen[group.packageGroupId] ?: 0) + num / (item.count ?: 1).coerceAtLeast(1)
            sum += each * num.toBigDecimal()
            priced.add(attr.deepCopy().apply {
                addProperty("price", each)
                addProperty("addPrice", item.addPrice)
                add("packageAttrs", subAttrs)
            })
        }
        pkg.groupList.orEmpty().forEach {
            checkChoices(pkg.name, it.groupName, chosen[it.packageGroupId] ?: 0, it.selectMinCount, it.selectMaxCount)
        }
        return sum to priced
    }

    private class PricedLine(val goods: BigDecimal, val box: BigDecimal, val index: Long, val detail: Map<String, Any?>)

    /**
     * One OrderDetailDto line: the product of its skuId (a product's id or a SKU's), skuCount, attrs, weight (kg) of a
     * weighed product; priced from the menu: (unit price + attributes) × skuCount, the unit price being basePrice + the
     * SKU's price; a weighed product's: weight × basePrice (per kg, rounded down to the fen) + attributes. Packing fee
     * × skuCount when packed. A PreviewOrderResp.OrderDetail with the menu's prices.
     */
    private fun priceLine(menu: Menu, line: JsonObject, position: Int, packed: Boolean, brandId: Long): PricedLine {
        val skuId = line.opt("skuId")?.asLong ?: throw Refusal(400, "商品skuId不能为空")
        val product = menu.productOfSku(skuId) ?: throw Refusal(500, "商品不存在或已下架(skuId=$skuId)")
        val sku = product.skuList?.firstOrNull { it.skuId == skuId }
        if (sku == null && !product.skuList.isNullOrEmpty()) throw Refusal(500, "请选择${product.name}的规格")
        val name = product.nameOf(sku)
        checkSellable(product, sku, name)
        val count = line.opt("skuCount")?.asInt ?: 0
        if (count < 1) throw Refusal(400, "${name}数量错误")
        val (attrPrice, attrs) = if (product.productEnum == "PACKAGE_SPU") {
            pricePackage(menu, product, line.objects("attrs"))
        } else {
            priceAttrs(product, line.objects("attrs"), name)
        }
        val unitPrice = product.basePrice + (sku?.price ?: BigDecimal.ZERO)
        val each = if (product.productEnum == "WEIGHING_SKU") {
            val weight = line.opt("weight")?.asBigDecimal ?: BigDecimal.ZERO
            if (weight.signum() <= 0) throw Refusal(400, "请输入${name}的重量")
            (weight * product.basePrice).setScale(2, RoundingMode.DOWN) + attrPrice
        } else {
            unitPrice + attrPrice
        }
        val goods = money(each * count.toBigDecimal())
        val fee = product.packingFee ?: sku?.packingFee ?: BigDecimal.ZERO
        val box = money(if (packed) fee * count.toBigDecimal() else BigDecimal.ZERO)
        val index = line.opt("index")?.asLong ?: position.toLong()
        val ext = line.opt("ext")
        val remark = ext?.asJsonObject?.opt("remarkInfo")?.asJsonArray?.joinToString("，") { it.asString }.orEmpty()
        return PricedLine(goods, box, index, linkedMapOf(
            "index" to index, "skuId" to skuId, "spuName" to product.name, "skuName" to sku?.name.orEmpty(),
            "unit" to (product.saleUnit ?: "份"), "skuCount" to count, "skuPrice" to money(unitPrice), "boxPrice" to box,
            "attrPrice" to money(attrPrice), "itemTotalPrice" to goods, "property" to null, "cartId" to null,
            "originSkuPrice" to money(unitPrice), "attrs" to attrs, "activityId" to null, "activityType" to null,
            "productEnum" to product.productEnum, "brandId" to brandId, "ext" to ext, "remark" to remark, "details" to "",
            "basePrice" to money(unitPrice), "openSkuId" to null, "openSpuId" to null,
            "unablePayChannels" to emptyList<Int>(), "invalidType" to null,
        ))
    }

    /** An order priced from the menu: its lines, box fee, total (goods + box fee) and the full-decrease discount. */
    private class PricedOrder(
        val lines: List<PricedLine>, val box: BigDecimal, val total: BigDecimal, val discount: BigDecimal,
        val discounts: List<Map<String, Any?>>,
    ) {
        val userPaid: BigDecimal get() = total - discount
    }

    /**
     * The lines of the body (detail: OrderDetailDto lines; orderType) priced from the shop's menu by the ids sent (the
     * app's prices are not read). goods = Σ lines' itemTotalPrice; boxFee = Σ boxPrice (orderType 3 外卖 or 4 打包外带
     * only); total = goods + boxFee. Joining the full decrease, the shop's rule of the highest threshold ≤ goods gives
     * the discount, one of type 9 (满减).
     */
    private fun priceOrder(shop: Shop, body: JsonObject, joinFullDecrease: Boolean): PricedOrder {
        val menu = menuOf(shop)
        val lines = body.objects("detail")
        if (lines.isEmpty()) throw Refusal(500, "购物车为空，请先选择商品")
        val orderType = body.opt("orderType")?.asInt
        val packed = orderType == 3 || orderType == 4
        val priced = lines.mapIndexed { i, line -> priceLine(menu, line, i, packed, shop.brandId) }
        val goods = priced.fold(BigDecimal.ZERO) { sum, line -> sum + line.goods }
        val box = priced.fold(money(BigDecimal.ZERO)) { sum, line -> sum + line.box }
        val activity = shop.fullDecrease?.takeIf { joinFullDecrease && it.activityName != null }
        val rule = activity?.ruleList.orEmpty().filter { it.decreaseCondision <= goods }.maxByOrNull { it.decreaseCondision }
        val discount = money(rule?.decreaseValue?.min(goods) ?: BigDecimal.ZERO)
        val discounts = if (activity == null || rule == null) emptyList() else listOf(linkedMapOf(
            "type" to 9, "discountId" to activity.activityId.toString(), "name" to rule.title(), "amount" to discount,
            "detailIndexList" to priced.map { it.index }, "count" to 1, "platform" to null, "code" to null,
        ))
        return PricedOrder(priced, box, goods + box, discount, discounts)
    }

    /**
     * PreviewOrderRequest (shopId, brandId, orderType, detail, joinFullDecrease, preRequestId): PreviewOrderResp of
     * priceOrder; itemTotalAmount = itemTotalPrice = totalAmount; discountAmount, discounts of the full decrease when
     * joinFullDecrease; userPaidAmount = totalAmount − discountAmount. The preRequestId is kept for addOrder, with the
 * memberId (a member of the shop's brand) of the preview.
     */
    private fun preAddOrder(call: Call): Any? {
        val shop = bodyShop(call)
        val join = call.string("joinFullDecrease") == "true"
        val order = priceOrder(shop, call.body, join)
        val preRequestId = call.string("preRequestId") ?: UUID.randomUUID().toString()
        state.previews[preRequestId] = join
        state.previewMembers[preRequestId] = call.long("memberId")?.also { state.memberOf(it, shop) }
        return BackendDiscounts.withDiscounts(state, shop, menuOf(shop), call.body, linkedMapOf(
            "boxFee" to order.box, "changeDetail" to emptyList<Any>(), "couponUseRequest" to null, "discountAmount" to order.discount,
            "discounts" to order.discounts, "itemTotalAmount" to order.total, "totalAmount" to order.total,
            "userPaidAmount" to order.userPaid, "itemTotalPrice" to order.total, "detail" to order.lines.map { it.detail },
            "memberCoupons" to null, "preRequestId" to preRequestId, "activityList" to null,
        ))
    }

    /** Body shopId (orderType, orderFullChannel, posFlag): OrderFullDecreaseDto of the shop; activityName null: none. */
    private fun fullDecreaseRule(call: Call): Any? {
        val shop = bodyShop(call)
        return shop.fullDecrease ?: linkedMapOf("activityId" to 0, "activityName" to null, "ruleList" to emptyList<Any>())
    }

    /**
     * ShopRemarksModel (shopId, brandId; pageNum, pageSize and appType when sent, appType 3 remarks answering every
     * type): ShopRemarksResponse, the shop's remarks, all on one page unless a pageSize is sent.
     */
    private fun shopRemarks(call: Call): Any? {
        val shop = bodyShop(call)
        val appType = call.int("appType")
        val found = shop.remarks.orEmpty().filter { appType == null || it.appType == appType || it.appType == 3 }
        val pageSize = (call.int("pageSize") ?: found.size).coerceAtLeast(1)
        val pageNum = (call.int("pageNum") ?: 1).coerceAtLeast(1)
        val page = found.drop((pageNum - 1) * pageSize).take(pageSize).map {
            linkedMapOf(
                "id" to it.id, "brandId" to shop.brandId, "shopId" to shop.shopId, "comment" to it.comment,
                "appType" to it.appType, "orderType" to it.orderType, "logicalDel" to false,
            )
        }
        val pages = (found.size + pageSize - 1) / pageSize
        return linkedMapOf("shopId" to shop.shopId, "total" to found.size, "pages" to pages, "pageData" to linkedMapOf("result" to page))
    }

    /** QueryDeskModel (shopId, brandId, platform; areaCnName when sent): List<ShopDeskResponse>, out-of-use ones too. */
    private fun deskList(call: Call): Any? {
        val shop = bodyShop(call)
        val area = call.string("areaCnName")
        return shop.desks.orEmpty().filter { area.isNullOrEmpty() || it.areaCnName == area }
    }

    /* ------------------------------ checkout ------------------------------ */

    /** Query shopId, brandId: true when the shop takes member balance (the app then offers 余额支付); else refused. */
    private fun checkShopBalancePay(call: Call): Any? {
        val shop = shopOf(call, call.queryLong("shopId"))
        if (shop.brandId != call.queryLong("brandId")) throw Refusal(500, "门店不属于该品牌")
        if (shop.payConfig?.balance == false) throw Refusal(500, "门店未开通余额支付")
        return true
    }

    private fun queryMember(call: Call): Member {
        call.user
        return state.member(call.queryLong("memberId")) ?: throw Refusal(500, "会员不存在")
    }

    /** Query memberId: AccountDetailDto, the member's balance (totalBalance = balancePay + balancePresent). */
    private fun accountDetail(call: Call): Any? {
        val m = queryMember(call)
        return linkedMapOf(
            "id" to m.memberId, "memberId" to m.memberId, "brandId" to m.brandId, "balancePay" to m.balancePay,
            "balancePresent" to m.balancePresent, "totalBalance" to m.totalBalance, "frozen" to (m.frozen == true), "remark" to "",
        )
    }

    /** Query brandId: GetBalancePayConfigDto of the brand; null when it has none (the app then asks no password). */
    private fun balancePayConfig(call: Call): Any? {
        call.user
        val brand = state.brand(call.queryLong("brandId")) ?: throw Refusal(500, "品牌不存在")
        val c = brand.balancePayConfig ?: return null
        return linkedMapOf(
            "id" to c.id, "brandId" to brand.brandId.toString(), "status" to c.status, "content" to c.content.orEmpty(),
            "configType" to c.configType,
        )
    }

    /** Query memberId: ValidSetBalancePayPasswordDto, flag true when the member has set a pay password. */
    private fun hasPayPassword(call: Call): Any? {
        val set = !queryMember(call).payPassword.isNullOrEmpty()
        return linkedMapOf("message" to if (set) "已设置支付密码" else "会员未设置支付密码", "flag" to set)
    }

    /**
     * Body memberId, brandId, password (as typed): ValidBalancePayPasswordDto, flag false and message 支付密码错误 for a
     * wrong password (what the app reads); a member of another brand or without a password is refused.
     */
    private fun verifyPayPassword(call: Call): Any? {
        call.user
        val member = state.member(call.long("memberId") ?: throw Refusal(400, "参数memberId不能为空")) ?: throw Refusal(500, "会员不存在")
        call.long("brandId")?.let { if (it != member.brandId) throw Refusal(500, "会员不属于该品牌") }
        val password = call.string("password").orEmpty()
        if (password.isEmpty()) throw Refusal(400, "请输入支付密码")
        val expected = member.payPassword ?: throw Refusal(500, "会员未设置支付密码")
        val ok = password == expected
        return linkedMapOf("message" to if (ok) "验证成功" else "支付密码错误", "flag" to ok)
    }

    /** GiftCardItemResp of a member's card at the shop now (startTime, endTime: epoch ms as text when time-limited). */
    private fun giftCardDto(card: GiftCard, member: Member, shop: Shop, now: Long): Map<String, Any?> {
        val cause = card.cannotCause(shop, now)
        val shopLimit = if (card.shopIds.isNullOrEmpty()) "全部门店可用" else
            "仅限" + card.shopIds.joinToString("、") { id -> state.shop(id)?.shopName ?: id.toString() } + "使用"
        return linkedMapOf(
            "cannotCause" to cause.orEmpty(), "canUseFlag" to (cause == null), "id" to card.id, "memberId" to member.memberId,
            "cardNum" to card.cardNum, "giftCardId" to card.giftCardId, "cardName" to card.cardName,
            "cardInitAmount" to card.cardInitAmount, "cardAmount" to card.cardAmount, "cardAmountFrozen" to 0,
            "timeLimit" to if (card.timeLimited) 1 else 0, "startTime" to card.startMillis?.toString().orEmpty(),
            "endTime" to card.endMillis?.toString().orEmpty(), "sourceDesc" to card.sourceDesc.orEmpty(),
            "createTime" to card.receivedOn.orEmpty(), "updateTime" to card.receivedOn.orEmpty(),
            "statusDesc" to if (cause == null) "可使用" else "不可用", "avatarUrl" to "", "nickName" to member.nickName.orEmpty(),
            "phone" to member.phone, "shopLimit" to shopLimit, "cardImgUrl" to "", "useRemark" to card.useRemark.orEmpty(),
        )
    }

    /** Body shopId, brandId, memberId: GiftCardListResp, the member's cards usable at the shop now and the others with why. */
    private fun memberGiftCards(call: Call): Any? {
        val shop = bodyShop(call)
        val member = state.memberOf(call.long("memberId"), shop)
        val now = System.currentTimeMillis()
        val (usable, unusable) = member.giftCards.orEmpty().map { giftCardDto(it, member, shop, now) }.partition { it["canUseFlag"] == true }
        return linkedMapOf(
            "canUseCount" to usable.size, "cannotUseCount" to unusable.size,
            "userGiftCardDtos" to usable, "cannotUserGiftCardDtos" to unusable,
        )
    }

    /** Body shopId, brandId: List<CustomPayChannelDto>, the shop's own pay channels. */
    private fun customChannels(call: Call): Any? =
        bodyShop(call).payConfig?.customChannels.orEmpty().map { linkedMapOf("payChannel" to it.payChannel, "payName" to it.payName) }

    private fun makeOrderResp(order: Order): Map<String, Any?> =
        linkedMapOf("orderId" to order.orderId, "status" to order.status, "errorMsg" to order.failReason?.takeIf { order.state == OrderState.WAITING })

    /**
     * MakeOrderModel: an order of the body's lines priced by priceOrder (with the full decrease when its preview, by
     * preRequestId, joined it; without a known preview whenever the shop has one, as the app joins it) less the discounts
     * preAddOrder takes (BackendDiscounts.withDiscounts), refused unless userPaidAmount is that price; the vouchers and
     * coupons it used are redeemed; kept with its meal number (deccaName, else the day's serial), desk, remark, member,
     * operator, and paid by settle. MakeOrderResp: orderId, status 10 (waits for the customer) or 60 (paid).
     */
    private fun addOrder(call: Call): Any? {
        val shop = bodyShop(call)
        val join = call.string("preRequestId")?.let { state.previews[it] } ?: true
        val priced = priceOrder(shop, call.body, join)
        // the discounts of the order taken off as preAddOrder takes them (with the full decrease its preview joined)
        val body = call.body.deepCopy().apply { addProperty("joinFullDecrease", join) }
        val answer = BackendDiscounts.withDiscounts(state, shop, menuOf(shop), body, linkedMapOf("detail" to priced.lines.map { it.detail }))
        val userPaid = answer["userPaidAmount"] as BigDecimal
        val sent = call.body.opt("userPaidAmount")?.asBigDecimal ?: throw Refusal(400, "参数userPaidAmount不能为空")
        if (sent.compareTo(userPaid) != 0) throw Refusal(500, "订单金额有变化，应付¥${money(userPaid)}，请重新下单")
        val memberId = call.long("memberId")?.also { state.memberOf(it, shop) }
        val now = System.currentTimeMillis()
        val daySn = state.nextDaySn(shop.shopId, now)
        val deccaName = call.string("deccaName")?.takeIf { it.isNotBlank() }
        val order = Order(
            orderId = state.nextOrderId(shop.shopId, now), shopId = shop.shopId, brandId = shop.brandId, daySn = daySn,
            pickUpNo = deccaName ?: "%03d".format(daySn), orderType = call.int("orderType") ?: 2,
            platform = call.int("platform") ?: 12, memberId = memberId, remark = call.string("remark"),
            deskName = call.string("deskName"), deccaName = deccaName, operator = call.string("operator"),
            deviceName = call.string("deviceName"), detail = priced.lines.map { it.detail },
            discounts = answer["discounts"] as List<Map<String, Any?>>,
            boxFee = priced.box, itemTotalAmount = priced.total, totalAmount = priced.total,
            discountAmount = answer["discountAmount"] as BigDecimal, userPaidAmount = userPaid, submitTime = now,
        )
        BackendDiscounts.redeem(state, call.body.objects("discounts"), memberId)
        state.settle(shop, order, call.body)
        state.orders[order.orderId] = order
        if (order.state == OrderState.PAID) BackendPrintJobs.sendOrder(state, shop.shopId, order.orderId)
        return makeOrderResp(order)
    }

    /** The order of the body's orderId, of the shop. */
    private fun orderOf(call: Call, shop: Shop): Order {
        val orderId = call.string("orderId")?.takeIf { it.isNotEmpty() } ?: throw Refusal(400, "参数orderId不能为空")
        return state.orders[orderId]?.takeIf { it.shopId == shop.shopId } ?: throw Refusal(500, "订单不存在")
    }

    /**
     * MakeOrderModel with the orderId of a waiting or failed order: paid again by settle with the body's payment (a new
     * payment code, another method); its lines and price stay. A paid or cancelled order is refused. MakeOrderResp.
     */
    private fun rePay(call: Call): Any? {
        val shop = bodyShop(call)
        val order = orderOf(call, shop)
        when (order.state) {
            OrderState.PAID -> throw Refusal(500, "订单已支付，请勿重复支付")
            OrderState.CANCELED -> throw Refusal(500, "订单已取消，请重新下单")
            else -> state.settle(shop, order, call.body)
        }
        if (order.state == OrderState.PAID) BackendPrintJobs.sendOrder(state, shop.shopId, order.orderId)
        return makeOrderResp(order)
    }

    /** Body shopId, brandId, orderId, platform: QueryOrderStatusDto, orderStatus 10 waiting, 20 failed or cancelled, 60 paid (a member order's too). */
    private fun orderStatus(call: Call): Any? =
        state.memberOrderStatus(call.body) ?: linkedMapOf("orderStatus" to orderOf(call, bodyShop(call)).status)

    /** Body shopId, brandId, orderId, platform: a waiting or failed order is cancelled (status 20); a paid one is refused. */
    private fun cancelWaitPay(call: Call): Any? {
        val order = orderOf(call, bodyShop(call))
        when (order.state) {
            OrderState.PAID -> throw Refusal(500, "订单已支付，无法取消订单")
            OrderState.CANCELED -> Unit
            else -> {
                order.closeWaiting()
                order.state = OrderState.CANCELED
                order.cancelTime = System.currentTimeMillis()
            }
        }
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
        if (BackendPrintJobs.refusesWebSocket(state)) return json(503, answer(null, 503, "服务不可用"))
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
