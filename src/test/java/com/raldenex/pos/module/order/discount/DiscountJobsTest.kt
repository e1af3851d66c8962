package com.raldenex.pos.module.order.discount

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.raldenex.backend.BackendStandIn
import com.raldenex.backend.OrderState
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.login.ui.ChooseBrandDF
import com.raldenex.pos.module.login.ui.ChooseShopDF
import com.raldenex.pos.module.order.discount.goodsDiscount.GoodsDiscountDF
import com.raldenex.pos.module.order.discount.orderDiscount.OrderDiscountDF
import com.raldenex.pos.module.order.makeOrder.MakeOrderDF
import com.raldenex.pos.module.order.pay.PayMethodDF
import com.raldenex.pos.module.order.pay.cash.PayCashDF
import com.raldenex.pos.module.order.pay.result.PaySuccessDF
import com.raldenex.pos.module.order.shopActivity.fullDecrease.ActivityRuleDetailDF
import com.raldenex.pos.module.order.shopActivity.fullfil.FulfilGiftChooseDF
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/** Manual discounts, the automatic rounding, shop activities, the full gift, from the order home. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class DiscountJobsTest {

    private lateinit var ui: Ui
    private val root: View get() = ui.screen.window.decorView

    @Before
    fun setUp() {
        AppHost.startBackend()
    }

    @After
    fun tearDown() = AppHost.stop()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun awaitTotal(total: String) = ui.await("the total $total") { root.text(R.id.tvTotal).takeIf { it == total } }

    /** 干拌面 -> each of [names] into the cart, one tap each. */
    private fun cart(vararg names: String) {
        ui.await("the categories") { ui.texts(root, R.id.rvCategories, R.id.tvTabName).takeIf { it.size == 6 } }
        ui.pressItem(root, R.id.rvCategories, 1)
        names.forEach { name ->
            val at = ui.await(name) { ui.texts(root, R.id.rvContent, R.id.tvName).indexOf(name).takeIf { it >= 0 } }
            ui.pressItem(root, R.id.rvContent, at)
            ui.later()
        }
    }

    /** 优惠 on the operations column, then [choice] (单品优惠, 整单优惠, 赠菜) in the discount list. */
    private fun discount(choice: Int) {
        ui.later()
        ui.press(R.id.tvDiscountText)
        val list = ui.await("the discount list") { ui.shown(DiscountListDF::class.java)?.takeIf { it.findViewById<View>(choice).isShown } }
        ui.press(choice, list)
    }

    /** The discount dialog's page: the quick one (tab 0) or the custom one it opens on. */
    private fun page(cls: Class<out androidx.fragment.app.DialogFragment>, quick: Boolean): View {
        val dialog = ui.await("the discount dialog") { ui.shown(cls)?.takeIf { it.findViewById<View>(R.id.vp).isShown } }
        if (quick) ui.pressItem(dialog, R.id.rv_tab, 0)
        val page = if (quick) R.id.rv_quick_discount else R.id.numberInputView
        return ui.await("the page") { dialog.findViewById<View>(page)?.takeIf { it.isShown }?.let { dialog } }
    }

    /** Taps the quick discount [name] of the dialog's quick page. */
    private fun quick(dialog: View, name: String) {
        val at = ui.await("the quick discounts") { ui.texts(dialog, R.id.rv_quick_discount, R.id.tv_name).indexOf(name).takeIf { it >= 0 } }
        ui.pressItem(dialog, R.id.rv_quick_discount, at)
    }

    private fun fragments(list: List<Fragment> = (ui.screen as FragmentActivity).supportFragmentManager.fragments): List<Fragment> =
        list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    /** flMakeOrder: the checkout once it shows [due]. */
    private fun checkout(due: String): View {
        ui.later()
        ui.press(R.id.flMakeOrder)
        return ui.await("the checkout $due") {
            fragments().filterIsInstance<MakeOrderDF>().firstOrNull { it.isResumed }?.requireView()?.takeIf { it.text(R.id.tv_need_pay_price) == due }
        }
    }

    /** The cart's discount lines as the user reads them: name and amount. */
    private fun cartDiscounts() = ui.cells(root, R.id.rvCartDiscount).map { it.text(R.id.tv_discount_name) + " " + it.text(R.id.tv_amount) }

    @Test
    fun manualDiscountsOnALineOnTheOrderAndFreeGoods() {
        ui = Ui(AppHost.launchWithShop(2001))
        cart("葱油拌面", "老北京炸酱面")
        awaitTotal("¥34.00")
        // the line selected (the last added): a custom reduction of 2 yuan
        discount(R.id.tv_goods_discount)
        ui.keys(page(GoodsDiscountDF::class.java, quick = false), "2", "确定")
        awaitTotal("¥32.00")
        // 葱油拌面 given free
        ui.pressItem(root, R.id.rvCarts, ui.texts(root, R.id.rvCarts, R.id.tvName).indexOf("葱油拌面"))
        discount(R.id.tv_send_product)
        awaitTotal("¥16.00")
        // the order: the quick 整单9折
        discount(R.id.tv_order_discount)
        quick(page(OrderDiscountDF::class.java, quick = true), "整单9折")
        awaitTotal("¥14.40")
        assertEquals(listOf("折扣 -¥1.6"), cartDiscounts().filter { it.startsWith("折扣") })
    }

    /** The order's custom reduction pad: 00 fills only the decimals left, and 确定 sits below 删除, not over it. */
    @Test
    fun theOrdersCustomPadKeepsTwoDecimalsAndItsKeysApart() {
        ui = Ui(AppHost.launchWithShop(2001))
        cart("葱油拌面", "老北京炸酱面")
        awaitTotal("¥34.00")
        discount(R.id.tv_order_discount)
        val dialog = page(OrderDiscountDF::class.java, quick = false)
        ui.keys(dialog, "2", ".", "5", "00")
        assertEquals("2.50", dialog.text(R.id.edt_amount))
        val boxes = ui.boxes(dialog)
        val delete = boxes.single { it.imageResId == R.drawable.ic_input_view_delete_new }
        assertTrue("确定 covers 删除", boxes.single { it.value == "确定" }.top >= delete.bottom)
        ui.keys(dialog, "确定")
        awaitTotal("¥31.50")
    }

    /** The shop rounds 抹角 (autoType 3): a total with jiao is rounded at the checkout (type 4), then paid by cash. */
    @Test
    fun theShopsRoundingTakesTheJiaoOffAtTheCheckoutAndTheOrderIsPaid() {
        ui = Ui(AppHost.launchWithShop(2001))
        cart("葱油拌面")
        discount(R.id.tv_goods_discount)
        quick(page(GoodsDiscountDF::class.java, quick = true), "单品8折")
        awaitTotal("¥12.80")
        val page = checkout("¥12")
        awaitTotal("¥12.00")
        ui.later()
        ui.press(R.id.tvMakeOrder, page)
        val methods = ui.await("the pay methods") { ui.shown(PayMethodDF::class.java)?.let { ui.cells(it, R.id.rv_options) }?.takeIf { it.isNotEmpty() } }
        ui.later()
        methods.first { it.text(R.id.tv) == "现金支付" }.performClick()
        val cash = ui.await("the cash dialog") { ui.shown(PayCashDF::class.java) }
        assertEquals("12.00", cash.text(R.id.tv_order_price))
        ui.keys(cash, "清空", "1", "2", "确定")
        ui.await("the pay success screen") { ui.shown(PaySuccessDF::class.java) }
        val order = synchronized(BackendStandIn.state) { BackendStandIn.state.orders.values.single() }
        assertEquals(OrderState.PAID, order.state)
        assertEquals(BigDecimal("12.00"), order.userPaidAmount)
        assertEquals(listOf(15, 4), order.discounts.map { it["type"] })
    }

    /** The shop's activities and their rules; a quick discount activity chosen, then dropped from the cart. */
    @Test
    fun shopActivitiesTheirRulesAndAQuickDiscountChosenThenDropped() {
        ui = Ui(AppHost.launchWithShop(2001))
        cart("老北京炸酱面", "老北京炸酱面", "老北京炸酱面")
        awaitTotal("¥49.00")
        assertEquals(listOf("满50减5 -¥5"), cartDiscounts())
        val rules = ui.await("the activities") { ui.cells(root, R.id.rv_activity_rules).takeIf { it.size == 2 } }
        assertEquals(listOf("全场满减", "满额赠饮品"), rules.map { it.text(R.id.tvDescription) })
        rules[1].findViewById<View>(R.id.tvDetail).performClick()
        val detail = ui.await("the rule detail") { ui.shown(ActivityRuleDetailDF::class.java) }
        assertEquals("满60元赠1份，满100元赠2份", detail.text(R.id.tvRemark))
        assertEquals("可选赠品：酸梅汤、冰红茶、卤蛋", detail.text(R.id.tvGift))
        // the quick discount activity 整单立减5元 chosen, then dropped
        discount(R.id.tv_order_discount)
        quick(page(OrderDiscountDF::class.java, quick = true), "整单立减5元")
        awaitTotal("¥44.00")
        ui.later()
        ui.itemShowing(root, R.id.rvCartDiscount, "减免")!!.findViewById<View>(R.id.tvCancel).performClick()
        awaitTotal("¥49.00")
        assertEquals(listOf("满50减5 -¥5"), cartDiscounts())
    }

    /** Past 满60 the checkout offers the full gift: a gift chosen goes into the cart free (a line of the checkout). */
    @Test
    fun theFullGiftOfTheReachedThresholdChosenIntoTheCart() {
        ui = Ui(AppHost.launchWithShop(2001))
        cart("老北京炸酱面", "老北京炸酱面", "老北京炸酱面", "老北京炸酱面")
        awaitTotal("¥67.00")
        val page = checkout("¥67")
        val offer = ui.await("the gift offer") { ui.cells(page, R.id.rv_fulfil_choose).singleOrNull() }
        assertEquals("满额赠饮品", offer.text(R.id.tvDesc))
        ui.later()
        offer.findViewById<View>(R.id.btnChoose).performClick()
        val choice = ui.await("the gift choice") { ui.shown(FulfilGiftChooseDF::class.java) }
        val gifts = ui.await("the gifts") { ui.texts(choice, R.id.rv_goods_card, R.id.tv_name).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("酸梅汤", "冰红茶"), gifts)
        ui.pressItem(choice, R.id.rv_goods_card, 1)
        assertEquals(listOf("冰红茶"), ui.texts(choice, R.id.rv_selected, R.id.tv_name))
        ui.later()
        ui.press(R.id.tv_confirm, choice)
        // the gift is a line of the checkout's goods (the order home's cart list leaves full-gift lines out)
        ui.await("the gift in the checkout") { ui.texts(page, R.id.rvLeft, R.id.tvName).takeIf { it == listOf("老北京炸酱面", "冰红茶") } }
        assertEquals(listOf("老北京炸酱面"), ui.texts(root, R.id.rvCarts, R.id.tvName))
        ui.await("the checkout's discounts") {
            ui.cells(page, R.id.rv_discount_left).map { it.text(R.id.tvName) }.takeIf { "满额赠饮品" in it }
        }
        assertEquals("¥67", page.text(R.id.tv_need_pay_price))
        awaitTotal("¥67.00")
    }

    /** A cashier (no freeCommodity, no CustomMenuDiscount) is offered neither free goods nor the custom line discount. */
    @Test
    fun aCashierWithoutThePrivilegesIsNotOfferedThem() {
        ui = Ui(AppHost.launch())
        ui.type(R.id.et_account, "cashier")
        ui.type(R.id.et_password, "123456")
        ui.press(R.id.btn_login)
        ui.pressItem(ui.await("the brands") { ui.shown(ChooseBrandDF::class.java) }, R.id.rv_content, 0)
        val shops = ui.await("the shops") { ui.shown(ChooseShopDF::class.java)?.takeIf { ui.items(it, R.id.rvShop) > 0 } }
        ui.pressItem(shops, R.id.rvShop, ui.texts(shops, R.id.rvShop, R.id.tv_shop).indexOf("鲜面馆(人民广场店)"))
        ui.screen = AppHost.follow(ui.screen)
        cart("葱油拌面")
        ui.later()
        ui.press(R.id.tvDiscountText)
        val list = ui.await("the discount list") { ui.shown(DiscountListDF::class.java)?.takeIf { it.findViewById<View>(R.id.tv_goods_discount).isShown } }
        assertEquals(listOf(true, true, false), listOf(R.id.tv_goods_discount, R.id.tv_order_discount, R.id.tv_send_product).map { list.findViewById<View>(it).isShown })
        ui.press(R.id.tv_goods_discount, list)
        val goods = ui.await("the line discounts") { ui.shown(GoodsDiscountDF::class.java)?.takeIf { ui.texts(it, R.id.rv_quick_discount, R.id.tv_name).isNotEmpty() } }
        assertEquals(View.GONE, goods.findViewById<View>(R.id.rv_tab).visibility)
        assertEquals(null, goods.findViewById<View>(R.id.numberInputView))
    }

    @Test
    fun theErrorPaths() {
        ui = Ui(AppHost.launchWithShop(2001))
        fun toast(text: String) = ui.await(text) { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }.also { ShadowToast.reset() }
        // nothing in the cart
        ui.await("the categories") { ui.texts(root, R.id.rvCategories, R.id.tvTabName).takeIf { it.size == 6 } }
        ui.press(R.id.tvDiscountText)
        toast("当前还未选择商品")
        cart("葱油拌面")
        awaitTotal("¥16.00")
        // out of range: a line reduction of 0, an order discount of 10 折, an order reduction past the total
        discount(R.id.tv_goods_discount)
        ui.keys(page(GoodsDiscountDF::class.java, quick = false), "0", "确定")
        toast("请输入正确的减免金额")
        discount(R.id.tv_order_discount)
        val order = page(OrderDiscountDF::class.java, quick = false)
        ui.pressItem(order, R.id.rv_discount_type, 1)
        ui.keys(order, "1", "0", "确定")
        toast("请输入正确的折扣")
        ui.pressItem(order, R.id.rv_discount_type, 0)
        ui.keys(order, "清空", "确定")
        toast("请输入正确的减免金额")
        ui.keys(order, "8", "确定")
        awaitTotal("¥8.00")
        // an order discount set: no second one, no free goods until it is cancelled
        discount(R.id.tv_order_discount)
        toast("请先取消已设置的减免或者折扣")
        discount(R.id.tv_send_product)
        toast("请先取消已设置的减免或者折扣")
        ui.later()
        ui.itemShowing(root, R.id.rvCartDiscount, "减免")!!.findViewById<View>(R.id.tvCancel).performClick()
        awaitTotal("¥16.00")
        // a line given free takes no line discount
        discount(R.id.tv_send_product)
        awaitTotal("¥0.00")
        discount(R.id.tv_goods_discount)
        toast("已赠送商品不可再使用单品折扣")
    }
}
