package com.raldenex.pos.module.orderCenter

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldenex.backend.BackendOrderCentre
import com.raldenex.backend.BackendStandIn
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.order.member.register.DatePickerDF
import com.raldenex.pos.module.orderCenter.detail.OrderDetailDF
import com.raldenex.pos.module.orderCenter.filter.OrderCenterFilterDF
import com.raldenex.pos.route.MenuPageEnum
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The order centre from the self centre's 订单管理 over the stand-in's orders of shop 2001
 * (seed.json centreOrders: A1 eat-in making, 102 takeaway, 103 self pick-up waiting, 104 quick pay, A3 cancelled,
 * 110-121 completed); its list, an order's detail and the actions the detail offers.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class OrderCentreJobsTest {

    private lateinit var ui: Ui

    @Before
    fun setUp() {
        AppHost.startBackend()
    }

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun theListShowsTabsFilterDateSearchRefreshAndPages() {
        val centre = openCentre()
        // Five in progress: the same five rows openCentre waited for.
        assertEquals("进行中(5)", texts(centre, R.id.rv_second_tab, R.id.tv_title)[0])
        assertEquals(listOf("已下单", "已接单", "已下单"), texts(centre, R.id.rv_orders, R.id.tv_status).take(3))
        assertEquals(listOf("¥59.00", "¥25.00", "¥17.00"), texts(centre, R.id.rv_orders, R.id.tv_pay_price).take(3))
        // the second tab 待出餐: the meals still being made
        ui.pressItem(centre, R.id.rv_second_tab, 2)
        // The second tab of 待出餐; its three rows match the count in its title.
        rows(centre, "A1", "102", "135")
        // its count in its title, and still the one marked
        ui.await("待出餐(3) marked") { texts(centre, R.id.rv_second_tab, R.id.tv_title).filterIndexed { i, _ -> chosen(centre, i) }.takeIf { it == listOf("待出餐(3)") } }
        // the filter: 外带 orders only, its own second tabs
        ui.later()
        ui.press(R.id.view_filter, centre)
        val filter = ui.await("the filter") { ui.shown(OrderCenterFilterDF::class.java) }
        // Laid out first so the item at position 2 exists to press.
        ui.laidOut(filter, R.id.rv_type); ui.pressItem(filter, R.id.rv_type, 2)
        ui.press(R.id.tv_confirm, filter)
        rows(centre, "103")
        // The filter swaps the second tabs, and the first of them is selected.
        assertEquals(listOf("已下单(1)", "待取餐"), texts(centre, R.id.rv_second_tab, R.id.tv_title))
        assertEquals(true, chosen(centre, 0))
        ui.later()
        ui.press(R.id.view_filter, centre)
        ui.press(R.id.view_reset, ui.await("the filter again") { ui.shown(OrderCenterFilterDF::class.java) })
        rows(centre, "A1", "102", "103", "134", "135")
        // another device completes 103: a pull down refreshes the list
        BackendOrderCentre.ordersOf(BackendStandIn.state, 2001).first { it.orderId == "OC2001003" }.status = 80
        pull(centre, down = true)
        rows(centre, "A1", "102", "134", "135")
        // 订单管理: today's orders, 15 a page, the rest pulled up; another day has none
        ui.pressItem(centre, R.id.rv_first_tab, 2)
        val now = Calendar.getInstance()
        // Calendar months count from 0, hence +1; the date is shown without zero padding.
        assertEquals("${now[Calendar.YEAR]}-${now[Calendar.MONTH] + 1}-${now[Calendar.DATE]}", centre.findViewById<TextView>(R.id.tv_date).text.toString())
        ui.await("a page of 15") { texts(centre, R.id.rv_orders, R.id.tv_num).takeIf { it.size == 15 } }
        pull(centre, down = false)
        // 15 on the first page plus the 7 loaded by pulling up.
        val all = ui.await("all 22") { texts(centre, R.id.rv_orders, R.id.tv_num).takeIf { it.size == 22 } }
        assertEquals(listOf("A1", "102", "103", "104", "A3"), all.take(5))
        ui.later()
        ui.press(R.id.tv_date, centre)
        val picker = ui.await("the date picker") { ui.shown(DatePickerDF::class.java) }
        val yesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
        // DatePicker takes the 0-based month, so Calendar.MONTH is passed as it is.
        picker.findViewById<DatePicker>(R.id.date_picker).updateDate(yesterday[Calendar.YEAR], yesterday[Calendar.MONTH], yesterday[Calendar.DATE])
        ui.press(R.id.tv_confirm, picker)
        ui.await("no orders yesterday") { texts(centre, R.id.rv_orders, R.id.tv_num).takeIf { it.isEmpty() } }
        // a search by pick-up number, then back to the tabs
        ui.later()
        ui.press(R.id.view_search, centre)
        val search = centre.findViewById<View>(R.id.include_search_view)
        ui.type(R.id.edt_search, "102", search)
        ui.press(R.id.tv_search, search)
        rows(centre, "102")
    }

    /** The shop's pick-up sites (seed.json pickUpSites) offered in the filter; 102 and 134 are picked up at the first. */
    @Test
    fun aPickUpSiteChosenInTheFilterKeepsItsOrders() {
        val centre = openCentre()
        ui.later()
        ui.press(R.id.view_filter, centre)
        val filter = ui.await("the filter") { ui.shown(OrderCenterFilterDF::class.java) }
        val sites = ui.await("the sites") { ui.texts(filter, R.id.rv_pickup_site, R.id.tv_title).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("来福士广场取餐点", "大世界写字楼取餐点", "人民公园南门取餐点"), sites)
        ui.pressItem(filter, R.id.rv_pickup_site, 0)
        ui.press(R.id.tv_confirm, filter)
        rows(centre, "102", "134")
        val detail = openDetailIn(centre, 1)
        assertEquals(true, "取餐点: 来福士广场取餐点" in texts(detail, R.id.rv_order_info, R.id.tv_title))
    }

    @Test
    fun anOrdersDetailShowsGoodsPayMemberAndItsActions() {
        val detail = openDetail(0)
        assertEquals("#A1", detail.findViewById<TextView>(R.id.tv_num).text.toString())
        assertEquals("已下单", detail.findViewById<TextView>(R.id.tv_top_status).text.toString())
        assertEquals(listOf("红烧牛肉面/小碗", "卤蛋"), texts(detail, R.id.rv_goods, R.id.tvName))
        assertEquals("¥56", texts(detail, R.id.rv_goods, R.id.tvPrice)[0])
        val pay = texts(detail, R.id.rv_pay_info, R.id.tv_title)
        assertEquals(true, "订单总额: ¥59.0" in pay && "支付方式: 现金支付" in pay)
        assertEquals("会员昵称：陈晓雨", detail.findViewById<TextView>(R.id.tv_member_name).text.toString())
        assertEquals("订单备注：少辣", detail.findViewById<TextView>(R.id.tv_order_remark).text.toString())
        assertEquals(listOf("确认出餐", "通知取餐", "已取餐", "部分退款", "取消订单", "打印订单", "标签补打"),
            texts(detail, R.id.rv_action, R.id.tv_title))
    }

    @Test
    fun theDetailsActionsConfirmTheMealNotifyPickUpAndComplete() {
        val detail = openDetail(0)
        action(detail, "确认出餐")
        ui.toast("确认出餐成功")
        ui.await("the meal out") { texts(detail, R.id.rv_action, R.id.tv_title).takeIf { "确认出餐" !in it } }
        action(detail, "通知取餐")
        ui.toast("已通知取餐")
        action(detail, "已取餐")
        ui.toast("订单完成")
        ui.await("completed") { detail.findViewById<TextView>(R.id.tv_top_status).text.toString().takeIf { it == "已完成" } }
        assertEquals(emptyList<String>(), texts(detail, R.id.rv_action, R.id.tv_title).filter { it in listOf("确认出餐", "通知取餐", "已取餐") })
        assertEquals(80, BackendOrderCentre.ordersOf(BackendStandIn.state, 2001).first { it.orderId == "OC2001001" }.status)
    }

    @Test
    fun refusedActionsAnEmptySearchAndTheListsEndShowNoChange() {
        val orders = BackendOrderCentre.ordersOf(BackendStandIn.state, 2001)
        val takeaway = openDetail(1)
        // the takeaway's meal went out elsewhere before the tap: the refusal is shown
        orders.first { it.orderId == "OC2001002" }.mealStatus = 2
        action(takeaway, "确认出餐")
        ui.toast("订单已出餐，请勿重复操作")
        // Tapping the shade closes the detail, uncovering the list for the next one.
        takeaway.findViewById<View>(R.id.view_shadow).performClick()
        // the eat-in order was completed elsewhere: notifying and completing it are refused
        val eatIn = openDetailIn(centre, 0)
        // Completed after the detail opened, so its actions are still offered but refused.
        orders.first { it.orderId == "OC2001001" }.status = 80
        action(eatIn, "通知取餐")
        ui.toast("通知取餐失败")
        action(eatIn, "已取餐")
        ui.toast("订单当前状态不可完成")
        eatIn.findViewById<View>(R.id.view_shadow).performClick()
        // the list's only page: pulling up at its end loads nothing more
        val shown = texts(centre, R.id.rv_orders, R.id.tv_num)
        pull(centre, down = false)
        // The only page: pulling up loads nothing and the rows stay the same.
        assertEquals(shown, texts(centre, R.id.rv_orders, R.id.tv_num))
        // an empty search finds nothing
        ui.later()
        ui.press(R.id.view_search, centre)
        // Searched with the search field left empty.
        ui.press(R.id.tv_search, centre.findViewById(R.id.include_search_view))
        ui.await("no rows") { texts(centre, R.id.rv_orders, R.id.tv_num).takeIf { it.isEmpty() } }
    }

    /**
     * Set by openCentre, so a test can open a second detail from the same list.
     */
    private lateinit var centre: View

    /** The order home's top bar -> the self centre -> 订单管理: the order centre once its list is in. */
    private fun openCentre(): View {
        // Launched here rather than in setUp, so each test launches the order home only when it
        // opens the centre.
        ui = Ui(AppHost.launchWithShop(2001))
        ui.selfCentre(MenuPageEnum.Orders)
        val view = ui.await("the order centre") { ui.shown(OrderCenterDF::class.java) }
        rows(view, "A1", "102", "103", "134", "135")
        return view.also { centre = it }
    }

    private fun openDetail(position: Int) = openDetailIn(openCentre(), position)

    private fun openDetailIn(centre: View, position: Int): View {
        ui.later()
        ui.pressItem(centre, R.id.rv_orders, position)
        val detail = ui.await("the detail") { ui.shown(OrderDetailDF::class.java) }
        ui.await("the detail's actions") { texts(detail, R.id.rv_action, R.id.tv_title).takeIf { it.isNotEmpty() } }
        return detail
    }

    /** Taps the detail's action [title]; a confirmation asked is confirmed. */
    private fun action(detail: View, title: String) {
        ui.later()
        val position = texts(detail, R.id.rv_action, R.id.tv_title).indexOf(title)
        ui.pressItem(detail, R.id.rv_action, position)
        // Matched by [title], so a confirmation left from an earlier action is not taken for this
        // one.
        val confirm = ui.await("the confirmation of $title") { ui.shown(ConfirmCancelDF::class.java)?.takeIf { ui.shows(it, title) } }
        ui.press(R.id.tv_confirm, confirm)
    }

    /** The texts of [text] in each item of the list [list], laid out tall enough for a page of orders. */
    private fun texts(root: View, list: Int, text: Int): List<String> {
        val rv = root.findViewById<RecyclerView>(list)
        // 20000 px tall so every item gets a view holder; an item left unlaid out would fail the
        // !! below.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1280, 20000)
        // Items without a [text] view are skipped, not counted as blanks.
        return (0 until rv.adapter!!.itemCount).mapNotNull { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(text)?.text?.toString() }
    }

    private fun chosen(centre: View, position: Int) =
        centre.findViewById<RecyclerView>(R.id.rv_second_tab).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.tv_title).isSelected

    private fun rows(centre: View, vararg nums: String) =
        ui.await("the rows ${nums.toList()}") { texts(centre, R.id.rv_orders, R.id.tv_num).takeIf { it == nums.toList() } }

    /** Pulls the list down at its top (refresh) or up at its end (load more). */
    private fun pull(centre: View, down: Boolean) {
        val layout = centre.findViewById<View>(R.id.layout_refresh)
        layout.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 1280, 20000)
        val t = SystemClock.uptimeMillis()
        // Down drags 600 px from the top, up drags 600 px from the end; the last move and the
        // release share their y.
        val ys = if (down) listOf(100f, 200f, 700f, 700f) else listOf(700f, 600f, 100f, 100f)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).zip(ys).forEach { (action, y) ->
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 300f, y, 0))
        }
        ui.idle()
    }
}
