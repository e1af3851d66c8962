// Stand-in for the app's backend (not the real server): the meal-out board and the order home's overtime counter over
// the order centre's orders (BackendOrderCentre.ordersOf; its notifyPickOut/completeOrder change them), the call of a
// number on the pick-up screen, the data centre (its password and the dashboards, whose figures are counted from the
// shop's orders) and the announcements with their read marks, from seed.json's `boards`.
package com.raldenex.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.util.WeakHashMap

/** seed.json's `boards`: minutes after which a meal still being made is overtime, the data centre's password, its dashboards, the announcements. */
private class BoardsSeed(val timeoutMinutes: Int?, val dataPassword: String?, val dashboards: List<DashboardSeed>?, val announcements: List<AnnouncementSeed>?)

/** figure: what the card's description counts, "revenue" (today's takings), "goods" (the best seller), "meals" (the board). */
private class DashboardSeed(val name: String, val link: String?, val sort: Int?, val figure: String?)

/** popup: also shown in the order home's pop-up; read: read already; type: the announcement type (0 stands for all). */
private class AnnouncementSeed(
    val id: Int, val brandId: Long, val type: Int?, val title: String, val desc: String?, val content: String?, val popup: Boolean?,
    val isTop: Boolean?, val forceRead: Boolean?, val forceReadTime: Int?, val read: Boolean?, val minutesAgo: Int,
)

private class BoardsStore(val seed: BoardsSeed, val read: MutableSet<Int>, val popped: MutableSet<Int> = HashSet(), val called: MutableList<String> = ArrayList())

object BackendBoards {

    private val stores = WeakHashMap<BackendState, BoardsStore>()

    private fun store(state: BackendState): BoardsStore = synchronized(state) {
        stores.getOrPut(state) {
            val text = BackendStandIn::class.java.getResourceAsStream("seed.json")!!.reader().readText()
            val seed = Gson().fromJson(JsonParser.parseString(text).asJsonObject.get("boards") ?: JsonObject(), BoardsSeed::class.java)
            BoardsStore(seed, seed.announcements.orEmpty().filter { it.read == true }.map { it.id }.toMutableSet())
        }
    }

    /** The endpoints, "METHOD /path" to a handler of (state, body with the header's shopId). */
    val routes: List<Pair<String, (BackendState, JsonObject) -> Any?>> = listOf(
        "POST /api/manage_bi/posOutMealBoard" to { state, body -> state.mealBoard(body) },
        "POST /api/manage_bi/posOutRemind" to { state, body -> state.boardShop(body); store(state).seed.timeoutMinutes != null },
        "POST /api/intelligence/screen/man/voice" to { state, body -> state.callNumber(body) },
        "POST /api/intelligence/pos/userVerification/judge" to { state, _ -> mapOf("verify" to (store(state).seed.dataPassword != null)) },
        "POST /api/intelligence/userVerification/DataVerification" to { state, body -> state.verifyDataPassword(body) },
        "GET /api/dashboard/config" to { state, body -> state.dashboards(body) },
        "POST /api/common/notice/popup/page" to { state, body -> state.announcementPage(body) },
        "POST /api/common/notice/popup/unread/count" to { state, body -> state.unreadCounts(body, popup = true) },
        "POST /api/common/notice/unread/count" to { state, body -> state.unreadCounts(body, popup = false) },
        "POST /api/common/notice/popup/detail" to { state, body -> state.announcement(body).let { announcementItem(state, it) } },
        "POST /api/common/notice/read" to { state, body -> store(state).read += state.announcement(body).id; null },
        "POST /api/common/notice/popup/read" to { state, body ->
            store(state).popped += state.announcementsOf(body).filter { it.popup == true }.map { it.id }; null
        },
    )

    /** The numbers called on the pick-up screen, in order. */
    fun called(state: BackendState): List<String> = synchronized(state) { store(state).called.toList() }

    /** Whether the announcement [id] is marked read. */
    fun isRead(state: BackendState, id: Int): Boolean = synchronized(state) { id in store(state).read }

    private fun BackendState.boardShop(body: JsonObject): Shop =
        shop(body.opt("shopId")?.asLong ?: throw Refusal(400, "参数shopId不能为空")) ?: throw Refusal(500, "门店不存在")

    private val preparing = listOf(0, 1, 5)

    /** The board's channel (OutMealModel.channelType) of an order's platform: 2 mini program, 3 POS, 4 ele.me, 5 Meituan, 7 JD. */
    private val channels = mapOf(10 to 2, 12 to 3, 1 to 4, 4 to 5, 79 to 7)

    /**
     * `posOutMealBoard` (OutMealBoardResponse): the orders in progress, waitOut those whose meal is being made, waitFetch
     * those whose meal is out; showOrder those of the mealStatus asked (1 or 2) in the channel asked (1 all) and of the
     * pick-up number when one is given; the channel counts are of the mealStatus asked; timeoutOrderCount the meals
     * being made for longer than the seed's timeoutMinutes.
     */
    private fun BackendState.mealBoard(body: JsonObject): Map<String, Any?> {
        val shop = boardShop(body)
        val timeout = store(this).seed.timeoutMinutes ?: 15
        val now = System.currentTimeMillis()
        val inProgress = BackendOrderCentre.ordersOf(this, shop.shopId).filter { it.processing }.sortedBy { it.submitTime }
        val waitOut = inProgress.filter { it.mealStatus == null || it.mealStatus in preparing }
        val waitFetch = inProgress.filter { it.mealStatus == 2 }
        val asked = if ((body.opt("mealStatus")?.asInt ?: 1) == 2) waitFetch else waitOut
        val channel = body.opt("channelType")?.asInt ?: 1
        val pickUpNo = body.opt("pickUpNo")?.asString.orEmpty()
        val shown = asked.filter { (channel == 1 || channels[it.platform] == channel) && (pickUpNo.isEmpty() || it.pickUpNo == pickUpNo) }
        fun count(c: Int) = asked.count { channels[it.platform] == c }
        val item = { o: CentreOrder -> boardItem(o, now, timeout) }
        return linkedMapOf(
            "waitOutOrder" to waitOut.map(item), "waitFetchOrder" to waitFetch.map(item), "searchOrder" to null,
            "showOrder" to shown.map(item), "waitOutOrderNum" to waitOut.size, "waitFetchOrderNum" to waitFetch.size,
            "allCount" to asked.size, "miniCount" to count(2), "posCount" to count(3), "eleCount" to count(4),
            "meituanCount" to count(5), "qiMaiCount" to 0, "timeoutOrderCount" to waitOut.count { now - it.submitTime > timeout * 60_000L },
            "jdmsCount" to count(7),
        )
    }

    /** An order on the board (OrderInfoModel): a meal out has its meal time (the order centre's), an overtime one its timeout. */
    private fun boardItem(o: CentreOrder, now: Long, timeout: Int): Map<String, Any?> {
        val out = o.mealStatus == 2
        return linkedMapOf(
            "id" to o.daySn, "daySn" to o.daySn, "pickUpNo" to o.pickUpNo, "orderId" to o.orderId, "platform" to o.platform,
            "orderType" to o.orderType, "estimatedTime" to o.submitTime + 15 * 60_000L, "status" to o.status, "book" to false,
            "submitTime" to o.submitTime, "mealStatus" to if (out) 2 else 1, "sort" to o.daySn, "predictTime" to null,
            "timeoutMinute" to if (!out && now - o.submitTime > timeout * 60_000L) timeout else null, "mealTime" to o.mealTime,
            "processMinute" to o.mealTime?.let { (it - o.submitTime) / 60_000L }, "predictMealTime" to null, "orderExtDto" to null,
        )
    }

    /** `screen/man/voice`: the pick-up screen calls the number of an order in progress. */
    private fun BackendState.callNumber(body: JsonObject): Any? {
        val shop = boardShop(body)
        val orderId = body.opt("orderId")?.asString ?: throw Refusal(400, "参数orderId不能为空")
        val order = BackendOrderCentre.ordersOf(this, shop.shopId).firstOrNull { it.orderId == orderId } ?: throw Refusal(500, "订单不存在")
        if (!order.processing) throw Refusal(500, "订单当前状态不可叫号")
        store(this).called += body.opt("pickUpNo")?.asString ?: order.pickUpNo ?: order.daySn.toString()
        return null
    }

    /** `DataVerification`: the data centre's password, sha256 as the app sends it. */
    private fun BackendState.verifyDataPassword(body: JsonObject): Map<String, Any?> {
        val password = body.opt("password")?.asString ?: throw Refusal(400, "请输入密码")
        val right = store(this).seed.dataPassword?.let { password.equals(BackendState.sha256(it), ignoreCase = true) } ?: true
        return mapOf("dataPrivilege" to right, "message" to if (right) null else "密码错误，请重新输入")
    }

    /** `dashboard/config`: the seed's dashboards in their order, each described by today's figure of the shop's orders. */
    private fun BackendState.dashboards(body: JsonObject): List<Map<String, Any?>> {
        val orders = BackendOrderCentre.ordersOf(this, boardShop(body).shopId)
        val paid = orders.filter { it.status in 60..80 }
        return store(this).seed.dashboards.orEmpty().sortedBy { it.sort }.map { d ->
            val desc = when (d.figure) {
                "revenue" -> "今日营收 ¥${money(paid.fold(BigDecimal.ZERO) { sum, o -> sum + o.userPaidAmount })} · ${paid.size}笔"
                "goods" -> paid.flatMap { it.goods }.groupBy { it["spuName"].toString() }
                    .mapValues { (_, lines) -> lines.sumOf { BigDecimal(it["skuCount"].toString()).toInt() } }
                    .maxByOrNull { it.value }?.let { "热销 ${it.key} ×${it.value}" } ?: "今日暂无销量"
                "meals" -> orders.filter { it.processing }.let { o ->
                    "待出餐 ${o.count { it.mealStatus == null || it.mealStatus in preparing }}单 · 未取餐 ${o.count { it.mealStatus == 2 }}单"
                }
                else -> null
            }
            mapOf("name" to d.name, "desc" to desc, "link" to d.link, "sort" to d.sort)
        }
    }

    private fun BackendState.announcementsOf(body: JsonObject): List<AnnouncementSeed> {
        val brandId = boardShop(body).brandId
        return store(this).seed.announcements.orEmpty().filter { it.brandId == brandId }
    }

    private fun BackendState.announcement(body: JsonObject): AnnouncementSeed {
        val id = body.opt("id")?.asInt ?: throw Refusal(400, "参数id不能为空")
        return announcementsOf(body).firstOrNull { it.id == id } ?: throw Refusal(500, "公告不存在")
    }

    private fun ofType(a: AnnouncementSeed, type: Int) = type == 0 || a.type == type

    /** The brand's announcements still to pop up (not yet seen in the pop-up) of a type, the pinned ones first, then the newest. */
    private fun BackendState.popupAnnouncements(body: JsonObject, type: Int): List<AnnouncementSeed> {
        val popped = store(this).popped
        return announcementsOf(body).filter { it.popup == true && it.id !in popped && ofType(it, type) }
            .sortedWith(compareByDescending<AnnouncementSeed> { it.isTop == true }.thenBy { it.minutesAgo })
    }

    /** `popup/page` (AnnouncePageResp): a page of the announcements to pop up, with their read marks. */
    private fun BackendState.announcementPage(body: JsonObject): Map<String, Any?> {
        val pageNo = body.opt("pageNo")?.asInt ?: 1
        val pageSize = body.opt("pageSize")?.asInt ?: 10
        if (pageNo < 1 || pageSize < 1) throw Refusal(400, "分页参数错误")
        val list = popupAnnouncements(body, body.opt("type")?.asInt ?: 0)
        return linkedMapOf(
            "result" to list.drop((pageNo - 1) * pageSize).take(pageSize).map { announcementItem(this, it) },
            "total" to list.size, "pages" to (list.size + pageSize - 1) / pageSize,
        )
    }

    /** `popup/unread/count` (the pop-up's announcements) and `unread/count` (all of the brand's): the unread ones of each type asked. */
    private fun BackendState.unreadCounts(body: JsonObject, popup: Boolean): List<Map<String, Int>> {
        val read = store(this).read
        val unread = (if (popup) popupAnnouncements(body, 0) else announcementsOf(body)).filter { it.id !in read }
        val types = body.opt("types")?.asJsonArray?.map { it.asInt } ?: listOf(0)
        return types.map { type -> mapOf("type" to type, "count" to unread.count { ofType(it, type) }) }
    }

    private fun announcementItem(state: BackendState, a: AnnouncementSeed): Map<String, Any?> = linkedMapOf(
        "id" to a.id, "noticeId" to a.id, "title" to a.title, "desc" to a.desc.orEmpty(), "content" to a.content,
        "notifyTime" to (System.currentTimeMillis() - a.minutesAgo * 60_000L).toString(), "isTop" to (a.isTop == true),
        "isImportant" to (a.forceRead == true), "isRead" to (a.id in store(state).read), "forceRead" to (a.forceRead == true),
        "forceReadTime" to (a.forceReadTime ?: 0),
    )
}
