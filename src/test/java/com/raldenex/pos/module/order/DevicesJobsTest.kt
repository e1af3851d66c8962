package com.raldenex.pos.module.order

import android.app.Presentation
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager2.widget.ViewPager2
import com.clj.fastble.BleManager
import com.raldenex.backend.BackendStandIn
import com.raldenex.baselib.widget.CommonAlertDialogFragment
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.secondScreen.SecondScreenPage
import com.raldenex.pos.module.setting.SettingDF
import com.raldenex.pos.route.MenuPageEnum
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowSettings

/**
 * Issue 21, jobs 70-72: the devices around the order home: the customer's second screen, barcode scanners (BLE, USB
 * keyboard, camera) and USB devices attached (the permission asked, the device taken into use).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class DevicesJobsTest {

    private lateinit var ui: Ui
    private val root get() = ui.screen.window.decorView
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHost.startBackend()
    }

    /** The app ends as its process would (see SettingPagesJobsTest): nothing it saved is left to the next test. */
    @After
    fun tearDown() {
        if (::ui.isInitialized) {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(ui.screen)
            BleManager.getInstance().destroy()
            app.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE).edit().clear().commit()
        }
        BackendStandIn.shutdown()
    }

    @Test
    fun theSecondScreenFollowsTheCartWithTheShopsPictures() {
        launch { ShadowSettings.setCanDrawOverlays(true); ShadowDisplayManager.addDisplay("w800dp-h480dp") }
        // 设置 -> 副屏 -> on, back to the order home
        ui.selfCentre(MenuPageEnum.Setting)
        val settings = ui.await("the settings") { ui.shown(SettingDF::class.java) }
        click(settings.findViewById(R.id.item_second_screen))
        click(page().findViewById(R.id.tv_switch))
        ui.selfCentre(MenuPageEnum.CartScreen, settings)
        val screen = ui.await("the second screen") { secondScreen() }
        ui.await("the shop's pictures") { pictures(screen).takeIf { it == listOf("beef.png", "drink.png") } }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.group_cart_list).visibility)
        // the cart as the order home fills it: lines, count, total; the checkout picture
        tap(R.id.rvCategories, "干拌面")
        tap(R.id.rvContent, "葱油拌面")
        tap(R.id.rvCategories, "饮品")
        tap(R.id.rvContent, "酸梅汤")
        ui.await("the total") { root.text(R.id.tvTotal).takeIf { it == "¥22.00" } }
        ui.await("the second screen's total") { screen.text(R.id.tv_need_pay_value).takeIf { it == "¥22.00" } }
        assertEquals("¥22.00", screen.text(R.id.tv_total_price_left))
        assertEquals("2份", screen.text(R.id.tvCountTotal))
        assertEquals(listOf("酸梅汤", "葱油拌面"), ui.texts(screen.window.decorView, R.id.rvLeft, R.id.tvName))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.group_cart_list).visibility)
        ui.await("the checkout picture") { pictures(screen).takeIf { it == listOf("pay.png") } }
        // cleared on the order home: no lines, the shop's pictures again
        click(root.findViewById(R.id.ivClear))
        ui.press(R.id.btn_right, ui.await("the confirmation") { ui.shown(CommonAlertDialogFragment::class.java) })
        ui.await("the cart gone") { (screen.findViewById<View>(R.id.group_cart_list).visibility == View.GONE).takeIf { it } }
        ui.await("the shop's pictures") { pictures(screen).takeIf { it == listOf("beef.png", "drink.png") } }
    }

    /* ------------------------------ helpers ------------------------------ */

    private fun launch(before: () -> Unit = {}) = Ui(AppHost.launchWithShop(2001) { before() }).also { ui = it }

    private fun click(view: View) {
        ui.later()
        view.performClick()
        ui.idle()
    }

    private fun tap(list: Int, text: String) = click(ui.await("$text in the list") { ui.itemShowing(root, list, text) })

    /** The settings page shown (the view pager's page fragment is tagged "f" + its position). */
    private fun page(): View {
        val df = ui.dialogs().filterIsInstance<SettingDF>().single()
        val vp = df.requireView().findViewById<ViewPager2>(R.id.vp)
        return ui.await("the page") { df.childFragmentManager.findFragmentByTag("f${vp.currentItem}")?.takeIf { it.isResumed }?.view }
    }

    private fun secondScreen() = ShadowDialog.getShownDialogs().filterIsInstance<SecondScreenPage>().firstOrNull { it.isShowing }

    @Suppress("UNCHECKED_CAST")
    private fun pictures(screen: Presentation): List<String> {
        val adapter = screen.findViewById<Banner<*, *>>(R.id.banner).adapter as BannerAdapter<String, *>
        return (0 until adapter.realCount).map { adapter.getData(it).substringAfterLast('/') }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Presentation.text(id: Int) = findViewById<TextView>(id).text.toString()
}
