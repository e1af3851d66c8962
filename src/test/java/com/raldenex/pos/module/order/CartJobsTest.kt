package com.raldenex.pos.module.order

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.raldenex.baselib.widget.CommonAlertDialogFragment
import com.raldenex.baselib.widget.NumberInputView
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.order.orderDetail.ModifyAmountDF
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/** The cart of the order home: a product into the cart, its buttons, the amount typed, the full decrease. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class CartJobsTest {

    private lateinit var ui: Ui
    /**
     * The activity's decor view: lookups through it reach the home layout, while dialogs are
     * searched through their own views.
     */
    private val root get() = ui.screen.window.decorView
    /**
     * Looked up again on each use, so the current options bar is always read.
     */
    private val options get() = root.findViewById<View>(R.id.options)

    @Before
    fun setUp() {
        AppHost.startBackend()
        ui = Ui(AppHost.launchWithShop(2001))
        ui.await("the menu") { ui.itemShowing(root, R.id.rvCategories, "干拌面") }
    }

    @After
    fun tearDown() = AppHost.stop()

    /**
     * Moves the main looper's clock forward 300 ms, running whatever is posted in that time,
     * before each tap.
     */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun tap(id: Int, text: String) {
        pause()
        // await returns the matching item view once it shows, and that view is clicked.
        ui.await("$text in the list") { ui.itemShowing(root, id, text) }.performClick()
        ui.idle()
    }

    private fun tapOption(id: Int) {
        pause()
        options.findViewById<View>(id).performClick()
        ui.idle()
    }

    private fun total() = root.findViewById<TextView>(R.id.tvTotal).text.toString()
    private fun awaitTotal(expected: String) = ui.await("the total $expected") { total().takeIf { it == expected } }
    /**
     * The number of items in the cart list; the tests compare it against 1 and 2.
     */
    private fun cartLines() = ui.items(root, R.id.rvCarts)

    /** Taps the key [label] of the number pad (null: the delete key). */
    private fun key(pad: NumberInputView, label: String?) {
        // Sized only once, at 600×300; later calls keep the first layout.
        if (pad.width == 0) {
            pad.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
            pad.layout(0, 0, 600, 300)
        }
        // Drawn onto a scratch bitmap, so the key boxes are read after a draw at the laid-out
        // size.
        pad.draw(Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888)))
        // Reflection on the private boxes list; each box's getValue is compared with label, so
        // null matches the box whose value is null, and first throws if no box matches.
        val box = (NumberInputView::class.java.getDeclaredField("boxes").apply { isAccessible = true }.get(pad) as List<*>)
            .first { it!!.javaClass.getMethod("getValue").invoke(it) == label }!!
        // Reads the Float properties left, right, top and bottom through their getters.
        fun f(name: String) = box.javaClass.getMethod("get$name").invoke(box) as Float
        // The key's centre: for example, a box from 0 to 200 gives x = 100.
        val x = (f("Left") + f("Right")) / 2
        val y = (f("Top") + f("Bottom")) / 2
        val time = SystemClock.uptimeMillis()
        // DOWN and UP at the same point and time make a single tap.
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
        ui.idle()
    }

    private fun addNoodles() {
        tap(R.id.rvCategories, "干拌面")
        tap(R.id.rvContent, "葱油拌面")
    }

    @Test
    fun theCartCountsChangesAndClearsItsLines() {
        addNoodles()
        // One portion of the noodles costs 16.00.
        awaitTotal("¥16.00")
        assertEquals(1, cartLines())
        ui.await("the cart line") { ui.itemShowing(root, R.id.rvCarts, "葱油拌面") }

        tapOption(R.id.tvPlus)
        // Plus doubles the line to 32.00; minus below brings it back to 16.00.
        awaitTotal("¥32.00")
        tapOption(R.id.tvReduce)
        awaitTotal("¥16.00")

        // the amount typed: 4 × 16.00 = 64.00, over 50 the shop's 满50减5 takes 5 off
        tapOption(R.id.tvCount)
        val dialog = ui.await("the amount dialog") { ui.shown(ModifyAmountDF::class.java) }
        val pad = dialog.findViewById<NumberInputView>(R.id.numberInputView)
        // The delete key first clears the current "1", so the field reads "4", not "14".
        key(pad, null)
        key(pad, "4")
        assertEquals("4", dialog.findViewById<TextView>(R.id.etAmount).text.toString())
        key(pad, "确定")
        awaitTotal("¥59.00")
        assertEquals("4", options.findViewById<TextView>(R.id.tvCount).text.toString())
        // the full decrease in the discount list under the cart (or its bottom sheet when the list is out of view)
        val decrease = ui.await("the full decrease") {
            listOf(R.id.rvCartDiscountFollow, R.id.rvCartDiscount).firstNotNullOfOrNull { id ->
                root.findViewById<View>(id).takeIf { it.isShown }?.let { ui.itemShowing(root, id, "满50减5") }
            }
        }
        // The decrease item shows both its label and the amount taken off.
        assertEquals(listOf(true, true), listOf(ui.shows(decrease, "满减"), ui.shows(decrease, "-¥5")))

        // a second product, then the selected line deleted
        tap(R.id.rvContent, "老北京炸酱面")
        // The second product adds a line and becomes the one the options bar acts on.
        ui.await("two lines") { cartLines().takeIf { it == 2 } }
        tapOption(R.id.tvDelete)
        ui.await("one line") { cartLines().takeIf { it == 1 } }
        // Deleting the second product's line brings the total back to the discounted 59.00.
        awaitTotal("¥59.00")
        ui.await("the line kept") { ui.itemShowing(root, R.id.rvCarts, "葱油拌面") }

        // the cart cleared after the confirmation
        pause()
        ui.press(R.id.ivClear)
        val confirm = ui.await("the confirmation") { ui.shown(CommonAlertDialogFragment::class.java) }
        assertEquals("确定要清空购物车吗?", confirm.findViewById<TextView>(R.id.tv_desc).text.toString())
        ui.press(R.id.btn_right, confirm)
        awaitTotal("¥0.00")
        // Cleared, the cart list shows its empty item in place of the lines.
        ui.await("the empty cart") { ui.itemShowing(root, R.id.rvCarts, "还未选择商品") }
    }

    @Test
    fun theCartButtonsRefuseAnEmptyCartOrAZeroAmount() {
        pause()
        ui.press(R.id.ivClear)
        // With no lines, clear only toasts and opens no confirmation.
        assertEquals("当前还未选择商品", ShadowToast.getTextOfLatestToast())
        assertNull(ui.shown(CommonAlertDialogFragment::class.java))
        // Reset between checks, so each assertion reads a toast from its own tap and not the text
        // left by the previous one.
        ShadowToast.reset()
        tapOption(R.id.tvPlus)
        assertEquals("当前还未选择商品", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        tapOption(R.id.tvDelete)
        assertEquals("当前还未选择商品", ShadowToast.getTextOfLatestToast())

        // an amount of nothing is refused and the line keeps its amount
        addNoodles()
        awaitTotal("¥16.00")
        tapOption(R.id.tvCount)
        val dialog = ui.await("the amount dialog") { ui.shown(ModifyAmountDF::class.java) }
        val pad = dialog.findViewById<NumberInputView>(R.id.numberInputView)
        // Delete, then confirm: an empty amount is refused.
        key(pad, null)
        key(pad, "确定")
        assertEquals("请输入正确的数量", ShadowToast.getTextOfLatestToast())
        // A typed 0 is refused in the same way.
        key(pad, "0")
        key(pad, "确定")
        assertEquals("请输入正确的数量", ShadowToast.getTextOfLatestToast())
        // The line keeps its amount, so the total stays at one portion.
        assertEquals("¥16.00", total())
    }
}
