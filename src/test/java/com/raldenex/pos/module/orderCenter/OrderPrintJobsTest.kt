package com.raldenex.pos.module.orderCenter

import android.app.Activity
import android.os.SystemClock
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.raldenex.backend.BackendOrderCentre
import com.raldenex.backend.BackendOrderPrint
import com.raldenex.backend.BackendStandIn
import com.raldenex.backend.PrintRequest
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.orderCenter.detail.OrderDetailDF
import com.raldenex.pos.module.orderCenter.detail.print.OrderDetailPrintDF
import com.raldenex.pos.module.orderCenter.detail.printTag.PrintLabelDF
import com.raldenex.pos.route.MenuPageEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/**
 * An order's detail reprints its receipts (the kinds chosen) and its labels (the goods chosen),
 * which the server prints on the shop's printers (the stand-in keeps the requests, BackendOrderPrint); a receipt's
 * code typed in by a USB scanner on the order home finishes its order and calls its number.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class OrderPrintJobsTest {

    /**
     * Both are set by launch, directly or through openDetail, and every helper reads them, so no
     * test may touch ui or home before that.
     */
    private lateinit var ui: Ui
    private lateinit var home: Activity

    @Before
    fun setUp() {
        AppHost.startBackend()
    }

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun theDetailReprintsTheReceiptKindsChosen() {
        val print = openPrint(openDetail(), "打印订单", OrderDetailPrintDF::class.java)
        assertEquals(listOf("店内消费清单（商家联）", "店内消费清单（顾客联）", "后厨点单", "标签", "发票打印"), texts(print, R.id.rv_type, R.id.tv_title))
        // Select-all marks all five kinds. Pressing position 4 then toggles the last one, 发票打印,
        // off, which is why the request below carries four kind codes.
        print.findViewById<View>(R.id.include_select_all).performClick()
        ui.later()
        ui.pressItem(print, R.id.rv_type, 4)
        ui.later()
        ui.press(R.id.tv_confirm, print.findViewById(R.id.include_bottom))
        ui.await("the print dialog closed") { true.takeIf { ui.shown(OrderDetailPrintDF::class.java) == null } }
        // One request for OC2001001 with the four remaining kinds and an empty last list, unlike
        // the label reprint, which fills that list.
        assertEquals(listOf(PrintRequest("printPay", "OC2001001", listOf("PAY", "JZD", "KITCHEN_PAY", "LABEL"), emptyList())), printed())
    }

    @Test
    fun theDetailReprintsTheLabelsOfTheGoodsChosen() {
        val labels = openPrint(openDetail(), "标签补打", PrintLabelDF::class.java)
        // Waits until the order's three labels are listed, numbered 1/3 to 3/3, before reading
        // their names.
        ui.await("the labels") { texts(labels, R.id.rv_goods, R.id.tv_count).takeIf { it == listOf("1/3", "2/3", "3/3") } }
        assertEquals(listOf("红烧牛肉面", "红烧牛肉面", "卤蛋"), texts(labels, R.id.rv_goods, R.id.tv_name))
        ui.pressItem(labels, R.id.rv_goods, 0)
        ui.later()
        // Choosing the first and third labels makes the button read 2. The request then carries
        // their 1-based numbers "1" and "3", matching 1/3 and 3/3.
        ui.pressItem(labels, R.id.rv_goods, 2)
        assertEquals("确定补打(2)", labels.findViewById<TextView>(R.id.tv_confirm).text.toString())
        ui.later()
        ui.press(R.id.tv_confirm, labels)
        ui.toast("补打成功")
        assertEquals(listOf(PrintRequest("printPay", "OC2001001", listOf("NEW_LABEL"), listOf("1", "3"))), printed())
    }

    @Test
    fun aScannedReceiptCodeFinishesItsOrderAndCallsItsNumber() {
        launch()
        scan("orderId=OC2001001")
        ui.toast("POS 101 订单出餐成功!")
        // Read from the backend state, not the screen: a finished scan leaves status 80,
        // mealStatus 2 and notified 1 on the order.
        val order = BackendOrderCentre.ordersOf(BackendStandIn.state, 2001).first { it.orderId == "OC2001001" }
        assertEquals(listOf(80, 2, 1), listOf(order.status, order.mealStatus, order.notified))
    }

    @Test
    fun anUnknownCodeNoGoodsChosenAndNoPrinterAreToldTheUser() {
        launch()
        // OC2009999 matches no order. OC2001004 does exist but is refused in its current state,
        // and each case gives its own toast.
        scan("orderId=OC2009999")
        ui.toast("出餐失败,订单不存在")
        scan("orderId=OC2001004")
        ui.toast("出餐失败,订单当前状态不可出餐")
        // launched = true reuses the home that scan already typed into, instead of launching a
        // second one.
        val detail = openDetail(launched = true)
        val labels = openPrint(detail, "标签补打", PrintLabelDF::class.java)
        ui.await("the labels") { texts(labels, R.id.rv_goods, R.id.tv_count).takeIf { it.size == 3 } }
        // Confirming before any label is chosen is refused with a toast and sends nothing.
        ui.press(R.id.tv_confirm, labels)
        ui.toast("请选择需要补打的商品")
        // the shop's printers were unbound: both reprints are refused and their dialogs stay
        BackendOrderPrint.setNoPrinter(BackendStandIn.state, 2001)
        ui.later()
        // With the printers unbound, choosing label 2 and confirming is refused. The label dialog
        // stays open until its cancel is pressed.
        ui.pressItem(labels, R.id.rv_goods, 1)
        ui.later()
        ui.press(R.id.tv_confirm, labels)
        ui.toast("门店未绑定打印机，请先添加打印机")
        ui.later()
        ui.press(R.id.tv_cancel, labels)
        val print = openPrint(detail, "打印订单", OrderDetailPrintDF::class.java)
        ui.pressItem(print, R.id.rv_type, 0)
        ui.later()
        // Clears the toasts Robolectric has recorded, so the label reprint's toast, which has the
        // identical text, is gone before the receipt reprint is tried.
        ShadowToast.reset()
        ui.press(R.id.tv_confirm, print.findViewById(R.id.include_bottom))
        ui.toast("门店未绑定打印机，请先添加打印机")
        // The receipt dialog stays open. Every attempt in this test was refused, so the backend
        // recorded no print request at all.
        assertEquals(true, ui.shown(OrderDetailPrintDF::class.java) != null)
        assertEquals(emptyList<PrintRequest>(), printed())
    }

    private fun launch() {
        home = AppHost.launchWithShop(2001)
        ui = Ui(home)
    }

    /** The order home -> the self centre -> 订单管理 -> the first order (A1 eat-in, 红烧牛肉面(小碗)×2, 卤蛋×1). */
    private fun openDetail(launched: Boolean = false): View {
        if (!launched) launch()
        ui.selfCentre(MenuPageEnum.Orders)
        val centre = ui.await("the order centre") { ui.shown(OrderCenterDF::class.java) }
        // Waits for the order rows to be bound before pressing position 0, because pressing an
        // empty list would have nothing to open.
        ui.await("the orders") { texts(centre, R.id.rv_orders, R.id.tv_num).takeIf { it.isNotEmpty() } }
        ui.later()
        ui.pressItem(centre, R.id.rv_orders, 0)
        val detail = ui.await("the detail") { ui.shown(OrderDetailDF::class.java) }
        ui.await("the detail's actions") { texts(detail, R.id.rv_action, R.id.tv_title).takeIf { it.isNotEmpty() } }
        return detail
    }

    /** Taps the detail's action [title], which opens the dialog [df]. */
    private fun <T : androidx.fragment.app.DialogFragment> openPrint(detail: View, title: String, df: Class<T>): View {
        ui.later()
        // The action's position is looked up by its title, so the order of the detail's actions
        // does not matter here.
        ui.pressItem(detail, R.id.rv_action, texts(detail, R.id.rv_action, R.id.tv_title).indexOf(title))
        val view = ui.await(title) { ui.shown(df) }
        ui.later()
        return view
    }

    /** A USB scanner (a keyboard) types [code] and Enter on the order home. */
    private fun scan(code: String) {
        // getEvents turns each character into its key down and key up events. Enter is appended as
        // a single down event after them.
        val keys = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(code.toCharArray()).toList() +
            KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)
        keys.forEach {
            val t = SystemClock.uptimeMillis()
            // Each event is rebuilt with the current uptime as its down and event time and device
            // id 7 in place of the virtual keyboard's. Its action, key code and meta state are
            // kept.
            home.dispatchKeyEvent(KeyEvent(t, t, it.action, it.keyCode, 0, it.metaState, 7, 0))
        }
        ui.idle()
    }

    private fun printed() = BackendOrderPrint.printed(BackendStandIn.state)

    private fun texts(root: View, list: Int, text: Int) = ui.texts(root, list, text)

}
