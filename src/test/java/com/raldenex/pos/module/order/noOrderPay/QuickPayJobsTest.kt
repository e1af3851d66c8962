package com.raldenex.pos.module.order.noOrderPay

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.king.zxing.CameraScan
import com.raldenex.backend.BackendStandIn
import com.raldenex.backend.Order
import com.raldenex.backend.OrderState
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.baselib.common_ui.SimpleConfirmDF
import com.raldenex.baselib.widget.NumberInputView
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.camera.QRCodeActivity
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.order.member.MemberQueryDF
import com.raldenex.pos.module.order.member.coupon.CouponEnabledListFragment
import com.raldenex.pos.module.order.noOrderPay.balancePay.BalancePayDF
import com.raldenex.pos.module.order.noOrderPay.cash.CashPayDF
import com.raldenex.pos.module.order.noOrderPay.customPay.CustomChannelsDF
import com.raldenex.pos.module.order.noOrderPay.customPay.CustomInputDF
import com.raldenex.pos.module.order.noOrderPay.giftCart.GiftCardDF
import com.raldenex.pos.module.order.noOrderPay.giftCart.GiftCardEnabledFragment
import com.raldenex.pos.module.order.pay.balance.VerifyPasswordDF
import com.raldenex.pos.module.order.pay.result.PaySuccessDF
import com.raldenex.pos.utils.KeyValueUtil
import java.math.BigDecimal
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
import org.robolectric.shadows.ShadowToast

/** Quick pay without an order (买单收款 of the order home): an amount typed, then a pay method. */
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
            // The quick entries are saved before launch, so the order home shows 买单收款 among them.
            KeyValueUtil.hasSetQuickEntry = true
            KeyValueUtil.selectedQuickEntryList = listOf("scanPay", "cashPay", "quickPay")
        })
    }

    @After
    fun tearDown() {
        AppHost.stop()
    }


    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Ten idles 30 ms apart give about 300 ms of wall clock for calls in flight to answer.
     */
    private fun settle() = repeat(10) { ui.idle(); Thread.sleep(30) }

    /** The quick entry 买单收款 of the order home: the quick pay screen, with [amount] typed when given. */
    private fun quickPay(amount: String?): View {
        // Waits until 买单收款 is listed and takes its position, since the tap is by index.
        val at = ui.await("the quick entries") { ui.texts(root, R.id.rv_quick_entry, R.id.tv_title).indexOf("买单收款").takeIf { it >= 0 } }
        Thread.sleep(550) // a quick entry takes one tap a half second (wall clock)
        ui.pressItem(root, R.id.rv_quick_entry, at)
        val page = ui.await("the quick pay screen") { ui.shown(NoOrderPayDF::class.java) }
        if (amount != null) {
            ui.type(R.id.etAmount, amount, page)
            // The amount shows with two decimals, so "25" shows as "25.00".
            ui.await("the amount to pay") { page.text(R.id.tvPayAmount).takeIf { it == "$amount.00" } }
        }
        return page
    }

    /** Taps 收款 on the quick pay screen, then the pay method [title]. */
    private fun payWith(page: View, title: String) {
        // Settles first so the pre-order of the typed amount has answered before 收款 is tapped.
        settle()
        ui.press(R.id.tvSubmit, page)
        choose(title)
    }

    /** Taps the pay method [title] in the quick pay's pay methods dialog. */
    private fun choose(title: String) {
        val methods = ui.await("the pay methods") { ui.shown(NoOrderPayMethodDF::class.java)?.let { ui.cells(it, R.id.rv_options) }?.takeIf { c -> c.any { it.text(R.id.tv) == title } } }
        // The first five methods keep this order; 自定义支付 comes after them.
        assertEquals(listOf("扫码支付", "现金支付", "小程序支付", "余额支付", "礼品卡支付"), methods.map { it.text(R.id.tv) }.take(5))
        Thread.sleep(550) // the list takes one tap a half second (wall clock)
        methods.first { it.text(R.id.tv) == title }.performClick()
        ui.idle()
    }

    private fun scan(code: String) {
        val home = ui.screen
        val started = ui.await("the scan") {
            // Drains the started activities until the scan's QRCodeActivity and skips the others.
            generateSequence { shadowOf(home).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == QRCodeActivity::class.java.name }
        }
        // Hands the code back as the camera scan does, with RESULT_OK.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, code))
        ui.idle()
    }


    /** The member query shown: the member found by the whole phone, then the pre-orders settled. */
    private fun member(phone: String, method: String? = null) {
        // a member pay method's tap that opened nothing is tapped again, as a user would
        val query = runCatching { ui.await("the member query") { ui.shown(MemberQueryDF::class.java) } }
            .getOrElse { choose(method ?: throw it); ui.await("the member query") { ui.shown(MemberQueryDF::class.java) } }
        ui.keys(query, phone, "确定")
        // The member is found once the query dialog has closed.
        ui.await("the member found") { true.takeIf { ui.shown(MemberQueryDF::class.java) == null } }
        settle()
    }

    /**
     * The member-changed pre-order can answer before the member query's callback marks the pay method as the next
     * step (the app waits for the next pre-order then): as a user would, the pay method [title] is tapped again
     * (the member now known) unless [next] shows.
     */
    private fun <T : DialogFragment> again(title: String, next: Class<T>) {
        if (ui.shown(next) == null) choose(title)
    }

    private fun toast(text: String) = ui.await("the toast $text") { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }

    /**
     * Copies the orders while holding the state's lock, so the list is a snapshot.
     */
    private fun orders(): List<Order> = synchronized(BackendStandIn.state) { BackendStandIn.state.orders.values.toList() }

    /** The pay success screen, then the quick pay screen closed. */
    private fun awaitPaid() {
        ui.await("the pay success screen") { ui.shown(PaySuccessDF::class.java) }
        // The quick pay counts as closed only when no NoOrderPayDF is among the dialogs.
        ui.await("the quick pay closed") { true.takeIf { ui.dialogs().none { it is NoOrderPayDF } } }
    }

    @Test
    fun cashPaysTheTypedAmountWithChange() {
        val page = quickPay("25")
        payWith(page, "现金支付")
        val cash = ui.await("the cash dialog") { ui.shown(CashPayDF::class.java) }
        assertEquals("25.00", cash.text(R.id.tv_order_price))
        ui.keys(cash, "清空", "3", "0")
        // 30 received − 25 due = 5.00 change.
        assertEquals("找零：¥5.00", cash.text(R.id.tv_pay_diff))
        ui.keys(cash, "确定")
        awaitPaid()
        val order = orders().single()
        assertEquals(OrderState.PAID, order.state)
        assertEquals(5, order.orderType)
        assertEquals(BigDecimal("25.00"), order.userPaidAmount)
        // paidAmount is the cash received (30) and userPaidAmount is the amount due (25).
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
        // Reads the state of the Order taken earlier, which is now paid.
        assertEquals(OrderState.PAID, order.state)
    }

    @Test
    fun aCustomChannelPaysTheTypedAmount() {
        val page = quickPay("30")
        payWith(page, "自定义支付")
        // Waits until both channels are listed before tapping by index.
        val channels = ui.await("the channels") { ui.shown(CustomChannelsDF::class.java)?.takeIf { ui.items(it, R.id.rv_channel) == 2 } }
        assertEquals(listOf("美团团购券", "银行卡刷卡"), ui.texts(channels, R.id.rv_channel, R.id.tv_title))
        // Index 1 is 银行卡刷卡.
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

    /** Brand 101 asks the pay password: the member found by 余额支付 pays after it (a wrong one refused). */
    @Test
    fun theMembersBalancePaysAfterThePayPassword() {
        payWith(quickPay("25"), "余额支付")
        member("13912340001", "余额支付")
        again("余额支付", VerifyPasswordDF::class.java)
        val verify = ui.await("the pay password") { ui.shown(VerifyPasswordDF::class.java) }
        // 246802 is refused; 135790, typed after 清空 clears the wrong one, is accepted.
        ui.keys(verify, "246802", "确定")
        toast("支付密码错误")
        ui.keys(verify, "清空", "135790", "确定")
        val pay = ui.await("the balance payment") { ui.shown(BalancePayDF::class.java)?.takeIf { it.text(R.id.tv_balance) == "¥200.00" } }
        assertEquals(listOf("陈晓雨 13912340001", "¥25.00"), listOf(pay.text(R.id.tv_member), pay.text(R.id.tv_pay_amount)))
        // Waits out the half-second tap guard of the confirm button.
        Thread.sleep(500)
        ui.press(R.id.tv_confirm, pay)
        awaitPaid()
        val order = orders().single()
        assertEquals(90001L, order.memberId)
        assertEquals(listOf("余额支付" to BigDecimal("25.00")), order.payments.map { it.name to it.amount })
        // The balance goes from 200.00 − 25.00 = 175.00.
        assertEquals(BigDecimal("175.00"), synchronized(BackendStandIn.state) { BackendStandIn.state.member(90001)!!.totalBalance })
    }

    @Test
    fun aGiftCardOfTheMemberFoundPays() {
        payWith(quickPay("20"), "礼品卡支付")
        member("13912340001", "礼品卡支付")
        again("礼品卡支付", GiftCardDF::class.java)
        // The tabs count the member's cards: 2 usable, 1 not.
        ui.await("the gift cards") { ui.shown(GiftCardDF::class.java)?.takeIf { ui.texts(it, R.id.rv_tab, R.id.tv_title) == listOf("可用(2)", "不可用(1)") } }
        val usable = ui.await("the usable cards") { ui.fragments().filterIsInstance<GiftCardEnabledFragment>().firstOrNull()?.view?.takeIf { ui.items(it, R.id.rv_card) == 2 } }
        assertEquals(listOf("鲜面馆100元礼品卡", "人民广场店专享卡"), ui.texts(usable, R.id.rv_card, R.id.tv_card_name))
        ui.pressItem(usable, R.id.rv_card, 1)
        Thread.sleep(500)
        ui.press(R.id.tv_confirm, usable)
        awaitPaid()
        assertEquals(listOf("礼品卡支付" to BigDecimal("20.00")), orders().single().payments.map { it.name to it.amount })
        // setScale(2) makes the card's amount read "10.00" whatever its scale.
        assertEquals("10.00", BackendStandIn.state.member(90001)!!.giftCards!!.first { it.cardNum == "GC101000003" }.cardAmount.setScale(2).toPlainString())
    }

    /** A scan the wallet declines: the error screen; 重新支付 scans again and the waiting order is paid (order/rePay). */
    @Test
    fun aDeclinedScanIsPaidAgainFromTheErrorScreen() {
        // declinedCodes maps a payment code to the message the wallet declines it with.
        BackendStandIn.state.declinedCodes["134567890123450001"] = "用户余额不足"
        payWith(quickPay("18"), "扫码支付")
        scan("134567890123450001")
        val error = ui.await("the pay error screen") { ui.shown(ErrorDF::class.java) }
        assertEquals("用户余额不足", error.text(R.id.tv_content))
        // A declined scan leaves the order waiting, so 重新支付 pays the same order.
        assertEquals(OrderState.WAITING, orders().single().state)
        Thread.sleep(500)
        ui.press(R.id.tv_repay, error)
        scan("134567890123456789")
        awaitPaid()
        val order = orders().single()
        assertEquals(OrderState.PAID, order.state)
        // Both attempts are recorded on the one order: the declined one first, then the paid one.
        assertEquals(listOf("FAILED", "PAID"), order.payments.map { it.state })
    }

    /** Member 9001 found by 会员: the pre-order chooses the coupon that takes off most; another is chosen instead. */
    @Test
    fun aMembersCouponIsChosenForTheAmount() {
        val page = quickPay("60")
        ui.press(R.id.tvMember, page)
        member("13900009001")
        // For ¥60 the pre-order takes 满50减8: 60 − 8 = 52.00.
        ui.await("the coupon chosen") { page.text(R.id.tvCoupon).takeIf { it == "-¥8.00 >" } }
        assertEquals("52.00", page.text(R.id.tvPayAmount))
        Thread.sleep(550)
        ui.press(R.id.tvCoupon, page)
        val coupons = ui.await("the usable coupons") {
            ui.fragments().filterIsInstance<CouponEnabledListFragment>().firstOrNull { it.isResumed }?.view?.takeIf { ui.items(it, R.id.rv_coupon) == 2 }
        }
        assertEquals(listOf("满50减8元", "8.8折券(满30可用)"), ui.texts(coupons, R.id.rv_coupon, R.id.tvName))
        ui.pressItem(coupons, R.id.rv_coupon, 1) // 8.8折 in place of the chosen one
        // Coupons don't stack, so choosing another asks to replace the chosen one.
        ui.press(R.id.tv_confirm, ui.await("the swap") { ui.shown(ConfirmCancelDF::class.java)?.takeIf { ui.shows(it, "优惠券不可叠加使用，是否替换已选的优惠券？") } })
        // 8.8折 of 60.00 is 52.80, which takes off 7.20.
        ui.await("8.8折 of ¥60.00") { coupons.text(R.id.tv_select_value).takeIf { it == "，共抵扣¥7.20" } }
        ui.press(R.id.tv_confirm, coupons)
        ui.await("the amount to pay") { page.text(R.id.tvPayAmount).takeIf { it == "52.80" } }
        assertEquals("-¥7.20 >", page.text(R.id.tvCoupon))
        payWith(page, "扫码支付")
        scan("134567890123456789")
        awaitPaid()
        val order = orders().single()
        assertEquals(BigDecimal("52.80"), order.userPaidAmount)
        assertEquals(listOf("8.8折券(满30可用)"), order.discounts.map { it["name"] })
        // The coupon used (900102) is marked USED for the member.
        assertEquals("USED", BackendStandIn.state.member(9001)!!.coupons!!.first { it.couponId == 900102L }.status)
    }

    @Test
    fun refusals() {
        // no amount typed: nothing to pay
        val page = quickPay(null)
        ui.press(R.id.tvSubmit, page)
        ui.idle()
        // With no amount, 收款 only toasts and the pay methods dialog never opens.
        assertEquals("请输入订单金额", ShadowToast.getTextOfLatestToast())
        assertEquals(null, ui.shown(NoOrderPayMethodDF::class.java))
        // an amount typed, then edited down to 0: nothing to pay either
        ui.type(R.id.etAmount, "10", page)
        ui.await("the amount to pay") { page.text(R.id.tvPayAmount).takeIf { it == "10.00" } }
        ui.type(R.id.etAmount, "0", page)
        settle()
        // Cleared so the assert below sees this tap's toast, not the earlier identical one.
        ShadowToast.reset()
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
        // A received amount of 0 is refused outright.
        assertEquals("为0不可以提交", ShadowToast.getTextOfLatestToast())
        ui.keys(cash, "2", "0", "确定")
        // 20 received is less than 25 due, so it is refused.
        assertEquals("支付失败!不能小于需支付金额!", ShadowToast.getTextOfLatestToast())
        // cancel() closes the dialog as a tap outside it does.
        ui.dialogs().filterIsInstance<CashPayDF>().single().dialog!!.cancel() // tapped outside
        ui.idle()

        // a payment code the stand-in refuses: the error screen with its message, no order
        choose("扫码支付")
        scan("999")
        val error = ui.await("the pay error screen") { ui.shown(ErrorDF::class.java) }
        assertEquals("付款码无效，请顾客刷新付款码后重新扫码", error.text(R.id.tv_content))
        // A refused code creates no order.
        assertEquals(0, orders().size)
        ui.dialogs().filterIsInstance<ErrorDF>().single().dismissAllowingStateLoss()

        // a member whose balance is short (刘洋 ¥8.00), found by 余额支付; no mini-program payment for a member
        choose("余额支付")
        member("13912340002", "余额支付")
        again("余额支付", SimpleConfirmDF::class.java)
        // 刘洋's ¥8.00 is less than the ¥25.00 due.
        assertTrue(ui.shows(ui.await("the balance short") { ui.shown(SimpleConfirmDF::class.java) }, "支付失败，账户余额不足"))
        ui.dialogs().filterIsInstance<SimpleConfirmDF>().single().dismissAllowingStateLoss()
        choose("小程序支付")
        // Once a member is known, mini-program payment is refused and no order is made.
        toast("已识别会员无法进行小程序支付")
        assertEquals(0, orders().size)
    }
}
