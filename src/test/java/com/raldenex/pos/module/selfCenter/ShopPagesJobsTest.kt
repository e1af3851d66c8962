package com.raldenex.pos.module.selfCenter

import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.raldenex.backend.BackendShopConfig
import com.raldenex.backend.BackendStandIn
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.baselib.webView.WebViewHelper
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.ShadowSpeechEngine
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.h5.MenuPageDF
import com.raldenex.pos.module.order.orderDetail.spu.SpuDF
import com.raldenex.pos.module.orderCenter.OrderCenterDF
import com.raldenex.pos.module.orderCenter.detail.OrderDetailDF
import com.raldenex.pos.route.MenuPageEnum
import com.raldenex.pos.utils.DeviceInfoUtil
import com.sunmi.printerx.PrinterSdk
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast

/**
 * The self centre's back-office pages (H5 in the app's WebView and its bridge), the cash drawer,
 * the notice and voice settings (stand-in: BackendShopConfig, seed noticeConfigs: shop 2001 calls a pick-up twice)
 * and the brand's attribute order (brand 101: spec, practices, ingredients) the order home refreshes.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class ShopPagesJobsTest {

    private lateinit var ui: Ui
    /**
     * BackendStandIn.state is read again on every use, not once when the test is built.
     */
    private val state get() = BackendStandIn.state
    /**
     * The drawer is fetched again each time from PrinterSdk's current printer.
     */
    private val drawer get() = PrinterSdk.getInstance().printer.cashDrawerApi()

    @Before
    fun setUp() {
        AppHost.startBackend()
        // Chinese is made available to the TextToSpeech shadow, so pick-up calls can be spoken.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA)
    }

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun theBackOfficePagesOpenWithTheShopsDataAndTheirMessagesReachTheApp() {
        launch()
        // Each self-centre entry is paired with its H5 path; the last page opened, the message
        // centre, is kept for the checks below.
        val message = mapOf(MenuPageEnum.Foods to "/h5/commodity/shop", MenuPageEnum.Ingredients to "/h5/shopMaterial/shop",
            MenuPageEnum.Practices to "/h5/shopPractice/shop", MenuPageEnum.Materiel to "/h5/validityPeriod/pos",
            MenuPageEnum.Message to "/h5/message/posV2").map { (entry, path) ->
            // each page closed by its back button before the next
            ui.dialogs().filterIsInstance<MenuPageDF>().forEach { back(it.requireView()) }
            val page = openPage(entry)
            val url = url(page)
            // The page's path lives in the URL's hash route; url() strips the "#/" so that host
            // and path can be read.
            assertEquals(listOf("h5.vendor.example", path), listOf(url.host, url.path))
            // The page gets the shop, the brand and the token as JSON in the query parameter
            // initDataFromNative.
            val init = JsonParser.parseString(url.getQueryParameter("initDataFromNative")).asJsonObject
            assertEquals(listOf(2001L, 101L), listOf(init["shopInfo"].asJsonObject["shopId"].asLong, init["brandInfo"].asJsonObject["brandId"].asLong))
            assertEquals("鲜面馆(人民广场店)", init["shopInfo"].asJsonObject["shopName"].asString)
            // The token handed to the page belongs to the signed-in user.
            assertEquals("manager", state.userByToken(init["jwtToken"].asString)?.username)
            page
        }.last()
        // Only the message centre's URL also carries the device id and device type.
        assertEquals(listOf(DeviceInfoUtil.getDeviceId(ui.screen), "1"), url(message).let { listOf(it.getQueryParameter("deviceId"), it.getQueryParameter("deviceType")) })
        // the order search opens the order centre at that order
        post(message, """{"action":"SEARCH_ORDER","data":{"orderId":"OC2001001"}}""")
        ui.await("the order centre") { ui.shown(OrderCenterDF::class.java) }
        val detail = ui.await("the order's detail") { ui.shown(OrderDetailDF::class.java) }
        ui.await("the order #A1") { detail.findViewById<TextView>(R.id.tv_num).text.toString().takeIf { it == "#A1" } }
        // a semi-finished product to validate: the validity page of that one opens; its back button closes it
        post(message, """{"action":"SEARCH_SEMIFINISHED","data":{"id":"SF88","tab":"2","name":"卤牛肉"}}""")
        // The validity page opens on top of the message centre, so two pages are shown and the
        // newer one is last.
        val validity = ui.await("the validity page") { ui.dialogs().filterIsInstance<MenuPageDF>().takeIf { it.size == 2 }?.last()?.view }
        val url = url(validity)
        assertEquals(listOf("/h5/validityPeriod/pos", "SF88", "2", "卤牛肉"), listOf(url.path) + listOf("id", "tab", "name").map { url.getQueryParameter(it) })
        back(validity)
    }

    @Test
    fun theSelfCentreOpensTheSunmiCashDrawer() {
        ShadowBuild.setManufacturer("SUNMI")
        ui = Ui(AppHost.launchWithShop(2001) {
            // a Sunmi tablet without a scale
            ShadowInstrumentation::class.java.getDeclaredMethod("declareActionUnbindable", String::class.java).apply { isAccessible = true }
                .invoke(Shadow.extract<ShadowInstrumentation>(ShadowInstrumentation.getInstrumentation()), "com.sunmi.scaleservice")
        })
        val before = drawer.drawerOpens
        ui.selfCentre(MenuPageEnum.CashBox)
        // Exactly one more opening is counted than before the tap.
        ui.await("the drawer opened") { (drawer.drawerOpens == before + 1).takeIf { it } }
        ui.await("the self centre closed") { (ui.shown(SelfCenterDF::class.java) == null).takeIf { it } }
    }

    @Test
    fun theNoticeSettingsDecideHowOftenAPickUpIsCalled() {
        launch()
        // shop 2001 calls a pick-up twice
        assertEquals(2, notifyPickUp().size)
        // the message centre's settings page saves three calls and tells the app
        voice()!!.addProperty("pickNum", 3)
        post(openPage(MenuPageEnum.Message), """{"action":"NOTIFICATION_SETTINGS"}""")
        // The settings are read off the main thread, so the test sleeps before draining the
        // looper.
        Thread.sleep(300); ui.idle()
        val calls = notifyPickUp()
        assertEquals(3, calls.size)
        // All three calls say the same text.
        assertEquals(setOf(calls.first()), calls.toSet())
    }

    @Test
    fun theOrderHomeRefreshesTheBrandsAttributeOrder() {
        launch()
        assertEquals(listOf("规格", "面型", "辣度", "加料"), groups())
        // the back office puts the ingredients first; the top bar's refresh takes it
        synchronized(state) { state.brand(101)!!.skuAttrSort = listOf(2, 1, 3) }
        refresh()
        assertEquals(listOf("加料", "规格", "面型", "辣度"), groups())
    }

    @Test
    fun badMessagesNoDrawerARefusedNoticeConfigAndNoAttributeOrder() {
        launch()
        // a message that is no JSON, an order search without an order, a validation without an id: nothing opens
        val message = openPage(MenuPageEnum.Message)
        // The first message is not JSON, the second has no orderId, and the third has no data.
        listOf("SEARCH_ORDER", """{"action":"SEARCH_ORDER","data":{}}""", """{"action":"SEARCH_SEMIFINISHED"}""").forEach { post(message, it) }
        Thread.sleep(300); ui.idle()
        assertNull(ui.shown(OrderCenterDF::class.java))
        // Only the message centre itself is open.
        assertEquals(1, ui.dialogs().filterIsInstance<MenuPageDF>().size)
        // not a Sunmi device: no built-in drawer to open
        val before = drawer.drawerOpens
        ui.selfCentre(MenuPageEnum.CashBox)
        ui.await("the self centre closed") { (ui.shown(SelfCenterDF::class.java) == null).takeIf { it } }
        Thread.sleep(300); ui.idle()
        assertEquals(before, drawer.drawerOpens)
        // the settings can't be read: the app keeps the ones it has read (two calls)
        assertEquals(2, notifyPickUp().size)
        // A null config makes the settings unreadable for shop 2001.
        synchronized(state) { BackendShopConfig.noticeConfigs(state)[2001L] = null }
        post(openPage(MenuPageEnum.Message), """{"action":"NOTIFICATION_SETTINGS"}""")
        Thread.sleep(300); ui.idle()
        assertEquals(2, notifyPickUp().size)
        ui.idle()
        // a brand without an attribute order: the app's own (spec, practices, ingredients)
        synchronized(state) { state.brand(101)!!.skuAttrSort = listOf(2, 1, 3) }
        refresh()
        assertEquals("加料", groups().first())
        synchronized(state) { state.brand(101)!!.skuAttrSort = null }
        refresh()
        assertEquals(listOf("规格", "面型", "辣度", "加料"), groups())
    }

    private fun launch() = Ui(AppHost.launchWithShop(2001)).also { ui = it }

    /** The self centre's entry [page]: its H5 page once it loads the URL. */
    private fun openPage(page: MenuPageEnum): View {
        ui.selfCentre(page)
        return ui.await("the page ${page.title}") {
            // The page counts only once it is resumed and was opened for this entry.
            ui.dialogs().filterIsInstance<MenuPageDF>().singleOrNull { it.isResumed && it.arguments?.getSerializable(MenuPageDF.ARGUMENT_PAGE) == page }?.view
        }
    }

    /** The page's back button: the page closes. */
    private fun back(page: View) {
        val pages = ui.dialogs().filterIsInstance<MenuPageDF>().size
        page.findViewById<View>(R.id.tvTitle).findViewById<View>(R.id.iv_left).performClick()
        // The back button closes exactly one page.
        ui.await("the page closed") { ui.dialogs().filterIsInstance<MenuPageDF>().size.takeIf { it == pages - 1 } }
    }

    private fun webView(page: View) = page.findViewById<FrameLayout>(R.id.webViewContainer).getChildAt(0) as WebView

    private fun url(page: View) = Uri.parse(shadowOf(webView(page)).lastLoadedUrl.replace("#/", ""))

    /** The page posts [message] through its JS bridge (`window.ReactNativeWebView.postMessage`), on the WebView's JS thread. */
    private fun post(page: View, message: String) {
        val bridge = shadowOf(webView(page)).getJavascriptInterface("ReactNativeWebView") as WebViewHelper.WebViewInterface
        // The bridge is called on a thread of its own and joined, as JS calls come in off the main
        // thread.
        Thread { bridge.postMessage(message) }.apply { start(); join() }
        ui.idle()
    }

    private fun voice(): JsonObject? = synchronized(state) { BackendShopConfig.noticeConfigs(state)[2001L]?.getAsJsonObject("voiceConfigDTO") }

    /** 订单管理 -> the eat-in order A1 -> 通知取餐: what the voice then says. */
    private fun notifyPickUp(): List<String> {
        ui.selfCentre(MenuPageEnum.Orders)
        // Waits until A1 heads the list, since position 0 is what gets tapped.
        val centre = ui.await("the order centre") { ui.shown(OrderCenterDF::class.java)?.takeIf { ui.texts(it, R.id.rv_orders, R.id.tv_num).firstOrNull() == "A1" } }
        ui.later()
        ui.pressItem(centre, R.id.rv_orders, 0)
        val detail = ui.await("the detail") { ui.shown(OrderDetailDF::class.java)?.takeIf { ui.texts(it, R.id.rv_action, R.id.tv_title).isNotEmpty() } }
        // Only the calls spoken after this point are returned.
        val before = ShadowSpeechEngine.spoken().size
        // Cleared so that the 已通知取餐 toast from an earlier call cannot satisfy the wait.
        ShadowToast.reset()
        ui.later()
        ui.pressItem(detail, R.id.rv_action, ui.texts(detail, R.id.rv_action, R.id.tv_title).indexOf("通知取餐"))
        ui.press(R.id.tv_confirm, ui.await("the confirmation") { ui.shown(ConfirmCancelDF::class.java) })
        ui.await("the toast") { ShadowToast.showedToast("已通知取餐").takeIf { it } }
        Thread.sleep(300); ui.idle()
        ui.await("the calls") { ShadowSpeechEngine.spoken().takeIf { it.size > before } }
        // Later calls follow the first one, so the test waits longer before collecting them.
        Thread.sleep(500); ui.idle()
        return ShadowSpeechEngine.spoken().drop(before)
    }

    /** 招牌汤面 -> 红烧牛肉面: its dialog's groups in order (the dialog is cancelled). */
    private fun groups(): List<String> {
        val root = ui.screen.window.decorView
        ui.await("the categories") { ui.cells(root, R.id.rvCategories).firstOrNull { it.findViewById<TextView>(R.id.tvTabName).text.toString() == "招牌汤面" } }.performClick()
        ui.idle()
        val product = ui.await("the product") { ui.cells(root, R.id.rvContent).firstOrNull { it.findViewById<TextView>(R.id.tvName)?.text?.toString() == "红烧牛肉面" } }
        ui.later()
        product.performClick()
        ui.idle()
        val dialog = ui.await("the product's dialog") { ui.shown(SpuDF::class.java) }
        // The dialog is cancelled so that the next call starts from the home again.
        return ui.texts(dialog, R.id.rvAttribute, R.id.tvGroupName).also { ui.press(R.id.tvCancel, dialog); ui.idle() }
    }

    /** The top bar's refresh: the menu and the brand's settings again. */
    private fun refresh() {
        ui.later()
        ui.press(R.id.tvRefresh)
        // The menu is rebuilt after a refresh, and reading it mid-rebuild may throw; runCatching
        // treats that as not ready yet.
        Thread.sleep(500)
        ui.await("the menu again") { runCatching { ui.cells(ui.screen.window.decorView, R.id.rvContent) }.getOrNull()?.takeIf { it.isNotEmpty() } }
        Thread.sleep(300); ui.idle()
    }
}
