/*
 * Covers the member services opened from the self centre: the member's H5 profile, stored-value
 * recharge and gift-card sales. Each test launches shop 2001, either as the manager or with a
 * given token. It then finds 陈晓雨 by phone in the member query and drives the page that follows
 * through the WebView's JS bridge, the number pads and the pay-method dialogs. A scan payment goes
 * through the camera activity's result, which creates a member order in the backend; the test then
 * marks that order paid or failed. A cash payment needs no such step. After each payment, the
 * assertions read her balances and gift cards back from the backend state.
 */
package com.raldenex.pos.module.order.member

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import com.google.gson.JsonParser
import com.king.zxing.CameraScan
import com.raldenex.backend.BackendStandIn
import com.raldenex.backend.MemberOrder
import com.raldenex.backend.OrderState
import com.raldenex.backend.failMemberOrder
import com.raldenex.backend.payMemberOrder
import com.raldenex.baselib.webView.WebViewHelper
import com.raldenex.baselib.widget.NumberInputView
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.camera.QRCodeActivity
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.h5.MenuPageDF
import com.raldenex.pos.module.order.member.giftCard.GiftCardPayMethodDF
import com.raldenex.pos.module.order.member.giftCard.GiftCardPurchaseDF
import com.raldenex.pos.module.order.member.recharge.ReChargePaySuccessDF
import com.raldenex.pos.module.order.member.recharge.RechargeDF
import com.raldenex.pos.module.order.member.recharge.RechargePayErrorDF
import com.raldenex.pos.module.order.member.recharge.RechargePayMethodDF
import com.raldenex.pos.module.order.member.recharge.RechargeSchemeFilterDF
import com.raldenex.pos.module.order.pay.cash.PayCashDF
import com.raldenex.pos.module.selfCenter.SelfCenterDF
import com.raldenex.pos.route.MenuPageEnum
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The member's stored-value recharge, gift cards sold to the member, the member's H5 profile. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class MemberServicesJobsTest {

    private lateinit var ui: Ui
    private val root: View get() = ui.screen.window.decorView
    private val state get() = BackendStandIn.state
    /**
     * A getter, so each use looks member 90001 up afresh and sees the balances and gift cards the
     * payments write; !! fails the test if she is absent.
     */
    private val chen get() = state.member(90001)!!

    @Before
    fun setUp() {
        // Only the backend starts here; each test calls launch itself, since one test needs a
        // cashier token before launching.
        AppHost.startBackend()
    }

    @After
    fun tearDown() = AppHost.stop()

    /** The order home of shop 2001, for the manager (all privileges) or the account of [token]. */
    private fun launch(token: String? = null) = Ui(AppHost.launchWithShop(2001, token)).also { ui = it }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps the keys of a number pad (its boxes as laid out). */
    private fun keys(pad: NumberInputView, vararg keys: String) {
        // The pad is laid out at 440x230 and drawn, so the key boxes read below match this size.
        pad.measure(View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(230, View.MeasureSpec.EXACTLY))
        pad.layout(0, 0, 440, 230)
        pad.draw(Canvas(Bitmap.createBitmap(440, 230, Bitmap.Config.ARGB_8888)))
        @Suppress("UNCHECKED_CAST")
        val boxes = NumberInputView::class.java.getDeclaredField("boxes").apply { isAccessible = true }.get(pad) as List<NumberInputView.Box>
        keys.forEach { key ->
            val box = boxes.first { it.value == key }
            val now = SystemClock.uptimeMillis()
            // The ACTION_UP lands at the centre of the box, with the current uptime as both its
            // down time and its event time.
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, (box.left + box.right) / 2, (box.top + box.bottom) / 2, 0))
            ui.idle()
        }
    }

    /** The member query asked for by an entry: 陈晓雨 found by her phone. */
    private fun findChen() {
        val query = ui.await("the member query") { ui.shown(MemberQueryDF::class.java) }
        // Her phone is typed digit by digit, then 确定 submits it.
        keys(query.findViewById(R.id.numberInputView), *"13912340001".map { it.toString() }.toTypedArray(), "确定")
    }

    /** 会员 of the self centre: the member found, her H5 profile page. */
    private fun openProfile(): View {
        ui.selfCentre(MenuPageEnum.Member)
        findChen()
        return ui.await("the member's profile") { ui.shown(MenuPageDF::class.java) }
    }

    private fun webView(profile: View) = profile.findViewById<FrameLayout>(R.id.webViewContainer).getChildAt(0) as WebView

    /** The page posts [message] through its JS bridge (`window.ReactNativeWebView.postMessage`), on the WebView's JS thread. */
    private fun post(profile: View, message: String) {
        // Fetches the JavaScript interface registered under ReactNativeWebView from the
        // Robolectric shadow and calls it directly, as the page's script would.
        val bridge = shadowOf(webView(profile)).getJavascriptInterface("ReactNativeWebView") as WebViewHelper.WebViewInterface
        // join() blocks until postMessage returns, so the message has been handed over before the
        // UI is checked.
        Thread { bridge.postMessage(message) }.apply { start(); join() }
        // Each message is expected to close the profile; the block yields true only once no
        // MenuPageDF is shown.
        ui.await("the profile closed") { true.takeIf { ui.shown(MenuPageDF::class.java) == null } }
    }

    /** 开始收款 of a recharge or gift-card page, then the pay method [title]. */
    private fun pay(page: View, title: String, methodsDialog: Class<out androidx.fragment.app.DialogFragment>) {
        ui.later()
        ui.press(R.id.tv_start_pay, page)
        // Waits until both pay methods are listed, so the click below picks from the full set.
        val methods = ui.await("the pay methods") { ui.shown(methodsDialog)?.let { ui.cells(it, R.id.rv_options) }?.takeIf { it.size == 2 } }
        assertEquals(listOf("扫码支付", "现金支付"), methods.map { it.text(R.id.tv) })
        methods.first { it.text(R.id.tv) == title }.performClick()
        ui.idle()
    }

    /** The customer's payment code as the camera scan hands it back to the order home. */
    private fun scan(code: String) {
        val started = ui.await("the scan") {
            // Drains the intents started for a result until one targets QRCodeActivity;
            // Robolectric's nextStartedActivityForResult removes each intent it returns, so
            // intents for other activities are consumed and skipped.
            generateSequence { shadowOf(ui.screen).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == QRCodeActivity::class.java.name }
        }
        // Hands the payment code back under CameraScan.SCAN_RESULT with RESULT_OK, as the camera
        // activity would.
        shadowOf(ui.screen).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(CameraScan.SCAN_RESULT, code))
        ui.idle()
    }

    private fun waitingOrder(): MemberOrder = ui.await("the order waiting for the customer") {
        // Yields the newest member order only while it is WAITING for the customer, read under the
        // state's lock.
        synchronized(state) { state.memberOrders.values.lastOrNull()?.takeIf { it.state == OrderState.WAITING } }
    }

    /**
     * The page counts as ready only when its scheme list holds the expected number of amounts,
     * which differs from one scheme to another.
     */
    private fun rechargePage(amounts: Int) = ui.await("the recharge page") { ui.shown(RechargeDF::class.java)?.takeIf { ui.items(it, R.id.rv_scheme) == amounts } }

    @Test
    fun rechargesTheMembersBalanceByCash() {
        launch()
        // The profile's recharge message opens the recharge page for the member already found.
        post(openProfile(), "MEMBER_RECHARGE_CLICK")
        val page = rechargePage(3)
        assertEquals(listOf("100元", "200元", "500元"), ui.texts(page, R.id.rv_scheme, R.id.tv_amount))
        assertEquals(listOf("陈晓雨", "13912340001", "日常储值", "¥100.00"),
            listOf(R.id.tv_name_content, R.id.tv_phone_content, R.id.tv_selected_scheme, R.id.tv_recharge_amount_content).map { page.text(it) })
        // Picking the 200 amount sets the recharge amount, shows its reward of 30 and sets the sum
        // to pay.
        ui.pressItem(page, R.id.rv_scheme, 1)
        assertEquals(listOf("¥200.00", "充200送30元", "¥200.00"),
            listOf(R.id.tv_recharge_amount_content, R.id.tv_reward_content, R.id.tv_need_pay_content).map { page.text(it) })
        pay(page, "现金支付", RechargePayMethodDF::class.java)
        val cash = ui.await("the cash dialog") { ui.shown(PayCashDF::class.java) }
        // 清空 clears any preset amount before 200 is typed and submitted.
        keys(cash.findViewById(R.id.number_input_view), "清空", "2", "0", "0", "确定")
        val success = ui.await("the recharge paid") { ui.shown(ReChargePaySuccessDF::class.java) }
        // Her balance was 200, as the last test asserts after a failed payment: 200 + 200 paid +
        // 30 reward = 430, of which 350 is paid and 80 is the reward part.
        assertEquals(BigDecimal("430.00"), chen.totalBalance)
        assertEquals(listOf(BigDecimal("350.00"), BigDecimal("80.00")), listOf(chen.balancePay, chen.balancePresent))
        // The order home's member panel shows the new balance without decimals.
        ui.await("the member's new balance") { root.text(R.id.tvMemberBalance).takeIf { it == "430" } }
        ui.later()
        ui.press(R.id.tv_confirm, success)
        ui.await("the recharge page closed") { true.takeIf { ui.shown(RechargeDF::class.java) == null } }
    }

    @Test
    fun sellsAGiftCardPaidByScan() {
        launch()
        ui.selfCentre(MenuPageEnum.GiftCard)
        // The gift-card entry asks for the member first, just as the recharge entry does.
        findChen()
        val page = ui.await("the gift cards") { ui.shown(GiftCardPurchaseDF::class.java)?.takeIf { ui.items(it, R.id.rv_scheme) == 2 } }
        // Card prices show one decimal while the sum to pay shows two; the first card costs 95 for
        // a face value of 100.
        assertEquals(listOf("95.0元", "180.0元"), ui.texts(page, R.id.rv_scheme, R.id.tv_amount))
        assertEquals(listOf("陈晓雨", "鲜面馆礼品卡", "¥100.0", "5元无门槛券 2张", "¥95.00"),
            listOf(R.id.tv_name_content, R.id.tv_selected_scheme, R.id.tvFaceValueContent, R.id.tvRewardContent, R.id.tv_need_pay_content).map { page.text(it) })
        ui.pressItem(page, R.id.rv_scheme, 1)
        // The second card sells for 180 against a face value of 200.
        assertEquals(listOf("¥180.0", "¥200.0", "¥180.00"), listOf(R.id.tvCardPriceContent, R.id.tvFaceValueContent, R.id.tv_need_pay_content).map { page.text(it) })
        pay(page, "扫码支付", GiftCardPayMethodDF::class.java)
        scan("134567890123456789")
        // the customer confirms in the wallet; the app polls the order's status
        val order = waitingOrder()
        // The order is still WAITING after this wait, so no success screen may appear yet.
        Thread.sleep(1200)
        assertNull(ui.shown(ReChargePaySuccessDF::class.java))
        // Only after the backend marks the order paid does the success screen appear.
        state.payMemberOrder(order.orderId)
        ui.await("the gift card paid") { ui.shown(ReChargePaySuccessDF::class.java) }
        val card = chen.giftCards!!.last()
        // She now holds four gift cards, the newest being the 200 card just bought.
        assertEquals(listOf(4, "GC101000005", "鲜面馆200元礼品卡", BigDecimal(200)), listOf(chen.giftCards!!.size, card.cardNum, card.cardName, card.cardAmount))
    }

    @Test
    fun opensTheMembersProfileWithHerDataAndItsGiftCardAction() {
        launch()
        val profile = openProfile()
        ui.await("her name on the order home") { root.text(R.id.tvMemberNickName).takeIf { it == "陈晓雨" } }
        // Removing the hash-route marker moves the parameters into the URL's query instead of its
        // fragment, so getQueryParameter can read them.
        val url = Uri.parse(shadowOf(webView(profile)).lastLoadedUrl.replace("#/", ""))
        assertEquals(listOf("h5.vendor.example", "/h5/memberInfo/pos", "90001"), listOf(url.host, url.path, url.getQueryParameter("memberId")))
        // initDataFromNative carries the shop, brand, user and JWT token as a JSON object inside
        // the URL.
        val init = JsonParser.parseString(url.getQueryParameter("initDataFromNative")).asJsonObject
        assertEquals(listOf(2001L, 101L), listOf(init["shopInfo"].asJsonObject["shopId"].asLong, init["brandInfo"].asJsonObject["brandId"].asLong))
        assertEquals("店长王芳", init["userInfo"].asJsonObject["nickName"].asString)
        // The token handed to the page maps back to the manager account the test launched with.
        assertTrue(state.userByToken(init["jwtToken"].asString)?.username == "manager")

        // The gift-card message opens the purchase page for the same member.
        post(profile, "MEMBER_GIFT_CARD_CLICK")
        val page = ui.await("the gift cards") { ui.shown(GiftCardPurchaseDF::class.java)?.takeIf { ui.items(it, R.id.rv_scheme) == 2 } }
        assertEquals(listOf("陈晓雨", "13912340001"), listOf(page.text(R.id.tv_name_content), page.text(R.id.tv_phone_content)))
    }

    @Test
    fun refusesWithoutThePrivilegeAnAmountOrThePayment() {
        // the cashier has no gift-card privilege: refused with the app's message, no member asked for
        launch(token = synchronized(state) { state.issueToken(state.userByName("cashier")!!) })
        ui.selfCentre(MenuPageEnum.GiftCard)
        // The refusal comes before any member is asked for, so neither the query nor the purchase
        // page opens.
        ui.toast("您暂无此功能权限")
        assertNull(ui.shown(MemberQueryDF::class.java))
        assertNull(ui.shown(GiftCardPurchaseDF::class.java))
        // The self centre is still open after the refusal and is closed with back before the next
        // step.
        ui.dialogs().filterIsInstance<SelfCenterDF>().single().dialog!!.onBackPressed()

        // a scheme without amounts: nothing to pay
        post(openProfile(), "MEMBER_RECHARGE_CLICK")
        var page = rechargePage(3)
        ui.later()
        ui.press(R.id.view_scheme_filter, page)
        val schemes = ui.await("the schemes") { ui.shown(RechargeSchemeFilterDF::class.java)?.takeIf { ui.items(it, R.id.rv_options) == 3 } }
        assertEquals(listOf("日常储值", "会员日储值", "开业储值(已结束)"), ui.texts(schemes, R.id.rv_options, R.id.tv_title))
        // The third scheme has already ended and has no amounts, so the page lists none and shows
        // "-" for the sums.
        ui.pressItem(schemes, R.id.rv_options, 2)
        page = rechargePage(0)
        assertEquals(listOf("开业储值(已结束)", "-", "-"), listOf(R.id.tv_selected_scheme, R.id.tv_recharge_amount_content, R.id.tv_need_pay_content).map { page.text(it) })
        ui.later()
        ui.press(R.id.tv_start_pay, page)
        // With nothing to pay, start pay opens no pay-method dialog.
        assertNull(ui.shown(RechargePayMethodDF::class.java))

        // no cash typed
        ui.later()
        ui.press(R.id.view_scheme_filter, page)
        // Switches back to the first scheme and its three amounts.
        ui.pressItem(ui.await("the schemes") { ui.shown(RechargeSchemeFilterDF::class.java) }, R.id.rv_options, 0)
        page = rechargePage(3)
        pay(page, "现金支付", RechargePayMethodDF::class.java)
        val cash = ui.await("the cash dialog") { ui.shown(PayCashDF::class.java) }
        // Clearing and then submitting leaves zero, which the cash dialog refuses with a toast.
        keys(cash.findViewById(R.id.number_input_view), "清空", "确定")
        ui.toast("为0不可以提交")
        // The cash dialog is closed with back, leaving the recharge page ready for the scan
        // attempt.
        ui.dialogs().filterIsInstance<PayCashDF>().single().dialog!!.onBackPressed()

        // the customer's scan payment fails: polled, the pay error screen; the balance stays
        pay(page, "扫码支付", RechargePayMethodDF::class.java)
        scan("134567890123456789")
        // The waiting order is failed in the backend instead of being paid.
        state.failMemberOrder(waitingOrder().orderId)
        val error = ui.await("the pay error screen") { ui.shown(RechargePayErrorDF::class.java) }
        assertEquals("支付失败", error.text(R.id.tv_content))
        // Nothing is credited, so her balance stays at 200.
        assertEquals(BigDecimal("200.00"), chen.totalBalance)
    }
}
