/*
 * Pays the checkout with member money after a lookup by phone in MemberQueryDF: balance needs the
 * pay password in VerifyPasswordDF, then PayBalanceDF, and gift cards go through PayGiftCardDF's
 * usable and unusable lists. When the member's money covers less than is due, the part shows on
 * the checkout, payRestByCash takes the rest, and awaitPaid checks the single resulting order.
 * Balances and card amounts are read from BackendStandIn.state under its monitor, before and
 * after, to trace what was charged. Unlike CheckoutJobsTest, setUp does not set up a Sunmi device.
 */
package com.raldenex.pos.module.order.pay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.raldenex.backend.BackendStandIn
import com.raldenex.backend.Order
import com.raldenex.backend.OrderState
import com.raldenex.baselib.widget.NumberInputView
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.order.makeOrder.MakeOrderContainerDF
import com.raldenex.pos.module.order.makeOrder.MakeOrderDF
import com.raldenex.pos.module.order.member.MemberQueryDF
import com.raldenex.pos.module.order.pay.balance.PayBalanceDF
import com.raldenex.pos.module.order.pay.balance.VerifyPasswordDF
import com.raldenex.pos.module.order.pay.cash.PayCashDF
import com.raldenex.pos.module.order.pay.giftcard.GiftCardDisableListFragment
import com.raldenex.pos.module.order.pay.giftcard.GiftCardEnableListFragment
import com.raldenex.pos.module.order.pay.giftcard.GiftCardRuleDF
import com.raldenex.pos.module.order.pay.giftcard.PayGiftCardDF
import com.raldenex.pos.module.order.pay.result.PaySuccessDF
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/** The checkout paid by the member's balance (with the pay password) or by gift cards. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class MemberPayJobsTest {

    private lateinit var ui: Ui
    private val root: View get() = ui.screen.window.decorView
    private val state get() = BackendStandIn.state

    @Before
    fun setUp() {
        AppHost.startBackend()
        ui = Ui(AppHost.launchWithShop(2001))
    }

    @After
    fun tearDown() = AppHost.stop()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Flattens the fragment tree depth first: each fragment is followed by its children's
     * fragments, found by recursion, so fragments nested in dialogs such as the gift card lists
     * are found.
     */
    private fun fragments(list: List<Fragment> = (ui.screen as FragmentActivity).supportFragmentManager.fragments): List<Fragment> =
        list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun settle() = repeat(10) { ui.idle(); Thread.sleep(30) }

    /** 葱油拌面 [times] into the cart (¥16.00 each), then the checkout opened by flMakeOrder. */
    private fun checkout(times: Int = 1): View {
        val tabs = ui.await("the categories") { ui.cells(root, R.id.rvCategories).takeIf { it.size > 1 } }
        tabs[1].performClick().also { ui.idle() }
        repeat(times) { n ->
            Thread.sleep(550)
            val goods = ui.await("the products") { ui.cells(root, R.id.rvContent).takeIf { c -> c.any { it.text(R.id.tvName) == "葱油拌面" } } }
            goods.first { it.text(R.id.tvName) == "葱油拌面" }.performClick().also { ui.idle() }
            // Traced: for times 2 the expected total is ¥16.00 after the first add (n 0) and
            // ¥32.00 after the second (n 1). The checkout then must show ¥32 without decimals.
            ui.await<String>("the total") { root.text(R.id.tvTotal).takeIf { it == "¥${16 * (n + 1)}.00" } }
        }
        settle()
        ui.press(R.id.flMakeOrder)
        return ui.await("the checkout") {
            fragments().filterIsInstance<MakeOrderDF>().firstOrNull { it.isResumed }?.requireView()
                ?.takeIf { it.text(R.id.tv_need_pay_price) == "¥${16 * times}" }
        }
    }

    /** Taps 发起收款 (its text [button]), then the pay method [title]. */
    private fun payWith(page: View, title: String, button: String = "发起收款") {
        Thread.sleep(500)
        // Waiting for the expected button text makes sure the checkout is in the right state
        // first: 发起收款 on a fresh checkout, or 还需收款 ¥rest after a part payment.
        ui.await("the button") { page.text(R.id.tvMakeOrder).takeIf { it == button } }
        ui.press(R.id.tvMakeOrder, page)
        val methods = ui.await("the pay methods") { ui.shown(PayMethodDF::class.java)?.let { ui.cells(it, R.id.rv_options) }?.takeIf { it.isNotEmpty() } }
        settle()
        methods.first { it.text(R.id.tv) == title }.performClick()
        ui.idle()
    }


    /** The member query the checkout opens for a member pay method: the member found by the whole phone. */
    private fun memberByPhone(phone: String) {
        val query = ui.await("the member query") { ui.shown(MemberQueryDF::class.java) }
        // The whole phone is typed, then 确定.
        ui.keys(query, phone, "确定")
    }

    /** The pay password typed on VerifyPasswordDF. */
    private fun password(digits: String): View {
        val verify = ui.await("the pay password") { ui.shown(VerifyPasswordDF::class.java) }
        // 清空 first, so that a retry after a wrong password does not append to the earlier digits.
        ui.keys(verify, "清空", digits, "确定")
        return verify
    }

    /**
     * Waits until the latest toast has exactly this text. An older toast with other text keeps the
     * wait going.
     */
    private fun toast(text: String) = ui.await("the toast $text") { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }

    private fun orders(): List<Order> = synchronized(state) { state.orders.values.toList() }

    /**
     * The !! fails the test if the member is not found in the state.
     */
    private fun balance(memberId: Long) = synchronized(state) { state.member(memberId)!!.totalBalance }

    private fun paymentsShown(page: View) = ui.cells(page, R.id.rv_payment).map { it.text(R.id.tv_title) + " " + it.text(R.id.tv_amount) }

    private fun awaitPaid(): Order {
        ui.await("the pay success screen") { ui.shown(PaySuccessDF::class.java) }
        ui.await("the checkout closed") { true.takeIf { fragments().none { it is MakeOrderContainerDF } } }
        // Only one order is expected, because part payments create none until the whole amount is
        // paid.
        return orders().single().also { assertEquals(OrderState.PAID, it.state) }
    }

    private fun payRestByCash(page: View, rest: String) {
        payWith(page, "现金支付", "还需收款 ¥$rest")
        val cash = ui.await("the cash dialog") { ui.shown(PayCashDF::class.java) }
        // Traced: rest 2.00 types 2 on the keypad, and the button must read 还需收款 ¥2.00 before cash
        // is chosen.
        ui.keys(cash, "清空", rest.substringBefore('.'), "确定")
    }

    @Test
    fun theMembersBalancePaysAfterThePayPassword() {
        val page = checkout()
        payWith(page, "余额支付")
        memberByPhone("13912340001")
        password("135790")
        // The dialog is taken only once the balance reads ¥200.00 and the pay amount is no longer
        // ¥0.00, so its values have loaded.
        val pay = ui.await("the balance payment") { ui.shown(PayBalanceDF::class.java)?.takeIf { it.text(R.id.tv_balance) == "¥200.00" && it.text(R.id.tv_pay_amount) != "¥0.00" } }
        assertEquals(listOf("陈晓雨 13912340001", "¥16.00"), listOf(pay.text(R.id.tv_member), pay.text(R.id.tv_pay_amount)))
        // The not-enough group stays hidden because ¥200.00 covers ¥16.00.
        assertEquals(View.GONE, pay.findViewById<View>(R.id.group_not_enough).visibility)
        Thread.sleep(500)
        ui.press(R.id.tv_confirm, pay)
        val order = awaitPaid()
        assertEquals(90001L, order.memberId)
        assertEquals(listOf("余额支付" to BigDecimal("16.00")), order.payments.map { it.name to it.amount })
        // Traced: 200.00 less 16.00 leaves 184.00.
        assertEquals(BigDecimal("184.00"), balance(90001))
    }

    @Test
    fun giftCardsAreListedAndOnePaysPartOfTheOrder() {
        val page = checkout(times = 2)
        payWith(page, "礼品卡支付")
        memberByPhone("13912340001")
        // The tab titles carry the counts: two usable cards and one unusable card.
        val dialog = ui.await("the gift cards") { ui.shown(PayGiftCardDF::class.java)?.takeIf { ui.texts(it, R.id.rv_tab, R.id.tv_title) == listOf("可用(2)", "不可用(1)") } }
        val usable = ui.await("the usable cards") { fragments().filterIsInstance<GiftCardEnableListFragment>().firstOrNull()?.view }
        val cards = ui.await("the usable list") { ui.cells(usable, R.id.rv_card).takeIf { it.size == 2 } }
        assertEquals(listOf("鲜面馆100元礼品卡 长期有效 86.50", "人民广场店专享卡 2025.01.01 - 2099.12.31 30.00"),
            cards.map { "${it.text(R.id.tv_card_name)} ${it.text(R.id.tv_time)} ${it.text(R.id.tv_balance)}" })

        // the rule of a card
        cards[1].findViewById<View>(R.id.tv_rule).performClick()
        ui.idle()
        val rule = ui.await("the card's rule") { ui.shown(GiftCardRuleDF::class.java) }
        assertEquals(listOf("人民广场店专享卡", "仅限鲜面馆(人民广场店)使用；不找零、不兑现"), listOf(rule.text(R.id.tv_title), rule.text(R.id.tv_content)))
        ui.press(R.id.iv_close, rule)

        // the card out of date, under 不可用
        ui.pressItem(dialog, R.id.rv_tab, 1)
        // Read after switching to tab 1, when the unusable list's fragment exists.
        val unusable = fragments().filterIsInstance<GiftCardDisableListFragment>().single().requireView()
        assertEquals(listOf("鲜面馆50元节日卡 2024.01.01 - 2024.12.31"), ui.cells(unusable, R.id.rv_card).map { "${it.text(R.id.tv_card_name)} ${it.text(R.id.tv_time)}" })
        ui.pressItem(dialog, R.id.rv_tab, 0)

        // the ¥30 card pays ¥30 of ¥32: the rest shown, then paid in cash
        ui.pressItem(usable, R.id.rv_card, 1)
        assertEquals(View.VISIBLE, usable.findViewById<View>(R.id.layout_not_enough).visibility)
        assertEquals("2.00 元", usable.text(R.id.tv_not_enough_count))
        Thread.sleep(500)
        ui.press(R.id.tv_confirm, usable)
        ui.await("the card payment") { paymentsShown(page).takeIf { it == listOf("礼品卡支付 ¥30.00") } }
        // A card covering only part of the bill creates no order yet.
        assertEquals(0, orders().size)
        payRestByCash(page, "2.00")
        val order = awaitPaid()
        assertEquals(listOf("礼品卡支付" to BigDecimal("30.00"), "现金支付" to BigDecimal("2.00")), order.payments.map { it.name to it.amount })
        // cardCharges records per card number what was taken. The card's 30.00 is used up, leaving
        // 0.00.
        assertEquals(mapOf("GC101000003" to BigDecimal("30.00")), order.payments[0].cardCharges)
        assertEquals(BigDecimal("0.00"), synchronized(state) { state.member(90001)!!.giftCards!!.single { it.cardNum == "GC101000003" }.cardAmount })
    }

    @Test
    fun refusesAWrongPasswordAndPaysPartByABalanceTooSmall() {
        val page = checkout()
        payWith(page, "余额支付")
        memberByPhone("13912340002")
        // a short password, then a wrong one: refused, nothing charged
        val verify = ui.await("the pay password") { ui.shown(VerifyPasswordDF::class.java) }
        // Four digits are refused with 请输入6位密码 before any check of the password.
        ui.keys(verify, "1357", "确定")
        toast("请输入6位密码")
        password("135790")
        toast("支付密码错误")
        // After the wrong password the password dialog stays open and the balance is not charged.
        assertNotNull(ui.shown(VerifyPasswordDF::class.java))
        assertEquals(BigDecimal("8.00"), balance(90002))

        // the right one: the balance of ¥8.00 pays ¥8.00 of ¥16.00, the rest is collected in cash
        password("246802")
        // The dialog is taken only once the balance reads ¥8.00 and neither the pay amount nor the
        // shortfall still reads ¥0.00.
        val pay = ui.await("the balance payment") { ui.shown(PayBalanceDF::class.java)?.takeIf { it.text(R.id.tv_balance) == "¥8.00" && "¥0.00" !in listOf(it.text(R.id.tv_pay_amount), it.text(R.id.tv_not_enough_count)) } }
        // Traced: the balance of 8.00 pays 8.00 of 16.00, so the shortfall is 8.00 and the
        // not-enough group shows.
        assertEquals(listOf("¥8.00", "¥8.00"), listOf(pay.text(R.id.tv_pay_amount), pay.text(R.id.tv_not_enough_count)))
        assertEquals(View.VISIBLE, pay.findViewById<View>(R.id.group_not_enough).visibility)
        Thread.sleep(500)
        ui.press(R.id.tv_confirm, pay)
        ui.await("the balance payment") { paymentsShown(page).takeIf { it == listOf("余额支付 ¥8.00") } }
        // After the balance part there is still no order, and the balance is not yet charged.
        assertEquals(listOf(0, BigDecimal("8.00")), listOf(orders().size, balance(90002)))
        payRestByCash(page, "8.00")
        val order = awaitPaid()
        assertEquals(listOf("余额支付" to BigDecimal("8.00"), "现金支付" to BigDecimal("8.00")), order.payments.map { it.name to it.amount })
        // Charged only when the order is paid: 8.00 less 8.00 leaves 0.00.
        assertEquals(BigDecimal("0.00"), balance(90002))
    }
}
