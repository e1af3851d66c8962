/*
 * Drives the order home's checkout on a landscape tablet through Robolectric and checks each pay
 * path against what the UI shows and what BackendStandIn.state records. Every test starts the
 * backend and launches shop 2001 in setUp, and stops it in tearDown. checkout puts the dish in the
 * cart and opens MakeOrderDF. payWith taps the pay button, then a method in PayMethodDF. Cash then
 * goes through PayCashDF, scanning through a QRCodeActivity result, and the mini-program path
 * waits on a backend poll. Results are read from PaySuccessDF, PayErrorDF or CancelOrderFailDF and
 * from the orders in the backend state.
 */
package com.raldenex.pos.module.order.pay

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.king.zxing.CameraScan
import com.raldenex.backend.BackendStandIn
import com.raldenex.backend.Order
import com.raldenex.backend.OrderState
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.camera.QRCodeActivity
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.order.makeOrder.MakeOrderContainerDF
import com.raldenex.pos.module.order.makeOrder.MakeOrderDF
import com.raldenex.pos.module.order.makeOrder.dialogs.CancelOrderFailDF
import com.raldenex.pos.module.order.pay.cash.PayCashDF
import com.raldenex.pos.module.order.pay.result.PayErrorDF
import com.raldenex.pos.module.order.pay.result.PaySuccessDF
import com.raldenex.pos.module.order.ui.orderHome.OrderActivity
import com.sunmi.printerx.PrinterSdk
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowToast

/** The checkout of the order home, paid by cash or scan, or waiting, with its pay results. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class CheckoutJobsTest {

    private lateinit var ui: Ui
    private val root: View get() = ui.screen.window.decorView
    private val home: OrderActivity get() = ui.screen as OrderActivity

    @Before
    fun setUp() {
        // a Sunmi device (its built-in printer opens the cash drawer) without the scale service
        ShadowBuild.setManufacturer("SUNMI")
        // declareActionUnbindable is not public, so it is reached by reflection on the current
        // instrumentation's shadow, so that a bind to that service action fails during the test.
        ShadowInstrumentation::class.java.getDeclaredMethod("declareActionUnbindable", String::class.java).apply { isAccessible = true }
            .invoke(Shadow.extract<ShadowInstrumentation>(ShadowInstrumentation.getInstrumentation()), "com.sunmi.scaleservice")
        AppHost.startBackend()
        // The backend must be running before the launch, because the order home loads categories
        // and products from it as soon as it opens.
        ui = Ui(AppHost.launchWithShop(2001))
    }

    @After
    fun tearDown() = AppHost.stop()

    /**
     * Throws if the view has no TextView with that id.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** 葱油拌面 in the cart (¥16.00 from preAddOrder; [add] false: it is there), then the checkout opened by flMakeOrder. */
    private fun checkout(add: Boolean = true): View {
        // With add false the cart must already hold the dish, as after a checkout closed by
        // tvBack. The total check below still has to match ¥16.00.
        if (add) {
            // Each await block returns null until its condition holds. takeIf turns any other
            // value into null, for example a category list of one entry before the second tab has
            // loaded.
            val tabs = ui.await("the categories") { ui.cells(root, R.id.rvCategories).takeIf { it.size > 1 } }
            tabs[1].performClick().also { ui.idle() }
            val goods = ui.await("the products") { ui.cells(root, R.id.rvContent).takeIf { c -> c.any { it.text(R.id.tvName) == "葱油拌面" } } }
            goods.first { it.text(R.id.tvName) == "葱油拌面" }.performClick().also { ui.idle() }
        }
        ui.await("the total") { root.text(R.id.tvTotal).takeIf { it == "¥16.00" } }
        settle()
        ui.press(R.id.flMakeOrder)
        return ui.await("the checkout") {
            // The price on the checkout shows no decimals (¥16), while the cart total shows
            // ¥16.00.
            ui.fragments().filterIsInstance<MakeOrderDF>().firstOrNull { it.isResumed }?.requireView()
                ?.takeIf { it.text(R.id.tv_need_pay_price) == "¥16" }
        }
    }

    /** Lets the app's calls in flight (the cart's pre-order) answer, as a user looks at the screen before tapping. */
    private fun settle() = repeat(10) { ui.idle(); Thread.sleep(30) }

    /** Taps 发起收款 on the checkout, then the pay method [title] in the pay methods dialog. */
    private fun payWith(page: View, title: String) {
        Thread.sleep(500) // the button and the list take one tap a half second (wall clock)
        ui.press(R.id.tvMakeOrder, page)
        val methods = ui.await("the pay methods") { ui.shown(PayMethodDF::class.java)?.let { ui.cells(it, R.id.rv_options) }?.takeIf { it.isNotEmpty() } }
        // Only the first three options are compared, so the dialog may list more methods after
        // them without failing this check.
        assertEquals(listOf("扫码支付", "现金支付", "小程序支付"), methods.map { it.text(R.id.tv) }.take(3))
        settle()
        methods.first { it.text(R.id.tv) == title }.performClick()
        ui.idle()
    }

    /** The customer's payment code as the camera scan (QRCodeActivity) hands it back to the order home. */
    private fun scan(code: String) {
        val started = ui.await("the scan") {
            // generateSequence takes queued started activities until the queue is empty and keeps
            // the first QRCodeActivity. Any other activity ahead of it in the queue is consumed
            // and lost.
            generateSequence { shadowOf(home).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == QRCodeActivity::class.java.name }
        }
        // Hands back RESULT_OK with the code under CameraScan.SCAN_RESULT to the intent that
        // started the scan, as if the camera had read it.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, code))
        ui.idle()
    }

    /**
     * Copies the orders under the state's monitor. The list is a fresh snapshot, but the Order
     * objects in it are the ones the state holds.
     */
    private fun orders(): List<Order> = synchronized(BackendStandIn.state) { BackendStandIn.state.orders.values.toList() }

    private fun awaitSuccess() = ui.await("the pay success screen") { ui.shown(PaySuccessDF::class.java) }

    private fun awaitClosed() = ui.await("the checkout closed") {
        // Closed means two things together: no MakeOrderContainerDF is left and the cart is empty.
        true.takeIf { ui.fragments().none { it is MakeOrderContainerDF } && home.vm.cartItems.value.isEmpty() }
    }

    @Test
    fun cashPaysTheOrderWithChangeAndOpensTheDrawer() {
        val drawer = PrinterSdk.getInstance().printer.cashDrawerApi()
        // The open count is taken before checkout, so the check below sees exactly one open caused
        // by choosing cash.
        val opened = drawer.drawerOpens
        val page = checkout()
        payWith(page, "现金支付")
        val cash = ui.await("the cash dialog") { ui.shown(PayCashDF::class.java) }
        assertEquals(opened + 1, drawer.drawerOpens)
        assertEquals("16.00", cash.text(R.id.tv_order_price))
        ui.keys(cash, "清空", "2", "0")
        assertEquals("20", cash.text(R.id.tv_received_count))
        // Traced: 20 received against 16.00 due gives 找零：¥4.00, and the order records 20.00 paid
        // and 4.00 change.
        assertEquals("找零：¥4.00", cash.text(R.id.tv_pay_diff))
        ui.keys(cash, "确定")
        awaitSuccess()
        awaitClosed()
        // single() also fails if more than one order was created.
        val order = orders().single()
        assertEquals(OrderState.PAID, order.state)
        assertEquals(BigDecimal("20.00"), order.paidAmount)
        assertEquals(BigDecimal("4.00"), order.changeAmount)
    }

    @Test
    fun scanPaysTheOrderByTheCustomersWeChatCode() {
        val page = checkout()
        payWith(page, "扫码支付")
        scan("134567890123456789")
        awaitSuccess()
        awaitClosed()
        val order = orders().single()
        assertEquals(OrderState.PAID, order.state)
        assertEquals("微信支付", order.payments.single().name)
    }

    /** A mini-program order is created and waits, its status polled: paid by the customer it shows paid; another is cancelled. */
    @Test
    fun aWaitingOrderIsPolledToPaidOrCancelled() {
        var page = checkout()
        payWith(page, "小程序支付")
        val first = ui.await("the waiting order") { orders().singleOrNull() }
        assertEquals(OrderState.WAITING, first.state)
        ui.await("the checkout paying") { page.text(R.id.tvMakeOrder).takeIf { it == "重新收款" } }
        // Pays the waiting order on the backend side, and the checkout's poll then moves to the
        // success screen.
        BackendStandIn.state.payByCustomer(first.orderId)
        awaitSuccess()
        awaitClosed()

        page = checkout()
        payWith(page, "小程序支付")
        // Index 1, because the first, paid order is still in the state.
        val second = ui.await("the second order") { orders().getOrNull(1) }
        assertEquals(OrderState.WAITING, second.state)
        ui.await("the checkout paying") { page.text(R.id.tvMakeOrder).takeIf { it == "重新收款" } }
        // Going back from a waiting checkout cancels its order.
        ui.press(R.id.tvBack, page)
        ui.await("the order cancelled") { true.takeIf { second.state == OrderState.CANCELED && ui.fragments().none { it is MakeOrderContainerDF } } }
        assertEquals(listOf(OrderState.PAID, OrderState.CANCELED), orders().map { it.state })
    }

    @Test
    fun refusals() {
        // a payment code the stand-in refuses: the pay error screen with its message
        var page = checkout()
        payWith(page, "扫码支付")
        scan("999")
        val error = ui.await("the pay error screen") { ui.shown(PayErrorDF::class.java) }
        assertEquals("付款码无效，请顾客刷新付款码后重新扫码", error.text(R.id.tv_content))
        ui.press(R.id.iv_close, error)
        // A refused code leaves no order behind.
        assertEquals(0, orders().size)

        // too little cash: none is refused; less than due is a part payment, the rest still to collect
        payWith(page, "现金支付")
        val cash = ui.await("the cash dialog") { ui.shown(PayCashDF::class.java) }
        ui.keys(cash, "清空", "确定")
        // Received 0 is refused with a toast and nothing is submitted.
        assertEquals("为0不可以提交", ShadowToast.getTextOfLatestToast())
        ui.keys(cash, "1", "0")
        assertEquals("还需收款：¥6.00", cash.text(R.id.tv_pay_diff))
        ui.keys(cash, "确定")
        // Traced: 10 taken against 16 leaves 还需收款 ¥6.00 on the button, and the part is listed as
        // 现金支付 ¥10 while no order exists yet.
        ui.await("the rest to collect") { page.text(R.id.tvMakeOrder).takeIf { it == "还需收款 ¥6.00" } }
        assertEquals(listOf("现金支付 ¥10"), ui.cells(page, R.id.rv_payment).map { it.text(R.id.tv_title) + " " + it.text(R.id.tv_amount) })
        assertEquals(0, orders().size)
        ui.press(R.id.tvBack, page)
        ui.await("the checkout closed") { true.takeIf { ui.fragments().none { it is MakeOrderContainerDF } } }

        // cancelling an order the customer has just paid
        page = checkout(add = false)
        payWith(page, "小程序支付")
        val order = ui.await("the waiting order") { orders().singleOrNull() }
        ui.await("the checkout paying") { page.text(R.id.tvMakeOrder).takeIf { it == "重新收款" } }
        BackendStandIn.state.payByCustomer(order.orderId)
        // The order is already paid when back is tapped, so the cancel is refused with
        // CancelOrderFailDF.
        page.findViewById<View>(R.id.tvBack).performClick()
        val fail = ui.await("the cancel refused") { ui.shown(CancelOrderFailDF::class.java) }
        assertEquals("订单已支付，无法取消订单", fail.text(R.id.tv_content))
        ui.press(R.id.tv_repay, fail)
        ui.await("the checkout closed") { true.takeIf { ui.fragments().none { it is MakeOrderContainerDF } } }
        assertEquals(OrderState.PAID, order.state)
    }
}
