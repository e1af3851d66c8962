/*
 * Covers more pay paths of the order home's checkout, each test starting a fresh backend and
 * launching shop 2001 through start. start can run a block before launch, which is where the
 * second-screen switch is set. makeOrder fills the cart from a category and opens the checkout.
 * payWith taps the checkout button and optionally a method in PayMethodDF. The tests then work
 * custom channels (PayCustomChannelsDF, PayCustomInputDF), cash parts that are undone or completed
 * by a scan, declined codes retried from PayErrorDF, the mini-program code in PayWxMiniDF and on
 * the second-screen Presentation, and a zero order confirmed through ConfirmCancelDF. Outcomes are
 * checked against the orders in BackendStandIn.state, with Order.paid keeping only the payments
 * whose state is PAID.
 */
package com.raldenex.pos.module.order.pay

import android.app.Activity
import android.app.Presentation
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.king.zxing.CameraScan
import com.raldenex.backend.BackendStandIn
import com.raldenex.backend.Order
import com.raldenex.backend.OrderState
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.camera.QRCodeActivity
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.order.makeOrder.MakeOrderContainerDF
import com.raldenex.pos.module.order.makeOrder.MakeOrderDF
import com.raldenex.pos.module.order.pay.cash.PayCashDF
import com.raldenex.pos.module.order.pay.custom.PayCustomChannelsDF
import com.raldenex.pos.module.order.pay.custom.PayCustomInputDF
import com.raldenex.pos.module.order.pay.result.PayErrorDF
import com.raldenex.pos.module.order.pay.result.PaySuccessDF
import com.raldenex.pos.module.order.pay.wxmini.PayWxMiniDF
import com.raldenex.pos.module.order.ui.orderHome.OrderActivity
import com.raldenex.pos.utils.KeyValueUtil
import java.math.BigDecimal
import java.net.URLDecoder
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/** The checkout paid again, by the mini-program code (second screen), by custom channels, mixed (and undone), and a zero order. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class MorePayJobsTest {

    private lateinit var ui: Ui
    private val root: View get() = ui.screen.window.decorView
    private val home: OrderActivity get() = ui.screen as OrderActivity

    @Before
    fun setUp() {
        // a Sunmi device (its built-in printer opens the cash drawer) without the scale service
        ShadowBuild.setManufacturer("SUNMI")
        // The same reflective call as in CheckoutJobsTest marks the scale service action as
        // unbindable.
        ShadowInstrumentation::class.java.getDeclaredMethod("declareActionUnbindable", String::class.java).apply { isAccessible = true }
            .invoke(Shadow.extract<ShadowInstrumentation>(ShadowInstrumentation.getInstrumentation()), "com.sunmi.scaleservice")
        // Unlike the other files, setUp does not launch the app. Each test calls start itself, so
        // it can change settings or the backend state first.
        AppHost.startBackend()
    }

    @After
    fun tearDown() = AppHost.stop()

    /**
     * saved is passed through to launchWithShop, so a test can set values such as the
     * second-screen switch before the order home opens.
     */
    private fun start(saved: () -> Unit = {}) { ui = Ui(AppHost.launchWithShop(2001, saved = saved)) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** [goods] of the category [tab] put in the cart (the total [total] from preAddOrder), then the cart's checkout button tapped. */
    private fun makeOrder(goods: String, tab: String, total: String) {
        // Categories and products are found by their text, not by position. Each await block
        // returns the matching row once one is showing.
        ui.await("the category") { ui.itemShowing(root, R.id.rvCategories, tab) }.performClick().also { ui.idle() }
        ui.await("the product") { ui.itemShowing(root, R.id.rvContent, goods) }.performClick().also { ui.idle() }
        ui.await("the total") { root.text(R.id.tvTotal).takeIf { it == total } }
        settle()
        ui.press(R.id.flMakeOrder)
    }

    /** 葱油拌面 in the cart, the checkout opened. */
    private fun checkout(): View {
        makeOrder("葱油拌面", "干拌面", "¥16.00")
        return ui.await("the checkout") {
            ui.fragments().filterIsInstance<MakeOrderDF>().firstOrNull { it.isResumed }?.requireView()?.takeIf { it.text(R.id.tv_need_pay_price) == "¥16" }
        }
    }

    private fun settle() = repeat(10) { ui.idle(); Thread.sleep(30) }

    /** Taps the checkout's button (发起收款, 还需收款, 重新收款), then the pay method [title] when given. */
    private fun payWith(page: View, title: String?) {
        Thread.sleep(550) // the button and the list take one tap a half second (wall clock)
        ui.press(R.id.tvMakeOrder, page)
        // With no title only the button is tapped. After a failed scan, 重新收款 goes straight to a
        // new scan with no pay method dialog, and the mixed test opens the dialog itself to
        // inspect it.
        if (title == null) return
        val method = ui.await("the pay method $title") { ui.shown(PayMethodDF::class.java)?.let { ui.itemShowing(it, R.id.rv_options, title) } }
        settle()
        method.performClick()
        ui.idle()
    }

    /** The customer's payment code as the camera scan (QRCodeActivity) hands it back to the order home. */
    private fun scan(code: String) {
        val started = ui.await("the scan") {
            generateSequence { shadowOf(home).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == QRCodeActivity::class.java.name }
        }
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, code))
        ui.idle()
    }

    /** Cash of [amount] taken in the cash dialog: less than due it is a part payment, [rest] still to collect. */
    private fun cashPart(page: View, amount: String, rest: String) {
        payWith(page, "现金支付")
        val cash = ui.await("the cash dialog") { ui.shown(PayCashDF::class.java) }
        // Each digit of amount becomes its own key press: for example, "10" is typed as 1 then 0
        // between 清空 and 确定.
        ui.keys(cash, "清空", *amount.map { it.toString() }.toTypedArray(), "确定")
        ui.await("the rest to collect") { page.text(R.id.tvMakeOrder).takeIf { it == "还需收款 ¥$rest" } }
    }

    private fun payments(page: View) = ui.cells(page, R.id.rv_payment).map { it.text(R.id.tv_title) + " " + it.text(R.id.tv_amount) }

    private fun orders(): List<Order> = synchronized(BackendStandIn.state) { BackendStandIn.state.orders.values.toList() }

    /**
     * FAILED attempts are left out, so the list shows only the money that counted.
     */
    private fun Order.paid() = payments.filter { it.state == "PAID" }.map { "${it.name} ${it.amount}" }

    private fun awaitPaid(): Order {
        ui.await("the pay success screen") { ui.shown(PaySuccessDF::class.java) }
        ui.await("the checkout closed") { true.takeIf { ui.fragments().none { it is MakeOrderContainerDF } && home.vm.cartItems.value.isEmpty() } }
        // last() rather than single(), because a test can create a second order after a paid one.
        return orders().last().also { assertEquals(OrderState.PAID, it.state) }
    }

    @Test
    fun aCustomChannelFoundBySearchPaysTheAmountTyped() {
        start()
        payWith(checkout(), "自定义支付")
        // Waits until both channels are listed before the names are compared.
        val channels = ui.await("the channels") { ui.shown(PayCustomChannelsDF::class.java)?.takeIf { ui.items(it, R.id.rv_channel) == 2 } }
        assertEquals(listOf("美团团购券", "银行卡刷卡"), ui.texts(channels, R.id.rv_channel, R.id.tv_title))
        // Typing 银行 leaves only 银行卡刷卡 in the list.
        ui.type(R.id.et_search, "银行", channels)
        ui.await("the search") { ui.texts(channels, R.id.rv_channel, R.id.tv_title).takeIf { it == listOf("银行卡刷卡") } }
        ui.pressItem(channels, R.id.rv_channel, 0)
        ui.press(R.id.tvSubmit, channels)
        val input = ui.await("the amount dialog") { ui.shown(PayCustomInputDF::class.java)?.takeIf { it.text(R.id.tv_title) == "银行卡刷卡" } }
        assertEquals("16.00", input.text(R.id.tv_order_price))
        ui.keys(input, "清空", "1", "6")
        // Traced: 16 typed against 16.00 due leaves 0.00 lacking, so 确定 completes the order.
        assertEquals("0.00", input.text(R.id.tv_lack_count))
        ui.keys(input, "确定")
        val order = awaitPaid()
        assertEquals(-22L, order.payType)
        assertEquals(listOf("银行卡刷卡 16.00"), order.paid())
    }

    /** Cash of 10 is a part payment, undone, taken again, the rest scanned; then a free dish is an order of zero, confirmed free on the order home. */
    @Test
    fun mixedPaymentsWithAnUndoneCashPartThenAZeroOrder() {
        start()
        val page = checkout()
        cashPart(page, "10", "6.00")
        assertEquals(listOf("现金支付 ¥10"), payments(page))
        // Undoing the only part clears the payment list and turns the button back to 发起收款.
        ui.cells(page, R.id.rv_payment).single().findViewById<View>(R.id.tv_undo).performClick()
        ui.await("the part undone") { page.text(R.id.tvMakeOrder).takeIf { it == "发起收款" && payments(page).isEmpty() } }
        cashPart(page, "10", "6.00")
        payWith(page, null)
        // Only the button was tapped above, so the dialog is opened here to inspect its options
        // before choosing one.
        val methods = ui.await("the pay methods") { ui.shown(PayMethodDF::class.java)?.takeIf { ui.items(it, R.id.rv_options) > 0 } }
        assertTrue("小程序支付" !in ui.texts(methods, R.id.rv_options, R.id.tv)) // not with a part payment
        settle()
        ui.itemShowing(methods, R.id.rv_options, "扫码支付")!!.performClick()
        scan("134567890123456789")
        var order = awaitPaid()
        assertEquals(90L, order.payType)
        // Traced: 10.00 in cash plus 6.00 scanned makes the 16.00 paid.
        assertEquals(listOf("微信支付 6.00", "现金支付 10.00"), order.paid())
        assertEquals(BigDecimal("16.00"), order.paidAmount)

        makeOrder("赠送小菜", "小吃凉菜", "¥0.00")
        // A ¥0.00 cart is not sent to pay methods: the checkout asks 确认该订单免支付？, and confirming
        // records a cash payment of 0.00.
        val free = ui.await("the free check") { ui.shown(ConfirmCancelDF::class.java)?.takeIf { ui.shows(it, "确认该订单免支付？") } }
        ui.press(R.id.tv_confirm, free)
        order = awaitPaid()
        assertEquals(BigDecimal("0.00"), order.userPaidAmount)
        assertEquals(listOf("现金支付 0.00"), order.paid())
        assertEquals(30L, order.payType) // the zero order's cash
    }

    /** The wallet declines the code: the order waits with the reason; paid again (rePay) by another code from the error screen. */
    @Test
    fun anOrderWhosePaymentFailedIsPaidAgain() {
        start()
        // declinedCodes maps a payment code to the reason the wallet gives. Here the code is
        // declined with 用户余额不足.
        BackendStandIn.state.declinedCodes["134567890123450001"] = "用户余额不足"
        val page = checkout()
        payWith(page, "扫码支付")
        scan("134567890123450001")
        val error = ui.await("the pay error screen") { ui.shown(PayErrorDF::class.java) }
        assertEquals("用户余额不足", error.text(R.id.tv_content))
        // A declined scan leaves the order waiting rather than failed, and the checkout shows
        // 重新收款.
        assertEquals(OrderState.WAITING, orders().single().state)
        ui.await("the checkout paying") { page.text(R.id.tvMakeOrder).takeIf { it == "重新收款" } }
        ui.press(R.id.tv_repay, error)
        scan("134567890123456789")
        val order = awaitPaid()
        // rePay reuses the same order, so it carries both attempts: FAILED, then PAID.
        assertEquals(order, orders().single())
        assertEquals(listOf("微信支付 16.00"), order.paid())
        assertEquals(listOf("FAILED", "PAID"), order.payments.map { it.state })
    }

    /** With the second screen switched on (a second display): the shop's code in the dialog, the pay QR on the second screen. */
    @Test
    fun theMiniProgramCodeShowsInTheDialogAndOnTheSecondScreen() {
        // A second display and the overlay permission are both set up before launch, since the
        // second screen is only made when the switch is on at start.
        ShadowDisplayManager.addDisplay("w1024dp-h600dp")
        ShadowSettings.setCanDrawOverlays(true)
        start { KeyValueUtil.isSecondScreenSwitchOn = true }
        val second = ui.await("the second screen") {
            // presentation is a private field of OrderActivity, read by reflection. It is null
            // until the second screen is shown.
            OrderActivity::class.java.getDeclaredField("presentation").apply { isAccessible = true }.get(home) as Presentation?
        }
        val scanPay = second.findViewById<View>(R.id.include_scan_pay)
        assertEquals(View.GONE, scanPay.visibility)
        payWith(checkout(), "小程序支付")
        val dialog = ui.await("the mini-program dialog") { ui.shown(PayWxMiniDF::class.java) }
        // The dialog's code is loaded by Glide, and the request's description includes the model
        // URL, which is checked below.
        val request = ui.await("the code image") { DrawableImageViewTarget(dialog.findViewById(R.id.iv_code)).request }
        assertTrue(request.toString(), request.toString().contains("model=https://mp.example/xianmian/shop/2001"))
        val code = ui.await("the second screen's code") { (scanPay.findViewById<ImageView>(R.id.iv_code).drawable as? BitmapDrawable)?.bitmap }
        // The second screen's bitmap is decoded with ZXing from its ARGB pixels, and the text is
        // URL-decoded before it is compared.
        val pixels = IntArray(code.width * code.height).also { code.getPixels(it, 0, code.width, 0, 0, code.width, code.height) }
        val text = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(code.width, code.height, pixels)))).text
        assertEquals("https://mp.example/xianmian?jumpCode=POS_ORDER&jumpPara={\"shopId\":2001,\"platform\":12}", URLDecoder.decode(text, "UTF-8"))
        assertEquals(View.VISIBLE, scanPay.visibility)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.iv_wechat_pay, R.id.iv_ali_pay).map { scanPay.findViewById<View>(it).visibility })

        val order = ui.await("the waiting order") { orders().singleOrNull() }
        BackendStandIn.state.payByCustomer(order.orderId)
        awaitPaid()
        // Once the order is paid, the second screen hides its code and the mini-program dialog is
        // dismissed.
        ui.await("the second screen's code gone") { true.takeIf { scanPay.visibility == View.GONE && ui.shown(PayWxMiniDF::class.java) == null } }
    }

    @Test
    fun refusals() {
        start()
        // a channel must be chosen; the amount is at most what is due, and not zero
        var page = checkout()
        payWith(page, "自定义支付")
        val channels = ui.await("the channels") { ui.shown(PayCustomChannelsDF::class.java)?.takeIf { ui.items(it, R.id.rv_channel) == 2 } }
        ui.press(R.id.tvSubmit, channels)
        assertEquals("请先选择自定义支付方式", ShadowToast.getTextOfLatestToast())
        ui.pressItem(channels, R.id.rv_channel, 0)
        Thread.sleep(550)
        ui.press(R.id.tvSubmit, channels)
        val input = ui.await("the amount dialog") { ui.shown(PayCustomInputDF::class.java)?.takeIf { it.text(R.id.tv_title) == "美团团购券" } }
        ui.keys(input, "清空", "2", "0")
        // Traced: 20 typed against 16.00 due is capped, and received shows 16.00.
        assertEquals("16.00", input.text(R.id.tv_received_count))
        ui.keys(input, "清空", "确定")
        assertEquals("为0不可以提交", ShadowToast.getTextOfLatestToast())
        ui.press(R.id.iv_close, input)
        assertEquals(0, orders().size)

        // a declined code again keeps the order waiting; 重新收款 on the checkout takes another code
        BackendStandIn.state.declinedCodes["134567890123450001"] = "用户余额不足"
        payWith(page, "扫码支付")
        scan("134567890123450001")
        var error = ui.await("the pay error screen") { ui.shown(PayErrorDF::class.java) }
        ui.press(R.id.tv_repay, error)
        scan("134567890123450001")
        // The identity check (!==) makes the wait hold until a new error dialog has replaced the
        // first one.
        error = ui.await("the second error screen") { ui.shown(PayErrorDF::class.java)?.takeIf { it !== error } }
        ui.press(R.id.iv_close, error)
        // After a declined code the button reads 重新收款 and opens the scan directly, so no pay
        // method is tapped.
        payWith(page, null)
        scan("134567890123456789")
        // The same order carries both declined attempts and the final paid one.
        assertEquals(listOf("FAILED", "FAILED", "PAID"), awaitPaid().payments.map { it.state })

        // a mini-program payment the customer fails: the order is given up, the checkout takes a payment anew
        page = checkout()
        payWith(page, "小程序支付")
        // Index 1, because the order paid above is still in the state.
        val order = ui.await("the waiting order") { orders().getOrNull(1) }
        ui.await("the checkout paying") { page.text(R.id.tvMakeOrder).takeIf { it == "重新收款" } }
        // The customer's payment fails on the backend side. The checkout's poll gives the order
        // up, shows the toast, and turns the button back to 发起收款.
        BackendStandIn.state.failByCustomer(order.orderId)
        ui.await("the order given up") { page.text(R.id.tvMakeOrder).takeIf { it == "发起收款" } }
        assertEquals("待支付订单已取消", ShadowToast.getTextOfLatestToast())
        assertEquals(OrderState.FAILED, order.state)
    }
}
