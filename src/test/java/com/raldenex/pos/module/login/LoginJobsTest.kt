package com.raldenex.pos.module.login

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.raldenex.backend.BackendStandIn
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.SplashActivity
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.login.ui.ChooseBrandDF
import com.raldenex.pos.module.login.ui.ChooseShopDF
import com.raldenex.pos.module.login.ui.LoginActivity
import com.raldenex.pos.module.order.ui.orderHome.OrderActivity
import com.raldenex.pos.utils.KeyValueUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/** Login by password, SMS and PIN, then brand and shop, through the login screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class LoginJobsTest {

    private lateinit var ui: Ui
    /**
     * The setter replaces the Ui's activity, so the default root of type and press follows a
     * reassignment.
     */
    private var screen: Activity
        get() = ui.screen
        set(value) { ui.screen = value }

    @Before
    fun setUp() {
        AppHost.startBackend()
        ui = Ui(AppHost.launch())
    }

    @After
    fun tearDown() = AppHost.stop()

    private fun idle() = ui.idle()
    /**
     * The app's answers come on other threads, so this keeps running the main looper and polling
     * done for up to 30 s before failing.
     */
    private fun <T : Any> await(what: String, done: () -> T?): T = ui.await(what, done)
    private fun type(id: Int, text: String, root: View = screen.window.decorView) = ui.type(id, text, root)
    private fun press(id: Int, root: View = screen.window.decorView) = ui.press(id, root)
    private fun laidOut(root: View, id: Int) = ui.laidOut(root, id)
    private fun items(root: View, id: Int) = ui.items(root, id)
    private fun pressItem(root: View, id: Int, position: Int) = ui.pressItem(root, id, position)
    private fun dialogs(fragments: List<Fragment>) = ui.dialogs(fragments)
    private fun <T : DialogFragment> shown(cls: Class<T>): View? = ui.shown(cls)

    private fun loginByPassword(account: String, password: String) {
        type(R.id.et_account, account)
        type(R.id.et_password, password)
        press(R.id.btn_login)
    }

    @Test
    fun passwordLoginOpensTheBrandChoice() {
        // The empty-account toast comes first. Only once an account is typed does the password
        // check give its own toast.
        press(R.id.btn_login)
        // This can be read right after the press because press idles the main looper.
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast())
        type(R.id.et_account, "cashier")
        press(R.id.btn_login)
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast())
        loginByPassword("cashier", "111111")
        // refused: the password is cleared for typing again
        await("the refusal") { screen.findViewById<EditText>(R.id.et_password).text.takeIf { it.isEmpty() } }
        loginByPassword("cashier", "123456")
        // This waits until both brands are in the list, not only until the dialog shows, since the
        // list may fill after the dialog appears.
        await("the two brands") { shown(ChooseBrandDF::class.java)?.takeIf { items(it, R.id.rv_content) == 2 } }
    }

    @Test
    fun smsLoginWithTheCodeSent() {
        press(R.id.tv_msg_login)
        // Ten digits, one short of a full mobile number, so the send is refused with a toast. The
        // eleven-digit number below goes through.
        type(R.id.et_account, "1380013800")
        press(R.id.tv_send_sms_code)
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        type(R.id.et_account, "13800138001")
        press(R.id.tv_send_sms_code)
        val code = await("the SMS") { BackendStandIn.state.smsCode("13800138001") }
        // The toast is polled rather than read at once, because it appears only when the
        // asynchronous send has answered.
        await("the sent notice") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "发送成功!" } }
        type(R.id.et_password, code)
        press(R.id.btn_login)
        await("the brand choice") { shown(ChooseBrandDF::class.java) }
    }

    @Test
    fun pinLoginFromASavedAccountAndRemovingIt() {
        loginByPassword("cashier", "123456")
        await("the brand choice") { shown(ChooseBrandDF::class.java) }
        // A fresh login screen lists the account saved by the login above.
        screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val root = screen.window.decorView
        assertEquals(1, items(root, R.id.rv_local_users))
        pressItem(root, R.id.rv_local_users, 0)
        // This shows that pressing the saved user switched the screen to the PIN pad.
        assertTrue(screen.findViewById<View>(R.id.ll_pin).isShown)
        // the pad: "1".."9" at 0..8, "0" at 10; PIN 246810
        listOf(1, 3, 5, 7, 0, 10).forEach { pressItem(root, R.id.rv_input, it) }
        await("the brand choice") { shown(ChooseBrandDF::class.java) }

        press(R.id.iv_remove_account)
        // The confirmation is taken to be any dialog fragment other than the brand choice still
        // showing.
        val confirm = await("the confirmation") {
            dialogs((screen as FragmentActivity).supportFragmentManager.fragments).firstOrNull { it !is ChooseBrandDF }
        }
        press(R.id.btn_right, confirm.requireView())
        // The list empties on the same screen at once. The fresh activity below shows that the
        // removal was kept.
        assertEquals(0, items(root, R.id.rv_local_users))
        screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(0, items(screen.window.decorView, R.id.rv_local_users))
    }

    @Test
    fun removingTheAccountLoggedInKeepsTheOtherSavedAccounts() {
        loginByPassword("cashier", "123456")
        await("the brand choice") { shown(ChooseBrandDF::class.java) }
        screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        loginByPassword("manager", "admin888")
        await("the brand choice") { shown(ChooseBrandDF::class.java) }
        screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val root = screen.window.decorView
        val users = ui.texts(root, R.id.rv_local_users, R.id.tv_user_name)
        // Compared as a set, since the order of saved accounts is not checked.
        assertEquals(setOf("收银员小李", "店长王芳"), users.toSet())
        // The manager's row is found by its name, not by a fixed position.
        pressItem(root, R.id.rv_local_users, users.indexOf("店长王芳"))
        // 店长王芳's PIN 888888
        repeat(6) { pressItem(root, R.id.rv_input, 7) }
        await("the brand choice") { shown(ChooseBrandDF::class.java) }
        press(R.id.iv_remove_account)
        val confirm = await("the confirmation") {
            dialogs((screen as FragmentActivity).supportFragmentManager.fragments).firstOrNull { it !is ChooseBrandDF }
        }
        press(R.id.btn_right, confirm.requireView())
        screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Only the manager was removed, so the cashier's account is still listed.
        assertEquals(1, items(screen.window.decorView, R.id.rv_local_users))
    }

    @Test
    fun brandThenShopFromThePagedSearchableList() {
        loginByPassword("cashier", "123456")
        val brands = await("the brands") { shown(ChooseBrandDF::class.java)?.takeIf { items(it, R.id.rv_content) == 2 } }
        pressItem(brands, R.id.rv_content, 0)
        assertEquals(101L, KeyValueUtil.getBrandId())
        // The first page holds 20 shops. The pull below loads 3 more, for 23, and the search for
        // 杭州 narrows the list to 3.
        val shops = await("the first page") { shown(ChooseShopDF::class.java)?.takeIf { items(it, R.id.rvShop) == 20 } }
        pull(shops.findViewById(R.id.layout_refresh))
        await("the second page") { items(shops, R.id.rvShop).takeIf { it == 23 } }
        type(R.id.et_search, "杭州", shops)
        await("the search") { items(shops, R.id.rvShop).takeIf { it == 3 } }
        // The shop is read from the adapter before the press, so the stored id is checked against
        // the item actually chosen.
        val shop = (laidOut(shops, R.id.rvShop).adapter as com.raldenex.pos.module.login.ui.adapter.ChooseShopAdapter).getItem(0)
        pressItem(shops, R.id.rvShop, 0)
        assertEquals(shop.id, KeyValueUtil.getShopId())
        assertEquals(OrderActivity::class.java, AppHost.follow(screen).javaClass)
        // a later start goes straight to the order home
        val later = AppHost.follow(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        assertEquals(OrderActivity::class.java, later.javaClass)
    }

    /** Pulls the list up at its end (load more). */
    private fun pull(layout: View) {
        val t = SystemClock.uptimeMillis()
        // At x 300 the finger goes down at y 600, moves to 500 and then 100, and lifts: an upward
        // drag of 500 pixels. All events carry the same time t.
        listOf(MotionEvent.ACTION_DOWN to 600f, MotionEvent.ACTION_MOVE to 500f, MotionEvent.ACTION_MOVE to 100f,
            MotionEvent.ACTION_UP to 100f).forEach { (action, y) ->
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 300f, y, 0))
        }
        // Lets the main looper handle the released gesture. The test's await then waits for the
        // second page.
        idle()
    }
}
