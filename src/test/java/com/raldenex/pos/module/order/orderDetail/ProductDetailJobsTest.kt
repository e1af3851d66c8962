package com.raldenex.pos.module.order.orderDetail

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.order.orderDetail.packageSpu.PackageSpuDF
import com.raldenex.pos.module.order.orderDetail.packageSpu.packageDetail.PackageSpuDetailDF
import com.raldenex.pos.module.order.orderDetail.spu.SpuDF
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/** A product with specs and attributes, and a package product, chosen in their dialogs. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class ProductDetailJobsTest {

    private lateinit var ui: Ui
    private val root: View get() = ui.screen.window.decorView

    @Before
    fun setUp() {
        AppHost.startBackend()
        ui = Ui(AppHost.launchWithShop(2001))
    }

    @After
    fun tearDown() = AppHost.stop()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps the category, then the product, and waits for the dialog it opens. */
    private fun <T : DialogFragment> open(category: String, product: String, dialog: Class<T>): View {
        val tabs = ui.await("the categories") { ui.cells(root, R.id.rvCategories).takeIf { it.isNotEmpty() } }
        // Waits for the categories to be listed, then taps one by its name.
        tabs.first { it.text(R.id.tvTabName) == category }.performClick().also { ui.idle() }
        val products = ui.await("the products") { ui.cells(root, R.id.rvContent).takeIf { c -> c.any { it.text(R.id.tvName) == product } } }
        Thread.sleep(550) // the product list takes one tap a half second (wall clock)
        products.first { it.text(R.id.tvName) == product }.performClick().also { ui.idle() }
        return ui.await("the dialog of $product") { ui.shown(dialog) }
    }

    /** Taps the choice [name] in the group [group] of the dialog (or its [button]). */
    private fun choose(dialog: View, group: String, name: String, button: Int = R.id.clRoot) {
        val groupCell = ui.cells(dialog, R.id.rvAttribute).first { it.text(R.id.tvGroupName) == group }
        // Matched by prefix, so the name cell may hold more text after the name.
        val choice = ui.cells(groupCell, R.id.rvSelector).first { it.text(R.id.tvName).startsWith(name) }
        // By default the whole cell is tapped; R.id.tvReduce takes one portion off instead.
        choice.findViewById<View>(button).performClick()
        ui.idle()
    }

    /** Confirms the dialog and returns the cart's lines (name, details) once the total is [total]. */
    private fun confirm(dialog: View, total: String): List<Pair<String, String>> {
        ui.press(R.id.tvSubmit, dialog)
        // Reads the cart only once the total matches, so the lines reflect the confirmed choice.
        ui.await("the total $total") { root.findViewById<TextView>(R.id.tvTotal).text.toString().takeIf { it == total } }
        return lines()
    }

    /** The cart's lines (name, details); the list's empty view is no line. */
    private fun lines() = ui.cells(root, R.id.rvCarts).filter { it.findViewById<View>(R.id.tvName) != null }
        .map { it.text(R.id.tvName) to it.text(R.id.tvDetails) }

    @Test
    fun aProductWithSpecsAndAttributesIsChosenInItsDialog() {
        val dialog = open("招牌汤面", "红烧牛肉面", SpuDF::class.java)
        choose(dialog, "规格", "大碗")
        choose(dialog, "辣度", "特辣")
        choose(dialog, "加料", "加牛肉")
        assertEquals("¥40.00", dialog.text(R.id.tvPrice))
        val (name, details) = confirm(dialog, "¥40.00").single()
        assertTrue(name, name.contains("红烧牛肉面") && name.contains("大碗"))
        assertTrue(details, details.contains("特辣") && details.contains("加牛肉"))
    }

    @Test
    fun aPackageIsChosenWithinEachGroupsMinimumAndMaximum() {
        val dialog = open("超值套餐", "牛肉面单人套餐", PackageSpuDF::class.java)
        // the default staple has attributes: its row opens their dialog (which ignores taps within 500 ms of the wall clock)
        Thread.sleep(600)
        val staple = ui.cells(dialog, R.id.rvAttribute).first { it.text(R.id.tvGroupName) == "主食" }
        // The staple group holds a single row, the default staple.
        ui.cells(staple, R.id.rvDetail).single().findViewById<View>(R.id.tvAttribute).performClick()
        val itemDialog = ui.await("the staple's attributes") { ui.shown(PackageSpuDetailDF::class.java) }
        choose(itemDialog, "辣度", "特辣")
        ui.press(R.id.tvSubmit, itemDialog)
        // Package details read "count × name(spec)(attributes)", joined by "/".
        assertEquals("1 × 红烧牛肉面(小碗)(细面/特辣)/1 × 卤蛋/1 × 酸梅汤", dialog.text(R.id.tvDetails))
        // then another staple (+2.00) and a second snack (+4.00)
        choose(dialog, "主食", "老北京炸酱面")
        choose(dialog, "小吃", "煎饺")
        // ¥41.00 is ¥35.00 before the two changes, then +2.00 and +4.00.
        assertEquals("¥41.00", dialog.text(R.id.tvPrice))
        val (name, details) = confirm(dialog, "¥41.00").single()
        assertTrue(name, name.contains("牛肉面单人套餐"))
        assertTrue(details, details.contains("炸酱面") && details.contains("煎饺"))
    }

    @Test
    fun aRequiredGroupLeftUnchosenIsRefused() {
        // the spice level requires exactly one: its default deselected
        val spu = open("招牌汤面", "红烧牛肉面", SpuDF::class.java)
        choose(spu, "辣度", "微辣")
        ui.press(R.id.tvSubmit, spu)
        // The refusal keeps the dialog open and adds nothing to the cart.
        assertEquals("请选择至少1份辣度", ShadowToast.getTextOfLatestToast())
        assertNotNull(ui.shown(SpuDF::class.java))
        ui.press(R.id.tvCancel, spu)
        // the package's snack group (1 to 2) left with none: its default taken off
        val pkg = open("超值套餐", "牛肉面单人套餐", PackageSpuDF::class.java)
        // Taking the default 卤蛋 off leaves 0 in a group that needs 1 to 2.
        choose(pkg, "小吃", "卤蛋", R.id.tvReduce)
        ui.press(R.id.tvSubmit, pkg)
        assertEquals("请选择至少1份小吃", ShadowToast.getTextOfLatestToast())
        assertNotNull(ui.shown(PackageSpuDF::class.java))
        // Neither refused dialog added a line to the cart.
        assertEquals(emptyList<Pair<String, String>>(), lines())
    }
}
