/*
 * Goes through the pages of 设置 for shop 2001 as the manager and checks both the screens and the
 * backend's records. setUp resets the default EventBus, starts the backend and launches with the
 * manager saved as a local user, so the login screen can list the account. page() opens 设置 when
 * needed and returns the first newly resumed fragment of the asked class, so the same class can be
 * opened several times in one test. pinDialog() fills the set or update dialog by the number of
 * PINs given. Tests read backend state under synchronized(state) when they change it, and then
 * poll the UI with ui.await until the app has caught up.
 */
package com.raldenex.pos.module.setting

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.kyleduo.switchbutton.SwitchButton
import com.raldenex.backend.BackendShopSettings
import com.raldenex.backend.BackendStandIn
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.baselib.common_ui.SimpleConfirmDF
import com.raldenex.baselib.common_ui.SimpleEditTextDF
import com.raldenex.baselib.utils.saveLocalData
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.login.ui.LoginActivity
import com.raldenex.pos.module.login.ui.ChooseBrandDF
import com.raldenex.pos.module.order.makeOrder.MakeOrderDF
import com.raldenex.pos.module.setting.order.ReductionSettingFragment
import com.raldenex.pos.module.setting.password.PasswordSetDF
import com.raldenex.pos.module.setting.password.PasswordSettingFragment
import com.raldenex.pos.module.setting.password.PasswordUpdateDF
import com.raldenex.pos.module.setting.storecheck.StoreCheckFragment
import com.raldenex.pos.module.setting.version.VersionFragment
import com.raldenex.pos.route.MenuPageEnum
import com.raldenex.pos.utils.DeviceInfoUtil
import com.raldenex.pos.utils.KeyValueUtil
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/**
 * The settings pages of 设置 (SettingDF): rounding, the digit PIN, the store self-check, the
 * version page, the shop's H5 setting pages. Stand-in: BackendShopSettings (seed storeChecks; the seed's app 1.45.0
 * is newer than the app's 1.44.0 and offered on a user's check only); shop 2001 rounds 抹角; manager's PIN 888888.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class ShopSettingJobsTest {

    /**
     * Set in setUp, before any test or helper uses it.
     */
    private lateinit var ui: Ui
    private val state get() = BackendStandIn.state
    /**
     * Follows ui.screen, so it reads the login activity once the PIN test swaps the screen.
     */
    private val root: View get() = ui.screen.window.decorView

    @Before
    fun setUp() {
        // Started before the launch in setUp so the app finds the backend.
        AppHost.startBackend()
        // a fresh process's event bus (the version dialog's observers of earlier tests' screens stay on the old one)
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // manager has logged in on this device before (the login screen lists the account)
        ui = Ui(AppHost.launchWithShop(2001) { saveLocalData("local_users", listOf(KeyValueUtil.getUserInfo()!!.shUserResponse)) })
    }

    /**
     * Stops what setUp started, after every test.
     */
    @After
    fun tearDown() = AppHost.stop()

    /**
     * Throws if the view has no TextView with that id.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** 设置, then its item [item]: the page of class [cls] once it is shown. */
    private fun <T : Fragment> page(item: Int, cls: Class<T>): View {
        // Opens the settings only when they are not already shown, so several pages can be visited
        // in a row.
        if (ui.shown(SettingDF::class.java) == null) ui.selfCentre(MenuPageEnum.Setting)
        val settings = ui.await("the settings") { ui.shown(SettingDF::class.java) }
        // The fragments resumed before the press; a page already resumed, such as an earlier
        // SettingH5Fragment, is not returned again.
        val before = ui.fragments().filter { it.isResumed }
        ui.later()
        ui.press(item, settings)
        // Takes the first fragment of cls that was not resumed before the press, which makes each
        // of the three H5 items in the H5 test resolve to its own page.
        return ui.await("the page ${cls.simpleName}") { ui.fragments().filterIsInstance(cls).firstOrNull { it.isResumed && it !in before }?.view }
    }

    /** The PIN page's 设置/更改: the dialog with [pins] typed (the old one first when updating), confirmed. */
    private fun pinDialog(page: View, vararg pins: String): View {
        ui.later()
        ui.press(R.id.tv_confirm, page)
        // Either dialog may appear: PasswordSetDF when no PIN exists, PasswordUpdateDF when one
        // does.
        val dialog = ui.await("the PIN dialog") { ui.shown(PasswordSetDF::class.java) ?: ui.shown(PasswordUpdateDF::class.java) }
        (if (pins.size == 2) listOf(R.id.edt_password_old, R.id.edt_password_new) else listOf(R.id.edt_password_new))
            .zip(pins).forEach { (id, pin) -> ui.type(id, pin, dialog) }
        ui.later()
        // The dialog is returned even if it stays open, so callers can read its fields after a
        // refusal.
        ui.press(R.id.tv_confirm, dialog)
        return dialog
    }

    @Test
    fun theRoundingSettingsSavedApplyToTheCheckoutTotal() {
        // In this test item_quick_function leads to ReductionSettingFragment.
        val page = page(R.id.item_quick_function, ReductionSettingFragment::class.java)
        // The seed shop rounds 抹角, shown as 自动抹角.
        ui.await("抹角") { page.text(R.id.tv_auto_reduction_enum).takeIf { it == "自动抹角" } }
        val auto = page.findViewById<SwitchButton>(R.id.switch_auto_reduction)
        assertTrue(auto.isChecked)
        // off: saved, the rule hidden; on again: 抹元 (the ones of the yuan), saved
        auto.performClick()
        // Reads the backend's shop record, so the await only passes after the app has saved the
        // change.
        ui.await("saved off") { state.shop(2001)!!.discountConfig!!.takeIf { it.autoRounding == false } }
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_auto_reduction_enum).visibility)
        auto.performClick()
        // Switching it on again saves autoType 1, which the page shows as 自动抹元.
        ui.await("saved 抹元") { state.shop(2001)!!.discountConfig!!.takeIf { it.autoRounding == true && it.autoType == 1 } }
        assertEquals("自动抹元", page.text(R.id.tv_auto_reduction_enum))
        // back to the order home (点单): 葱油拌面 ¥16.00 is ¥10 at the checkout
        ui.selfCentre(MenuPageEnum.CartScreen, ui.shown(SettingDF::class.java)!!.findViewById(R.id.view_top))
        ui.await("the settings closed") { (ui.shown(SettingDF::class.java) == null).takeIf { it } }
        // Waits for more than one category; tab 1 is the one that holds 葱油拌面.
        val tabs = ui.await("the categories") { ui.cells(root, R.id.rvCategories).takeIf { it.size > 1 } }
        tabs[1].performClick().also { ui.idle() }
        ui.await("葱油拌面") { ui.cells(root, R.id.rvContent).firstOrNull { it.text(R.id.tvName) == "葱油拌面" } }.performClick()
        // On the order home the price is not rounded: ¥16.00.
        ui.await("the total") { root.text(R.id.tvTotal).takeIf { it == "¥16.00" } }
        ui.later()
        ui.press(R.id.flMakeOrder)
        // With 抹元 the ones of the yuan are dropped at the checkout: ¥16.00 becomes ¥10.
        ui.await("the rounded checkout") {
            ui.fragments().filterIsInstance<MakeOrderDF>().firstOrNull { it.isResumed }?.view?.takeIf { it.text(R.id.tv_need_pay_price) == "¥10" }
        }
    }

    @Test
    fun thePinIsDeletedSetAndUpdatedAndThePinLoginTakesTheNewOne() {
        // The backend's user record; the asserts below read its pin after each step.
        val manager = state.userByName("manager")!!
        val page = page(R.id.item_password, PasswordSettingFragment::class.java)
        // The seed manager has a PIN, so the button reads 更改.
        ui.await("更改") { page.text(R.id.tv_confirm).takeIf { it == "更改" } }
        ui.later()
        ui.press(R.id.tv_delete, page)
        // Deleting asks for a ConfirmCancelDF before the PIN is removed.
        ui.press(R.id.tv_confirm, ui.await("the confirmation") { ui.shown(ConfirmCancelDF::class.java) })
        ui.toast("已删除")
        assertEquals(null, manager.pin)
        // Without a PIN the button becomes 设置 and the delete button is hidden.
        assertEquals(listOf("设置", View.GONE), listOf(page.text(R.id.tv_confirm), page.findViewById<View>(R.id.tv_delete).visibility))
        // One PIN opens the set dialog, which has only the new field.
        pinDialog(page, "135790")
        ui.toast("设置成功")
        ui.await("the dialog closed") { (ui.shown(PasswordSetDF::class.java) == null).takeIf { it } }
        assertEquals("135790", manager.pin)
        ui.await("更改") { page.text(R.id.tv_confirm).takeIf { it == "更改" } }
        // Two PINs fill the update dialog's old field and then its new field.
        pinDialog(page, "135790", "246802")
        ui.toast("修改成功")
        ui.await("the dialog closed") { (ui.shown(PasswordUpdateDF::class.java) == null).takeIf { it } }
        assertEquals("246802", manager.pin)
        // the login screen: the saved account, its PIN on the pad ("1".."9" at 0..8, "0" at 10): the old one is refused
        ui.screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Row 0 is the account that setUp saved as local_users.
        ui.pressItem(root, R.id.rv_local_users, 0)
        // Maps each digit to its pad position: '1' to 0 … '9' to 8, '0' to 10, so "246802" presses
        // 1, 3, 5, 7, 10, 1.
        val pad = mapOf('0' to 10) + ('1'..'9').associateWith { it - '1' }
        "888888".forEach { ui.pressItem(root, R.id.rv_input, pad.getValue(it)) }
        // The old seed PIN is typed and refused.
        ui.await("the refusal") { ui.shows(root, "PIN码错误，请重新输入").takeIf { it } }
        "246802".forEach { ui.pressItem(root, R.id.rv_input, pad.getValue(it)) }
        // The brand choice appearing shows that the login with the new PIN went through.
        ui.await("the brand choice") { ui.shown(ChooseBrandDF::class.java) }
    }

    @Test
    fun theSelfCheckShowsAbnormalAndNormalItemsAndChecksAgain() {
        // The self-check loads the seed record of shop 2001 from the backend.
        val page = page(R.id.item_shop_check, StoreCheckFragment::class.java)
        ui.await("the abnormal items") { ui.texts(page, R.id.rv_abnormal_disabled, R.id.tv_title).takeIf { it.isNotEmpty() } }
        // The shop line is the shop name with its id in brackets.
        assertEquals(listOf("鲜面馆(人民广场店)(2001)", "部分业务不可用"), listOf(page.text(R.id.tv_shop), page.text(R.id.tv_result)))
        // one the app leads to its setting (处理), one only the back office mends
        assertEquals(listOf("出票口未绑定打印机"), ui.texts(page, R.id.rv_abnormal_enabled, R.id.tv_title))
        // Only the item the app can handle shows a visible 处理 button.
        assertEquals(listOf(View.VISIBLE), ui.cells(page, R.id.rv_abnormal_enabled).map { it.findViewById<View>(R.id.tv_go_handle).visibility })
        assertEquals(listOf("美团外卖未授权"), ui.texts(page, R.id.rv_abnormal_disabled, R.id.tv_title))
        assertEquals(listOf("菜单", "门店菜单", "三方平台", "抖音团购"), ui.texts(page, R.id.rv_normal, R.id.tv_title))
        // Row 3 shows the Douyin shop's name, ID and business scope on three lines.
        assertEquals("鲜面馆抖音店\nID:DY2001\n业务:不限", ui.cells(page, R.id.rv_normal)[3].text(R.id.tv_go_handle))
        // the back office mends the shop; checked again: open for business
        synchronized(state) {
            // Empties both abnormal lists in the backend record; the app only shows this after
            // checking again.
            BackendShopSettings.storeChecks(state)[2001L]!!.apply { add("abnormalCheckList", JsonArray()); add("unWorkList", JsonArray()) }
        }
        ui.later()
        // Checking again fetches the record once more from the backend.
        ui.press(R.id.tv_check_again, page)
        ui.await("正常营业") { page.text(R.id.tv_result).takeIf { it == "正常营业" } }
        ui.await("no abnormal items") { ui.items(page, R.id.rv_abnormal_disabled).takeIf { it == 0 } }
        // With nothing left, the heading of the items the app can handle is hidden.
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_abnormal_enabled).visibility)
    }

    @Test
    fun theVersionPageNamesTheDeviceAndOffersTheNewerVersionForDownload() {
        val page = page(R.id.item_system, VersionFragment::class.java)
        // The device id is read from the same DeviceInfoUtil the page uses.
        assertEquals("设备号:" + DeviceInfoUtil.getDeviceId(ui.screen), page.text(R.id.tv_device_id))
        assertEquals("设备名称:" + KeyValueUtil.deviceName, page.text(R.id.tv_device_name))
        ui.later()
        ui.press(R.id.tv_edit_device_name, page)
        val edit = ui.await("the name dialog") { ui.shown(SimpleEditTextDF::class.java) }
        ui.type(R.id.edt_content, "前台1号", edit)
        ui.later()
        ui.press(R.id.tv_confirm, edit)
        // The page text updates once the dialog is confirmed.
        ui.await("the new name") { page.text(R.id.tv_device_name).takeIf { it == "设备名称:前台1号" } }
        // The new name is stored in KeyValueUtil, not only shown on the page.
        assertEquals("前台1号", KeyValueUtil.deviceName)
        // 检查更新: 1.45.0 offered; 更新 downloads it, then the system is asked to install it
        ui.later()
        ui.press(R.id.btn_check_version, page)
        // The update offer is a plain Dialog, not a fragment, so it is found through ShadowDialog.
        val offer = ui.await("the update dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tv_title) }
        assertEquals("发现新版本 1.45.0", offer.text.toString())
        // versionchecklib_version_dialog_commit is the dialog's 更新 button.
        offer.rootView.findViewById<View>(R.id.versionchecklib_version_dialog_commit).performClick()
        val install = ui.await("the install") {
            // Drains the queue of started activities and keeps the first ACTION_VIEW, skipping any
            // others; the await retries until the download has finished and the install is
            // started.
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
        }
        // The install intent carries the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.type)
        // The downloaded file is 64 × 1024 = 65536 bytes long.
        assertEquals(64 * 1024L, File(install.data!!.path!!).length())
    }

    @Test
    fun theShopInfoTakeawayAndDeliveryPagesLoadTheirH5Addresses() {
        // Each 设置 item is paired with the H5 path its page must load.
        listOf(R.id.item_shop_info to "/h5/shopInfo/pos", R.id.item_take_out to "/h5/shopTakeOut/pos", R.id.item_delivery to "/h5/shopDelivery/pos")
            .forEach { (item, path) ->
                val page = page(item, SettingH5Fragment::class.java)
                // The as? cast yields null until a WebView is attached, so the await keeps
                // polling.
                val web = ui.await("the web view") { page.findViewById<FrameLayout>(R.id.webViewContainer).getChildAt(0) as? WebView }
                // Removing "#/" keeps the path and query out of the URI fragment, so host, path
                // and query parameters parse.
                val url = Uri.parse(shadowOf(web).lastLoadedUrl.replace("#/", ""))
                assertEquals(listOf("h5.vendor.example", path), listOf(url.host, url.path))
                val init = JsonParser.parseString(url.getQueryParameter("initDataFromNative")).asJsonObject
                // Every page gets shop 2001 in its initDataFromNative JSON.
                assertEquals(2001L, init["shopInfo"].asJsonObject["shopId"].asLong)
            }
    }

    @Test
    fun aPinOfTheWrongLengthAndNoNewerVersion() {
        // 6 digits or the PIN stays
        val dialog = pinDialog(page(R.id.item_password, PasswordSettingFragment::class.java), "888888", "1234")
        // "1234" has 4 digits instead of 6, so the update is refused with a toast.
        ui.toast("数字密码不正确，请重新输入")
        // The dialog stays open after the refusal.
        assertNotNull(ui.shown(PasswordUpdateDF::class.java))
        // The typed new PIN stays in its field.
        assertEquals("1234", dialog.text(R.id.edt_password_new))
        // The backend still has the seed PIN.
        assertEquals("888888", state.userByName("manager")!!.pin)
        // the back office has nothing newer than the app's 1.44.0
        synchronized(state) { state.app!!.version = "1.44.0" }
        // The app version is lowered in the backend before the page is opened.
        val page = page(R.id.item_system, VersionFragment::class.java)
        ui.later()
        ui.press(R.id.btn_check_version, page)
        // With no newer version, the app shows a SimpleConfirmDF instead of the update dialog.
        val none = ui.await("无版本更新") { ui.shown(SimpleConfirmDF::class.java) }
        assertEquals(listOf("无版本更新", "当前已是最新版本"), listOf(none.text(R.id.tv_title), none.text(R.id.tv_content)))
        // No showing dialog has the update commit button, so no download was offered.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.versionchecklib_version_dialog_commit) != null)
    }
}
