package com.raldenex.pos.push

import android.net.Uri
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.raldenex.backend.BackendOrderCentre
import com.raldenex.backend.BackendPush
import com.raldenex.backend.BackendStandIn
import com.raldenex.backend.Order
import com.raldenex.backend.OrderState
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.h5.MenuPageDF
import com.raldenex.pos.module.orderCenter.OrderCenterDF
import com.raldenex.pos.module.selfCenter.SelfCenterDF
import java.math.BigDecimal
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.util.DataSource

/**
 * Push messages the backend sends shop 2001 through the push stand-in reach the order home's
 * PushMessageReceiver: each plays its sound (a 200 ms one here) or speaks as the shop's notice settings ask (seed
 * noticeConfigs: quick pay voices on), shows its dialog or refreshes the order centre; the read marks reach the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class PushMessageJobsTest {

    /**
     * Set by start(), which every test calls first.
     */
    private lateinit var ui: Ui
    private val shopId = 2001L
    /**
     * A copy-on-write list, so the test reads it while the media provider adds to it.
     */
    private val played = CopyOnWriteArrayList<DataSource>()
    private val state get() = BackendStandIn.state

    @Before
    fun setUp() {
        AppHost.startBackend()
        // Records every source a MediaPlayer opens and gives it 200 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { played += it; ShadowMediaPlayer.MediaInfo(200, 0) }
    }

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun aNewOrderPlaysItsSoundAndRefreshesTheOrderCentre() {
        start()
        ui.press(R.id.ivOptions)
        ui.itemShowing(ui.await("the self centre") { ui.shown(SelfCenterDF::class.java) }, R.id.rvMenu, "订单管理")!!.performClick()
        val centre = ui.await("the order centre") { ui.shown(OrderCenterDF::class.java) }
        rows(centre, "A1", "102", "103", "134", "135")
        // a customer orders in the mini program: the backend pushes the new order
        state.orders["OC2001136"] = Order("OC2001136", shopId, 101, 36, "136", 3, 10, null, null, null, null, null, null,
            emptyList(), emptyList(), BigDecimal.ZERO, BigDecimal("28.00"), BigDecimal("28.00"), BigDecimal.ZERO,
            BigDecimal("28.00"), System.currentTimeMillis()).apply { this.state = OrderState.PAID; paidAmount = BigDecimal("28.00") }
        push(4, body("orderId" to "OC2001136", "platform" to 10, "orderType" to 3, "amount" to 28))
        sound(R.raw.new_order)
        rows(centre, "136", "A1", "102", "103", "134", "135")
        // a quick pay paid: spoken, as the shop's voice settings ask
        push(4, body("orderId" to "OC2001137", "platform" to 12, "orderType" to 5, "amount" to 12.5))
        spoken("已收款12.5元")
    }

    @Test
    fun theOtherMessagesPlayTheirSoundsShowTheirDialogsAndMarkRead() {
        start()
        // daySn 102 and minutes 30 are what the dialog texts below show as 外卖102 and 超过30分钟.
        val order = body("orderId" to "OC2001102", "daySn" to "102", "minutes" to 30, "platform" to 1)
        // each message: its sound (or none), the dialog's title and what it says, the button that closes it
        listOf(
            Triple(35, R.raw.delivery_cancel, listOf("配送平台取消配送", "外卖102订单物流取消配送，请重新发起配送或联系顾客取消订单", "知道了")),
            Triple(31, R.raw.delivery_timeout, listOf("订单未发起配送", "外卖102订单超过30分钟未发起配送，请确认订单状态", "知道了")),
            Triple(32, R.raw.delivery_order_timeout, listOf("骑手未接单", "外卖102订单超过30分钟无骑手接单，请重新发起配送或联系顾客取消订单", "知道了")),
            Triple(34, R.raw.delivery_finish_timeout, listOf("骑手未送达", "外卖102订单超过30分钟未送达，为避免客诉请确认订单状态", "知道了")),
            Triple(13, R.raw.delivery, listOf("配送异常", "外卖102号单配送异常，请及时处理", "知道了")),
            Triple(37, null, listOf("呼叫配送失败", "外卖102单呼叫物流平台失败，请关注物流状态", "知道了")),
            Triple(39, null, listOf("物流单异常提示", "外卖102单物流配送异常，请关注物流状态", "知道了")),
            Triple(38, null, listOf("账户余额不足提示", "账户余额不足，请充值后重新呼叫配送", "知道了")),
            Triple(11, R.raw.ele_cancel, listOf("顾客取消订单", "饿了么102号单顾客已取消，请勿备餐", "知道了")),
            Triple(14, R.raw.printer_offline, listOf("打印机断线", "门店打印机已断线，请及时处理", "知道了")),
        ).forEach { (type, raw, dialog) ->
            push(type, order)
            // For a null sound nothing is checked about sounds.
            raw?.let { sound(it) }
            tap(dialog(dialog[0], dialog[1]), dialog[2])
        }
        // Balance 8 under threshold 50 gives 当前余额8元,低于预警阈值50元.
        push(40, body("balance" to 8, "threshold" to 50, "actionUrl" to "https://h5.vendor.example/#/h5/recharge"))
        tap(dialog("账户余额提醒", "当前余额8元,低于预警阈值50元\n为保障您的配送服务请及时充值"), "知道了")
        // body() with no fields is [{}].
        push(10, body())
        sound(R.raw.reserver_order)
        // a cancelled quick pay is spoken
        push(11, body("orderId" to "OC2001104", "platform" to 12, "daySn" to "104", "orderType" to 5, "amount" to 12.5))
        spoken("顾客取消支付12.5元")
        // a refund request of a Meituan order: the request to agree to (agreeing waits 2 s)
        push(12, body("orderId" to "OC2001201", "platform" to 4, "daySn" to "131", "refundType" to 1,
            "refundApplyExtDTO" to mapOf("reason" to "餐品洒漏", "refundTotalAmount" to 25)))
        sound(R.raw.mt_refound)
        // The button reads 同意 (2s) while it counts down.
        val refund = dialog("美团退款申请", "同意 (2s)")
        // Three seconds passes the 2 s wait, so the button reads just 同意.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        tap(refund, "同意")
        // Not added any more means the dialog was dismissed.
        ui.await("the request closed") { refund.isAdded.not().takeIf { it } }
        // a rider not at the shop: 去处理 opens the order centre
        push(33, order)
        sound(R.raw.delivery_atshop_timeout)
        tap(dialog("骑手未到店", "外卖102订单超过30分钟骑手未到店，请及时联系骑手"), "去处理")
        ui.await("the order centre") { ui.shown(OrderCenterDF::class.java) }
        // two prints failed: 现在处理 marks both read and opens the message centre (the shop's printFailAlert 2)
        push(3, Gson().toJson(listOf(listOf(mapOf("id" to "9001", "msg" to "A1桌订单打印失败", "orderId" to "OC2001001"),
            mapOf("id" to "9002", "msg" to "102号单打印失败", "orderId" to "OC2001002")))))
        sound(R.raw.printer_error)
        tap(dialog("打印失败", "A1桌订单打印失败"), "现在处理")
        ui.await("the read marks") { BackendPush.read(state).takeIf { it == listOf("9001", "9002") } }
        ui.await("the message centre") { ui.dialogs().filterIsInstance<MenuPageDF>().firstOrNull { it.isResumed } }
        // a half-made product about to expire: spoken and shown; 现在处理 marks it read
        val ext = mapOf("id" to 77, "msgId" to 9003, "materialSpuName" to "卤牛肉", "prepareName" to "切片",
            "expireRule" to mapOf("time" to "hour", "value" to 2), "materialValidityNotify" to 1, "materialValiditySpeech" to 1)
        // extInfo is itself a JSON string; expireRule hour 2 gives 将于2小时后过期.
        push(71, body("extInfo" to Gson().toJson(ext)))
        sound(R.raw.validity_period)
        tap(dialog("半成品过期提示", "卤牛肉(切片)将于2小时后过期"), "现在处理")
        // The read mark is the msgId 9003, not the id 77.
        ui.await("the read mark") { BackendPush.read(state).takeIf { it.last() == "9003" } }
    }

    @Test
    fun messagesTheAppCannotReadAreLeftAlone() {
        start()
        // Cleared so only errors of these messages are checked.
        ShadowLog.clear()
        push(99, body("orderId" to "OC2001102"))          // a type the app does not know
        push(4, "not a message")                          // a body that does not parse
        push(1, body("orderId" to "OC2001102"))           // a type the app leaves to others (local print)
        push(14, body())                                  // and the next message is handled
        dialog("打印机断线", "门店打印机已断线，请及时处理")
        sound(R.raw.printer_offline)
        // Only one sound: the unknown, malformed and type-1 messages played nothing.
        assertEquals(listOf(source(R.raw.printer_offline)), played)
        val errors = ShadowLog.getLogsForTag("ExceptionHandler").filter { it.type == Log.ERROR }.map { it.msg }
        assertTrue(errors.toString(), errors.any { it.contains("no element matching the predicate") })
        assertTrue(errors.toString(), errors.any { it.contains("MalformedJsonException") || it.contains("Expected BEGIN_ARRAY") })
    }

    /** The order home of shop 2001, once it has bound its push device id at the stand-in. */
    private fun start() {
        ui = Ui(AppHost.launchWithShop(shopId))
        // The push reaches only bound devices, so waiting here keeps push() from finding none.
        ui.await("the push device bound") { state.boundDevices.values.firstOrNull { it["shopId"].asLong == shopId } }
        ui.idle()
        // Drops sounds played at start-up, so checks see only what pushes cause.
        played.clear()
    }

    /**
     * A JSON array of one object: body("a" to 1) gives [{"a":1}].
     */
    private fun body(vararg fields: Pair<String, Any>): String = Gson().toJson(listOf(mapOf(*fields)))

    private fun push(msgType: Int, msg: String) {
        assertEquals("devices reached", 1, BackendPush.push(state, shopId, msgType, msg, "消息"))
        ui.idle()
    }

    private fun source(raw: Int) = DataSource.toDataSource(ui.screen, Uri.parse("android.resource://${ui.screen.packageName}/$raw"))

    /**
     * Only the latest sound counts; an earlier match does not pass.
     */
    private fun sound(raw: Int) = ui.await("the sound $raw") { played.lastOrNull()?.takeIf { it == source(raw) } }

    private fun spoken(text: String) = ui.await("the voice $text") {
        // Only the latest TextToSpeech instance is read.
        ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).spokenTextList }?.takeIf { text in it }
    }

    /** The dialog shown with [title] that says [text]. */
    private fun dialog(title: String, text: String): DialogFragment = ui.await("the dialog $title") {
        // The title goes through ui.shows, the text through shows, which also accepts a part of
        // any text below.
        ui.dialogs().firstOrNull { d -> d.isResumed && d.view?.let { ui.shows(it, title) && shows(it, text) } == true }
    }

    private fun shows(view: View, text: String): Boolean = ui.shows(view, text) ||
        (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).any { shows(g.getChildAt(it), text) } } == true ||
        (view as? android.widget.TextView)?.text?.toString()?.contains(text) == true

    /** Taps the button [text] of [dialog] (past the click debounce). */
    private fun tap(dialog: DialogFragment, text: String) {
        Thread.sleep(550)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // !! throws if no view has exactly this text.
        find(dialog.requireView(), text)!!.performClick()
        ui.idle()
    }

    private fun find(view: View, text: String): View? = when {
        view is android.widget.TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Exact order: the same rows in another order keep waiting.
     */
    private fun rows(centre: View, vararg nums: String) =
        ui.await("the rows ${nums.toList()}") { ui.texts(centre, R.id.rv_orders, R.id.tv_num).takeIf { it == nums.toList() } }
}
