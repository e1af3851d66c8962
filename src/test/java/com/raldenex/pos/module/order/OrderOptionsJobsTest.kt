/*
 * Drives the order home of shop 2001 under Robolectric against the backend that AppHost starts. It
 * covers eat-in versus takeaway, the meal-mode dialog and its three pages, whole-order and
 * per-line remarks, and stashing and restoring the cart. Most tests put one 葱油拌面 in the cart with
 * addNoodle, act through Ui, then poll with Ui.await until the screen shows the expected text,
 * because the app's answers arrive asynchronously. Ui.later precedes a repeated tap on a control
 * so it gets past the click debounce.
 */
package com.raldenex.pos.module.order

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.raldenex.baselib.utils.dp2px
import com.raldenex.baselib.widget.NumberInputView
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.order.makeOrder.MakeOrderDF
import com.raldenex.pos.module.order.makeOrder.orderType.MealByNotificationFragment
import com.raldenex.pos.module.order.makeOrder.orderType.MealByNumberFragment
import com.raldenex.pos.module.order.makeOrder.orderType.MealToDeskFragment
import com.raldenex.pos.module.order.makeOrder.orderType.OrderTypeDF
import com.raldenex.pos.module.order.remark.RemarkDF
import com.raldenex.pos.module.order.stashOrder.StashOrderDF
import com.raldenex.pos.module.order.ui.orderHome.OrderActivity
import com.raldenex.pos.utils.KeyValueUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/** Eat-in/takeaway and the meal mode, remarks, stashing the cart and taking it back. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class OrderOptionsJobsTest {

    /**
     * Set by launch; any helper used before launch throws UninitializedPropertyAccessException.
     */
    private lateinit var ui: Ui
    /**
     * The cast throws if the launched screen is not an OrderActivity.
     */
    private val home get() = ui.screen as OrderActivity
    /**
     * Read anew on each access, so it follows ui.screen if that is replaced.
     */
    private val root: View get() = ui.screen.window.decorView

    /**
     * A fresh backend before every test; tearDown stops it, so no state carries between tests.
     */
    @Before
    fun setUp() {
        AppHost.startBackend()
    }

    @After
    fun tearDown() = AppHost.stop()

    private fun launch(saved: () -> Unit = {}) {
        // The saved hook goes to AppHost.launchWithShop with shop 2001;
        // remarksOnTheOrderAndOnALine uses it to set KeyValueUtil.isRemarkSplit.
        ui = Ui(AppHost.launchWithShop(2001, saved = saved))
    }

    /**
     * Throws if the id is absent under from, since findViewById returns null there.
     */
    private fun text(id: Int, from: View = root) = from.findViewById<TextView>(id).text.toString()

    private fun total() = text(R.id.tvTotal)

    /** 干拌面 -> 葱油拌面 into the cart; the total priced by preAddOrder. */
    private fun addNoodle() {
        // Six category tabs mean the menu has loaded; only then is tab 1 pressed.
        ui.await("the categories") { ui.texts(root, R.id.rvCategories, R.id.tvTabName).takeIf { it.size == 6 } }
        ui.pressItem(root, R.id.rvCategories, 1)
        // indexOf gives -1 until the item is listed; takeIf turns that into null, so await keeps
        // polling.
        val at = ui.await("干拌面") { ui.texts(root, R.id.rvContent, R.id.tvName).indexOf("葱油拌面").takeIf { it >= 0 } }
        ui.pressItem(root, R.id.rvContent, at)
        // The total waits for the server-priced value rather than the local one.
        ui.await("the total") { total().takeIf { it == "¥16.00" } }
    }

    /** The page fragment of the meal-mode dialog. */
    private fun <T : Fragment> page(cls: Class<T>): View = ui.await("the page ${cls.simpleName}") {
        // Looks only inside the first OrderTypeDF's child fragments and takes the resumed page of
        // the class; null until it is shown, so the caller's await retries.
        ui.dialogs().filterIsInstance<OrderTypeDF>().firstOrNull()?.childFragmentManager?.fragments
            ?.filterIsInstance(cls)?.firstOrNull { it.isResumed }?.view
    }

    private fun openMealMode(tab: Int): View {
        // The meal-mode entry is the parent of tvNumberMode; later first, because the previous tap
        // on it may still fall inside the debounce.
        ui.later()
        (home.tvNumberMode.parent as View).performClick()
        ui.idle()
        val df = ui.await("the meal mode") { ui.shown(OrderTypeDF::class.java) }
        // Tab 0 is the plate number, 1 the tables, 2 notification, as the tests use them.
        ui.pressItem(df, R.id.rvOrderType, tab)
        return df
    }

    /** Taps the keys of the number keyboard (1-9 / 0, then 确定 on the right). */
    private fun keys(keyboard: NumberInputView, vararg keys: String) {
        // A fixed 430×214 size and a dp-based gap make the key positions computable here.
        val (width, height, gap) = Triple(430, 214, dp2px(10))
        keyboard.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        keyboard.layout(0, 0, width, height)
        // Drawn to an off-screen bitmap so the pad has its size and layout before touches are
        // dispatched.
        keyboard.draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)))
        // Four columns and four rows with three gaps between them. With a 10 px gap: width
        // (430-30)/4 = 100, height (214-30)/4 = 46 (integer division).
        val keyWidth = (width - 3 * gap) / 4
        val keyHeight = (height - 3 * gap) / 4
        keys.forEach { key ->
            val (row, column) = when (key) {
                "确定" -> 0 to 3
                "0" -> 3 to 1
                else -> key.toInt().let { (it - 1) / 3 to (it - 1) % 3 }
            }
            val x = column * (keyWidth + gap) + keyWidth / 2f
            val y = row * (keyHeight + gap) + keyHeight / 2f
            // Only an ACTION_UP at the key centre is dispatched, with no ACTION_DOWN before it.
            keyboard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
            ui.idle()
        }
    }

    /**
     * The hint is appended only while visible, e.g. "号牌: " + "12", or "取餐号取餐" alone.
     */
    private fun topBar() = home.tvNumberMode.text.toString() +
            (if (home.hintTableNumber.visibility == View.VISIBLE) home.hintTableNumber.text.toString() else "")

    @Test
    fun takeawayAddsThePackingFeeAndTheMealModeShowsInTheTopBar() {
        launch()
        addNoodle()
        assertEquals("堂食", home.tvEatSwitch.text.toString())
        home.tvEatSwitch.performClick()
        ui.idle()
        // Switching to 外带 raises the total from ¥16.00 to ¥17.00, a ¥1.00 packing fee.
        assertEquals("外带", home.tvEatSwitch.text.toString())
        ui.await("the packing fee in the total") { total().takeIf { it == "¥17.00" } }

        // a plate number
        openMealMode(0)
        val number = page(MealByNumberFragment::class.java)
        // 1, 2 then 确定 should show "号牌: 12" in the top bar.
        keys(number.findViewById(R.id.softInputView), "1", "2", "确定")
        ui.await("the plate number") { topBar().takeIf { it == "号牌: 12" } }

        // a table of 包间
        openMealMode(1)
        val desks = page(MealToDeskFragment::class.java)
        // the desks in use (B3 is not)
        ui.await("the desks") { ui.texts(desks, R.id.rvDesk, R.id.tvDeskName).takeIf { it.size == 8 } }
        ui.press(R.id.tvArea, desks)
        val areas = ui.texts(desks, R.id.rvFilter, R.id.tvAreaName)
        assertEquals(listOf("全部", "大厅", "包间"), areas)
        ui.pressItem(desks, R.id.rvFilter, areas.indexOf("包间"))
        // The 包间 filter leaves B1 and B2; position 1 then selects B2.
        assertEquals(listOf("B1", "B2"), ui.texts(desks, R.id.rvDesk, R.id.tvDeskName))
        ui.pressItem(desks, R.id.rvDesk, 1)
        assertEquals("已选桌号: B2", text(R.id.tvSelectedDesk, desks))
        ui.press(R.id.tvSubmit, desks)
        ui.await("the table") { topBar().takeIf { it == "桌号: B2" } }

        // by notification
        openMealMode(2)
        ui.press(R.id.tvSubmit, page(MealByNotificationFragment::class.java))
        ui.await("notification") { topBar().takeIf { it == "取餐号取餐" } }
        // Submitting closes the meal-mode dialog.
        assertNull(ui.shown(OrderTypeDF::class.java))
        // back to eat-in: no packing fee
        ui.later()
        home.tvEatSwitch.performClick()
        ui.await("the eat-in total") { total().takeIf { it == "¥16.00" } }
    }

    @Test
    fun remarksOnTheOrderAndOnALine() {
        launch { KeyValueUtil.isRemarkSplit = true }
        addNoodle()
        // the whole order: two seeded remarks and a typed one
        ui.press(R.id.tvAddRemarksTextWhole)
        val whole = ui.await("the remarks") { ui.shown(RemarkDF::class.java) }
        val seeded = ui.await("the seeded remarks") { ui.texts(whole, R.id.rvRemarks, R.id.tvText).takeIf { it.isNotEmpty() } }
        assertTrue(seeded.containsAll(listOf("少辣", "不要葱")))
        // later between the two taps so the second one is not swallowed by the debounce.
        ui.pressItem(whole, R.id.rvRemarks, seeded.indexOf("少辣"))
        ui.later()
        ui.pressItem(whole, R.id.rvRemarks, seeded.indexOf("不要葱"))
        val typed = whole.findViewById<EditText>(R.id.etRemark)
        // Chosen remarks are joined with a full-width comma, in tap order.
        assertEquals("少辣，不要葱", typed.text.toString())
        typed.setText(typed.text.toString() + "，多放醋")
        ui.press(R.id.tvSubmit, whole)
        assertEquals("备注:少辣，不要葱，多放醋", text(R.id.tvRemarks))
        assertNull(ui.shown(RemarkDF::class.java))

        // the line tapped in the cart
        ui.pressItem(root, R.id.rvCarts, 0)
        ui.later()
        ui.press(R.id.tvAddRemarksTextSingle)
        val single = ui.await("the line's remarks") { ui.shown(RemarkDF::class.java) }
        assertEquals("葱油拌面", text(R.id.tvProductName, single))
        val options = ui.await("the seeded remarks") { ui.texts(single, R.id.rvRemarks, R.id.tvText).takeIf { it.isNotEmpty() } }
        ui.pressItem(single, R.id.rvRemarks, options.indexOf("不要葱"))
        ui.press(R.id.tvSubmit, single)
        ui.await("the line's remark") { ui.texts(root, R.id.rvCarts, R.id.tvAddRemarks).takeIf { it == listOf("备注: 不要葱") } }
        assertEquals("备注:少辣，不要葱，多放醋", text(R.id.tvRemarks))
        ui.await("the total") { total().takeIf { it == "¥16.00" } }

        // the checkout's list shows the line's remark too
        ui.later()
        ui.press(R.id.flMakeOrder)
        val checkout = ui.await("the checkout's list") {
            // Waits for a resumed MakeOrderDF whose rvLeft holds exactly the one line.
            ui.fragments().filterIsInstance<MakeOrderDF>().firstOrNull { it.isResumed }?.view?.takeIf { ui.items(it, R.id.rvLeft) == 1 }
        }
        val remarks = ui.cells(checkout, R.id.rvLeft).map { it.findViewById<TextView>(R.id.tvRemarks) }
        // Only the remark views actually shown count, so hidden empty ones are ignored.
        assertEquals(listOf("备注: 不要葱"), remarks.filter { it.isShown }.map { it.text.toString() })
    }

    @Test
    fun stashingTheCartAndTakingItBack() {
        launch()
        addNoodle()
        val count = root.findViewById<TextView>(R.id.tv_stashed_orders_count)
        assertEquals("挂单", text(R.id.tvStashOrderText))
        ui.press(R.id.tvStashOrderText)
        // The stash empties the cart, raises the badge to 1 and turns the button into 取单.
        ui.await("the cart stashed") { ui.texts(root, R.id.rvCarts, R.id.tvName).takeIf { it.isEmpty() } }
        assertEquals(View.VISIBLE, count.visibility)
        assertEquals("1", count.text.toString())
        assertEquals("取单", text(R.id.tvStashOrderText))
        ui.await("the empty total") { total().takeIf { it == "¥0.00" } }

        ui.later()
        ui.press(R.id.tvStashOrderText)
        val stash = ui.await("the stash list") { ui.shown(StashOrderDF::class.java) }
        val orders = ui.laidOut(stash, R.id.rvOrder)
        assertEquals(1, orders.adapter!!.itemCount)
        val order = orders.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("葱油拌面1件商品", text(R.id.tvProductName, order))
        // Taking the order back restores the line and its ¥16.00 total, hides the badge and closes
        // the list.
        ui.press(R.id.tvGetOrder, order)
        ui.await("the cart back") { ui.texts(root, R.id.rvCarts, R.id.tvName).takeIf { it == listOf("葱油拌面") } }
        ui.await("the total back") { total().takeIf { it == "¥16.00" } }
        assertFalse(count.visibility == View.VISIBLE)
        assertEquals("挂单", text(R.id.tvStashOrderText))
        assertNull(ui.shown(StashOrderDF::class.java))
    }

    @Test
    fun theErrorPaths() {
        launch()
        // nothing in the cart and nothing stashed
        ui.await("the categories") { ui.texts(root, R.id.rvCategories, R.id.tvTabName).takeIf { it.size == 6 } }
        // An empty cart with nothing stashed only toasts; no list opens.
        ui.press(R.id.tvStashOrderText)
        assertEquals("挂单列表为空", ShadowToast.getTextOfLatestToast())
        assertNull(ui.shown(StashOrderDF::class.java))

        // a plate number must be typed, a table chosen
        openMealMode(0)
        // 确定 with no digits typed is refused with a toast.
        keys(page(MealByNumberFragment::class.java).findViewById(R.id.softInputView), "确定")
        assertEquals("请输入号牌", ShadowToast.getTextOfLatestToast())
        val df = ui.shown(OrderTypeDF::class.java)!!
        // The tab is switched inside the same dialog, without reopening it.
        ui.pressItem(df, R.id.rvOrderType, 1)
        val desks = page(MealToDeskFragment::class.java)
        ui.await("the desks") { ui.texts(desks, R.id.rvDesk, R.id.tvDeskName).takeIf { it.isNotEmpty() } }
        ui.press(R.id.tvSubmit, desks)
        assertEquals("请选择桌号", ShadowToast.getTextOfLatestToast())
        // Neither refused submit changed the top bar.
        assertEquals("取餐号取餐", topBar())
    }
}
