/*
 * Robolectric tests that start the backend and launch the order home for shop 2001 before each
 * test, then call AppHost.stop after it. They check the menu's category tabs, the products of each
 * tab and the goods search. Every check reads the window's decor view through one Ui, so all the
 * steps of a test share one launched screen.
 */
package com.raldenex.pos.module.order

import android.view.View
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.order.ui.orderHome.OrderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The menu of the order home (categories and their products) and searching goods. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class MenuJobsTest {

    private lateinit var ui: Ui
    private val root: View get() = ui.screen.window.decorView

    @Before
    fun setUp() {
        AppHost.startBackend()
        ui = Ui(AppHost.launchWithShop(2001))
    }

    @After
    fun tearDown() = AppHost.stop()

    /**
     * Names of the product cells in rvContent, in list order; both tests compare against this
     * list.
     */
    private fun products() = ui.texts(root, R.id.rvContent, R.id.tvName)

    @Test
    fun theMenuShowsEachCategoryWithItsProducts() {
        // takeIf gives null until exactly six tabs are listed, so the wait ends only on the full
        // category row.
        val categories = ui.await("the categories") { ui.texts(root, R.id.rvCategories, R.id.tvTabName).takeIf { it.size == 6 } }
        assertEquals(listOf("招牌汤面", "干拌面", "小吃凉菜", "超值套餐", "饮品", "卤味称重"), categories)
        assertEquals(listOf("红烧牛肉面", "雪菜肉丝面", "番茄鸡蛋面"), ui.await("the first category") { products().takeIf { it.isNotEmpty() } })
        // Index 1 is the second tab, 干拌面, whose two noodles replace the first category's three.
        ui.pressItem(root, R.id.rvCategories, 1)
        assertEquals(listOf("葱油拌面", "老北京炸酱面"), products())
        // a sold-out product is marked and can't be added
        ui.pressItem(root, R.id.rvCategories, 2)
        val snacks = products()
        val soldOut = snacks.indexOf("拍黄瓜")
        // The cell index equals the name's index in products(), since both read rvContent in the
        // same order.
        val cell = ui.cells(root, R.id.rvContent)[soldOut]
        assertEquals(View.VISIBLE, cell.findViewById<View>(R.id.ivSaleOut).visibility)
        ui.pressItem(root, R.id.rvContent, soldOut)
        // The cart in the activity's view model still has zero lines after the sold-out product is
        // tapped.
        assertEquals(0, (ui.screen as OrderActivity).vm.cartItems.value.size)
    }

    @Test
    fun searchingGoodsByNameOrPinyin() {
        ui.await("the menu") { products().takeIf { it.isNotEmpty() } }
        val search = (ui.screen as OrderActivity).etSearch
        search.setText("牛肉")
        // Compared as a set, so the order in which the three matches are listed is not checked.
        ui.await("the goods found") { products().toSet().takeIf { it == setOf("红烧牛肉面", "牛肉面单人套餐", "卤牛肉") } }
        // pinyin initials
        search.setText("zjm")
        ui.await("the goods found by initials") { products().takeIf { it == listOf("老北京炸酱面") } }
        // cleared: the category's products again
        search.setText("")
        ui.await("the category's products") { products().takeIf { it == listOf("红烧牛肉面", "雪菜肉丝面", "番茄鸡蛋面") } }
    }
}
