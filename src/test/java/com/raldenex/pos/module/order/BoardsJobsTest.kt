package com.raldenex.pos.module.order

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.raldenex.backend.BackendBoards
import com.raldenex.backend.BackendOrderCentre
import com.raldenex.backend.BackendStandIn
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.dashBoard.DashBoardDF
import com.raldenex.pos.module.order.announcement.AnnounceDetailDF
import com.raldenex.pos.module.order.announcement.AnnouncementDF
import com.raldenex.pos.module.prepareBoard.OutMealBoardDF
import com.raldenex.pos.module.prepareBoard.SearchOrdersDF
import com.raldenex.pos.route.MenuPageEnum
import com.raldenex.pos.utils.KeyValueUtil
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * From the order home of shop 2001 over the stand-in's orders (seed.json centreOrders: 101 eat-in
 * and 102 takeaway being made, 102 for 8 minutes, 103 pick-up out; boards.timeoutMinutes 6), its data-centre password
 * and dashboards, and its announcements (7001 pinned, read by force after 1 s; 7002 unread; 7003 read; 7004 not in the pop-up).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class BoardsJobsTest {

    /**
     * Assigned by whichever launch a test uses; openBoard(again = true) reuses the one already set
     * instead of launching a second activity.
     */
    private lateinit var ui: Ui

    @Before
    fun setUp() {
        AppHost.startBackend()
        // the pop-ups count themselves shown in a static flag; a pop-up an earlier test left open is gone with its activity
        listOf(AnnouncementDF::class.java, AnnounceDetailDF::class.java).forEach { it.getDeclaredField("hasShow").apply { isAccessible = true }.setBoolean(null, false) }
    }

    @After
    fun tearDown() = AppHost.stop()

    private val orders get() = BackendOrderCentre.ordersOf(BackendStandIn.state, 2001)

    @Test
    fun theMealOutBoardConfirmsCallsCompletesAndSearches() {
        val board = openBoard()
        // Only the first three tabs are compared; their counts split the three orders being made
        // by channel, 3 = 2 + 1.
        assertEquals(listOf("全部 (3)", "小程序 (2)", "收银点单 (1)"), ui.texts(board, R.id.rvTab, R.id.tv_title).take(3))
        // The waiting-for-pickup tile holds its count and label on two lines joined by a newline.
        assertEquals("2\n未取餐", board.findViewById<TextView>(R.id.tvWaitFetch).text.toString())
        // Order 102 has been in the making for 8 minutes, past the seed's 6-minute timeout, so its
        // cell carries the overtime text.
        assertEquals("备餐时间超过6分钟", cell(board, R.id.rv, "外卖 #102").findViewById<TextView>(R.id.tvOverTime).text.toString())
        // the eat-in meal is out: the customer is told, the board keeps the takeaway
        tap(board, R.id.rv, "堂食 #101", R.id.tvConfirmOutMeal)
        ui.toast("确认出餐成功")
        // rows compares the whole list in order, so a row the board failed to drop would fail
        // here.
        rows(board, R.id.rv, "外卖 #135", "外卖 #102")
        // the meals out: 103 called on the screen, 101 picked up
        ui.press(R.id.tvWaitFetch, board)
        rows(board, R.id.rv, "外卖 #134", "外带 #103", "堂食 #101")
        tap(board, R.id.rv, "外带 #103", R.id.ivNotify)
        // The call is checked in the backend's called list rather than on screen; await retries
        // until it is exactly ["103"].
        ui.await("103 called") { BackendBoards.called(BackendStandIn.state).takeIf { it == listOf("103") } }
        tap(board, R.id.rv, "堂食 #101", R.id.tvAlreadyPickUp)
        rows(board, R.id.rv, "外卖 #134", "外带 #103")
        // After pick-up, the backend stores status 80 on order OC2001001.
        assertEquals(80, orders.first { it.orderId == "OC2001001" }.status)
        // the search by pick-up number
        val search = openSearch(board)
        // Before anything is typed, the search lists the rows of both boards.
        rows(search, R.id.rvOrder, "外卖 #134", "外带 #103", "外卖 #135", "外卖 #102")
        ui.type(R.id.et_search, "102", search)
        rows(search, R.id.rvOrder, "外卖 #102")
    }

    @Test
    fun theOrderHomeCountsTheOvertimeOrders() {
        ui = Ui(AppHost.launchWithShop(2001))
        val top = ui.screen.findViewById<View>(R.id.menuTopView)
        // The seed makes two orders overtime; await retries in case the counter first shows an
        // earlier text.
        overtime(top, "2笔订单已超时")
        // the kitchen sends the takeaway out: the next poll, 30 s later, counts the other one
        orders.first { it.orderId == "OC2001002" }.mealStatus = 2
        // Idling the main looper for 31 s runs the 30 s poll posted on it, with one second to
        // spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        overtime(top, "1笔订单已超时")
    }

    @Test
    fun theDataCentreShowsTheFiguresAfterItsPassword() {
        val centre = openDataCentre()
        // The account name is shown before any password is entered.
        assertEquals("manager", centre.findViewById<TextView>(R.id.tv_account).text.toString())
        password(centre, "246810")
        // The verify panel disappears once the password is accepted; await polls until it is GONE.
        ui.await("the dashboards") { true.takeIf { centre.findViewById<View>(R.id.include_verify).visibility == View.GONE } }
        assertEquals(View.VISIBLE, centre.findViewById<View>(R.id.rvContent).visibility)
        assertEquals(listOf("营收看板", "商品分析", "智能备餐"), ui.texts(centre, R.id.rvContent, R.id.tvTitle))
        assertEquals(listOf("今日营收 ¥338.00 · 21笔", "热销 冰红茶 ×12", "待出餐 3单 · 未取餐 2单"), ui.texts(centre, R.id.rvContent, R.id.tvDetail))
    }

    @Test
    fun theAnnouncementsPopUpAndAreReadInTheirDetail() {
        ui = Ui(AppHost.launchWithShop(2001))
        // The pop-up appears on launch with no user action.
        val popup = ui.await("the pop-up") { ui.shown(AnnouncementDF::class.java) }
        // 7001 (pinned) and 7002 are unread at start: 2 in the tab.
        tabs(popup, "全部(2)")
        assertEquals(listOf("系统升级通知", "五一营业时间调整", "新品上架：酸梅汤"), ui.texts(popup, R.id.rv_list, R.id.title))
        // The dots follow list order 7001, 7002, 7003; only 7003 is already read.
        assertEquals(listOf(true, true, false), dots(popup))
        // an unread one: its detail shows it and marks it read
        val detail = openDetail(popup, 1)
        // The detail renders its body in a WebView; the shadow's last loaded data is the HTML
        // handed to it.
        assertTrue(shadowOf(web(detail)).lastLoadData.data.contains("5月1日至5日营业时间"))
        // The read button is hidden for this ordinary announcement, unlike the pinned one below.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.alreadyReadBtn).visibility)
        ui.await("7002 read") { true.takeIf { BackendBoards.isRead(BackendStandIn.state, 7002) } }
        ui.press(R.id.closeBtn, detail)
        // the pinned one must be read for a second: then it is marked read, in the list too
        ui.later()
        val forced = openDetail(popup, 0)
        // With 7002 read, the unread count in the tab drops to 1.
        tabs(popup, "全部(1)")
        assertEquals(View.VISIBLE, forced.findViewById<View>(R.id.alreadyReadBtn).visibility)
        // 1100 ms of main-looper time passes the one-second forced read with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // The list's dots become false, true, false: 7001 cleared locally, while 7002 keeps its
        // dot until the list is reloaded below.
        ui.await("7001 read") { true.takeIf { BackendBoards.isRead(BackendStandIn.state, 7001) && dots(popup) == listOf(false, true, false) } }
        ui.press(R.id.alreadyReadBtn, forced)
        // pulled down, the list has the read marks of the backend; the centre still has 7004 unread
        pull(popup.findViewById(R.id.layout_refresh))
        // After the reload, every dot follows the backend's read marks.
        ui.await("all read") { dots(popup).takeIf { it == listOf(false, false, false) } }
        assertEquals("查看全部(3)", popup.findViewById<TextView>(R.id.seeAllBtn).text.toString())
    }

    @Test
    fun aWrongPasswordAndAnEmptySearchAreToldTheUser() {
        val centre = openDataCentre()
        // An empty password and a wrong one each get their own toast, and the panel stays shown
        // with the content hidden.
        password(centre, "")
        ui.toast("请输入密码")
        password(centre, "135790")
        ui.toast("密码错误，请重新输入")
        assertEquals(View.VISIBLE, centre.findViewById<View>(R.id.include_verify).visibility)
        assertEquals(View.GONE, centre.findViewById<View>(R.id.rvContent).visibility)
        // a pick-up number no order has
        ui.dialogs().filterIsInstance<DashBoardDF>().single().dismissAllowingStateLoss()
        // again = true keeps the activity launched by openDataCentre.
        val board = openBoard(again = true)
        val search = openSearch(board)
        ui.type(R.id.et_search, "999", search)
        // With no numbers given, rows waits for an empty list.
        rows(search, R.id.rvOrder)
        val empty = search.findViewById<View>(R.id.layoutEmpty)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals("暂无订单", empty.findViewById<TextView>(R.id.tvMsg).text.toString())
    }

    /** The order home's top bar -> the meal-out board, its meals being made in. */
    private fun openBoard(again: Boolean = false): View {
        // Only the first call launches; otherwise the current activity is used.
        if (!again) ui = Ui(AppHost.launchWithShop(2001))
        ui.later()
        ui.press(R.id.flPrepareBoard, ui.screen.findViewById(R.id.menuTopView))
        val board = ui.await("the board") { ui.shown(OutMealBoardDF::class.java) }
        // Checked as a precondition: the three orders being made, newest first.
        rows(board, R.id.rv, "外卖 #135", "外卖 #102", "堂食 #101")
        assertEquals("3\n待出餐", board.findViewById<TextView>(R.id.tvWaitOut).text.toString())
        return board
    }

    private fun openSearch(board: View): View {
        ui.press(R.id.tvSearch, board)
        return ui.await("the search") { ui.shown(SearchOrdersDF::class.java) }
    }

    /** The self centre's 数据中心: the data centre asking for its password. */
    private fun openDataCentre(): View {
        // The flag is set to 0 in the block that runs before launch; the method then waits for the
        // password panel that the callers need shown.
        ui = Ui(AppHost.launchWithShop(2001) { KeyValueUtil.dataCenterVerifyTimeMills = 0 })
        ui.selfCentre(MenuPageEnum.Dashboard)
        val centre = ui.await("the data centre") { ui.shown(DashBoardDF::class.java) }
        ui.await("the password asked") { true.takeIf { centre.findViewById<View>(R.id.include_verify).visibility == View.VISIBLE } }
        return centre
    }

    private fun password(centre: View, text: String) {
        ui.later()
        ui.type(R.id.edt_password, text, centre)
        ui.press(R.id.tv_confirm, centre)
    }

    private fun openDetail(popup: View, position: Int): View {
        // Items are picked by adapter position, not by title.
        ui.pressItem(popup, R.id.rv_list, position)
        return ui.await("the detail") { ui.shown(AnnounceDetailDF::class.java) }
    }

    /**
     * The WebView is taken as the container's first child and cast; a different first child would
     * throw ClassCastException.
     */
    private fun web(root: View): WebView = root.findViewById<ViewGroup>(R.id.detailContainer).getChildAt(0) as WebView

    /**
     * One boolean per cell in adapter order: true while its red dot is visible.
     */
    private fun dots(popup: View) = ui.cells(popup, R.id.rv_list).map { it.findViewById<View>(R.id.red_dot).visibility == View.VISIBLE }

    private fun tabs(popup: View, vararg titles: String) =
        ui.await("the tabs ${titles.toList()}") { ui.texts(popup, R.id.rv_tab, R.id.tv_title).takeIf { it == titles.toList() } }

    private fun overtime(top: View, text: String) =
        ui.await("the counter $text") { top.findViewById<TextView>(R.id.tvOvertimeNum).text.toString().takeIf { it == text } }

    private fun cell(root: View, list: Int, number: String) =
        ui.cells(root, list).first { it.findViewById<TextView>(R.id.tvOrderNumber).text.toString() == number }

    private fun tap(root: View, list: Int, number: String, child: Int) {
        // Clicks the child view inside the cell, then idles so the click's work runs before the
        // next assertion.
        cell(root, list, number).findViewById<View>(child).performClick()
        ui.idle()
    }

    private fun rows(root: View, list: Int, vararg numbers: String) =
        ui.await("the rows ${numbers.toList()}") { ui.texts(root, list, R.id.tvOrderNumber).takeIf { it == numbers.toList() } }

    /** Pulls the list of [layout] down at its top. */
    private fun pull(layout: View) {
        // Measured and laid out at the 1280×800 screen size first, so the touch coordinates below
        // fall inside the view.
        layout.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 1280, 800)
        val t = SystemClock.uptimeMillis()
        // DOWN at y 100, MOVEs to 200 and 700, UP at 700: a 600 px drag downward at x 300, every
        // event stamped with the same time t.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).zip(listOf(100f, 200f, 700f, 700f)).forEach { (action, y) ->
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 300f, y, 0))
        }
        ui.idle()
    }
}
