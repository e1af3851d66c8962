package com.raldenex.pos.module.order.noOrderPay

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
import com.raldenex.pos.module.order.noOrderPay.cash.CashPayDF
import com.raldenex.pos.module.order.noOrderPay.customPay.CustomChannelsDF
import com.raldenex.pos.module.order.noOrderPay.customPay.CustomInputDF
import com.raldenex.pos.module.order.pay.result.PaySuccessDF
import com.raldenex.pos.utils.KeyValueUtil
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
import org.robolectric.shadows.ShadowToast

/** Issue 15, job 32: quick pay without an order (买单收款 of the order home): an amount typed, then a pay method. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class QuickPayJobsTest {

    private lateinit var ui: Ui
    private val root: View get() = ui.screen.window.decorView

    @Before
    fun setUp() {
        AppHost.startBackend()
        // 买单收款 chosen among the order home's quick entries (the settings' choice, saved)
        ui = Ui(AppHost.launchWithShop(2001) {
            KeyValueUtil.hasSetQuickEntry = true
            KeyValueUtil.selectedQuickEntryList = listOf("scanPay", "cashPay", "quickPay")
        })
    }

    @After
    fun tearDown() = BackendStandIn.shutdown()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun settle() = repeat(10) { ui.idle(); Thread.sleep(30) }

    /** The quick entry 买单收款 of the order home: the quick pay screen, with [amount] typed when given. */
    private fun quickPay(amount: String?): View {
        val at = ui.await("the quick entries") { ui.texts(root, R.id.rv_quick_entry, R.id.tv_title).indexOf("买单收款").takeIf { it >= 0 } }
        Thread.sleep(550) // a quick entry takes one tap a half second (wall clock)
        ui.pressItem(root, R.id.rv_quick_entry, at)
        val page = ui.await("the quick pay screen") { ui.shown(NoOrderPayDF::class.java) }
        if (amount != null) {
            ui.type(R.id.etAmount, amount, page)
            ui.await("the amount to pay") { page.text(R.id.tvPayAmount).takeIf { it == "$amount.00" } }
        }
        return page
    }

    /** Taps 收款 on the quick pay screen, then the pay method [title]. */
    private fun payWith(page: View, title: String) {
        settle()
        ui.press(R.id.tvSubmit, page)
        choose(title)
    }

    /** Taps the pay method [title] in the quick pay's pay methods dialog. */
    private fun choose(title: String) {
        val methods = ui.await("the pay methods") { ui.shown(NoOrderPayMethodDF::class.java)?.let { ui.cells(it, R.id.rv_options) }?.takeIf { c -> c.any { it.text(R.id.tv) == title } } }
        assertEquals(listOf("扫码支付", "现金支付", "小程序支付", "余额支付", "礼品卡支付"), methods.map { it.text(R.id.tv) }.take(5))
        Thread.sleep(550) // the list takes one tap a half second (wall clock)
        methods.first { it.text(R.id.tv) == title }.performClick()
        ui.idle()
    }

    private fun scan(code: String) {
        val home = ui.screen
        val started = ui.await("the scan") {
            generateSequence { shadowOf(home).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == QRCodeActivity::class.java.name }
        }
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, code))
        ui.idle()
    }

    private fun orders(): List<Order> = synchronized(BackendStandIn.state) { BackendStandIn.state.orders.values.toList() }

    /** The pay success screen, then the quick pay screen closed. */
    private fun awaitPaid() {
        ui.await("the pay success screen") { ui.shown(PaySuccessDF::class.java) }
        ui.await("the quick pay closed") { true.takeIf { ui.dialogs().none { it is NoOrderPayDF } } }
    }

    @Test
    fun cashPaysTheTypedAmountWithChange() {
        val page = quickPay("25")
        payWith(page, "现金支付")
        val cash = ui.await("the cash dialog") { ui.shown(CashPayDF::class.java) }
        assertEquals("25.00", cash.text(R.id.tv_order_price))
        ui.keys(cash, "清空", "3", "0")
        assertEquals("找零：¥5.00", cash.text(R.id.tv_pay_diff))
        ui.keys(cash, "确定")
        awaitPaid()
        val order = orders().single()
        assertEquals(OrderState.PAID, order.state)
        assertEquals(5, order.orderType)
        assertEquals(BigDecimal("25.00"), order.userPaidAmount)
        assertEquals(BigDecimal("30.00"), order.paidAmount)
        assertEquals(BigDecimal("5.00"), order.changeAmount)
        assertEquals("现金支付", order.payments.single().name)
    }

    @Test
    fun scanPaysTheTypedAmountByTheCustomersWeChatCode() {
        val page = quickPay("18")
        payWith(page, "扫码支付")
        scan("134567890123456789")
        awaitPaid()
        val order = orders().single()
        assertEquals(OrderState.PAID, order.state)
        assertEquals(BigDecimal("18.00"), order.userPaidAmount)
        assertEquals("微信支付", order.payments.single().name)
    }

    /** A mini-program order waits, its status polled, until the customer pays it. */
    @Test
    fun theMiniProgramOrderWaitsForTheCustomer() {
        val page = quickPay("20")
        payWith(page, "小程序支付")
        val order = ui.await("the waiting order") { orders().singleOrNull() }
        assertEquals(OrderState.WAITING, order.state)
        assertEquals(BigDecimal("20.00"), order.userPaidAmount)
        BackendStandIn.state.payByCustomer(order.orderId)
        awaitPaid()
        assertEquals(OrderState.PAID, order.state)
    }

    @Test
    fun aCustomChannelPaysTheTypedAmount() {
        val page = quickPay("30")
        payWith(page, "自定义支付")
        val channels = ui.await("the channels") { ui.shown(CustomChannelsDF::class.java)?.takeIf { ui.items(it, R.id.rv_channel) == 2 } }
        assertEquals(listOf("美团团购券", "银行卡刷卡"), ui.texts(channels, R.id.rv_channel, R.id.tv_title))
        ui.pressItem(channels, R.id.rv_channel, 1)
        ui.press(R.id.tvSubmit, channels)
        val input = ui.await("the amount dialog") { ui.shown(CustomInputDF::class.java)?.takeIf { it.text(R.id.tv_title) == "银行卡刷卡" } }
        assertEquals("30.00", input.text(R.id.tv_order_price))
        ui.keys(input, "确定")
        awaitPaid()
        val order = orders().single()
        assertEquals(OrderState.PAID, order.state)
        assertEquals(-22L, order.payType)
        assertEquals("银行卡刷卡", order.payments.single().name)
    }

    @Test
    fun refusals() {
        // no amount typed: nothing to pay
        val page = quickPay(null)
        ui.press(R.id.tvSubmit, page)
        ui.idle()
        assertEquals("请输入订单金额", ShadowToast.getTextOfLatestToast())
        assertEquals(null, ui.shown(NoOrderPayMethodDF::class.java))

        // too little cash is refused by the cash dialog
        ui.type(R.id.etAmount, "25", page)
        ui.await("the amount to pay") { page.text(R.id.tvPayAmount).takeIf { it == "25.00" } }
        payWith(page, "现金支付")
        val cash = ui.await("the cash dialog") { ui.shown(CashPayDF::class.java) }
        ui.keys(cash, "清空", "确定")
        assertEquals("为0不可以提交", ShadowToast.getTextOfLatestToast())
        ui.keys(cash, "2", "0", "确定")
        assertEquals("支付失败!不能小于需支付金额!", ShadowToast.getTextOfLatestToast())
        ui.dialogs().filterIsInstance<CashPayDF>().single().dialog!!.cancel() // tapped outside
        ui.idle()

        // a payment code the stand-in refuses: the error screen with its message, no order
        choose("扫码支付")
        scan("999")
        val error = ui.await("the pay error screen") { ui.shown(ErrorDF::class.java) }
        assertEquals("付款码无效，请顾客刷新付款码后重新扫码", error.text(R.id.tv_content))
        assertEquals(0, orders().size)
    }
}
