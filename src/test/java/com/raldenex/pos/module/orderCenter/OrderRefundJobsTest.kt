package com.raldenex.pos.module.orderCenter

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonParser
import com.raldenex.backend.BackendOrderCentre
import com.raldenex.backend.BackendOrderRefunds
import com.raldenex.backend.BackendStandIn
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.orderCenter.detail.OrderDetailDF
import com.raldenex.pos.module.orderCenter.detail.cancelOrder.CancelOrderDF
import com.raldenex.pos.module.orderCenter.detail.partRefund.PartRefundNewDF
import com.raldenex.pos.module.orderCenter.detail.partRefund.SelectRefundReasonDF
import com.raldenex.pos.module.orderCenter.detail.password.RefundVerifyPasswordDF
import com.raldenex.pos.route.MenuPageEnum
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

/**
 * From an order's detail in the order centre (shop 2001's A1, cash ¥59.00: 红烧牛肉面/小碗 ×2
 * at 28.00, 卤蛋 ×1 at 3.00), cancelling it behind the shop's refund password (seed.json refundPwd 123456) with a
 * reason, and a partial refund of chosen goods with a reason, shown in the detail's refund info.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class OrderRefundJobsTest {

    /**
     * Both are set by openDetail, which every test calls first. rows reads centre, so it only
     * works after openDetail.
     */
    private lateinit var ui: Ui
    private lateinit var centre: View

    @Before
    fun setUp() {
        AppHost.startBackend()
    }

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun cancellingAnOrderAsksTheRefundPasswordAndAReasonAndRefundsIt() {
        val detail = openDetail()
        val cancel = cancelDialog(detail)
        assertEquals(listOf("顾客不想要了", "菜品售罄", "出餐太慢", "其他"), texts(cancel, R.id.rv_reason, R.id.tv_title))
        // Position 1 of the four reasons is 菜品售罄, the reason the refund info must show afterwards.
        ui.pressItem(cancel, R.id.rv_reason, 1)
        ui.press(R.id.tv_confirm, cancel.findViewById(R.id.include_bottom))
        password("123456")
        ui.await("the order refunded") { status(detail).takeIf { it == "已退款" } }
        assertEquals(null, ui.shown(CancelOrderDF::class.java))
        val refund = refundInfo(detail)
        assertTrue(refund.toString(), "原因: 菜品售罄" in refund && "退款合计: 现金支付:¥59.00" in refund)
        assertEquals(emptyList<String>(), texts(detail, R.id.rv_action, R.id.tv_title).filter { it in listOf("取消订单", "部分退款", "再次退款") })
        // The backend's record agrees with the screen: the order's status is now 99.
        assertEquals(99, order().status)
        // the centre's list no longer has it in progress
        rows("102", "103", "134", "135")
    }

    @Test
    fun aPartialRefundOfChosenGoodsWithAReasonShowsInTheDetail() {
        val detail = openDetail()
        val refund = partRefundDialog(detail)
        assertEquals(listOf("红烧牛肉面/小碗", "卤蛋"), texts(refund, R.id.rv_goods, R.id.tv_name))
        // Adding one noodle makes the refund amount 28.00, which amounts compares as "28".
        plus(refund, 0)
        ui.await("the amount of one noodle") { amounts(refund).takeIf { it == listOf("28") } }
        ui.later()
        ui.press(R.id.tv_reason_content, refund)
        // Waits until the reason dialog has all four rows before pressing position 0.
        val reasons = ui.await("the reasons") { ui.shown(SelectRefundReasonDF::class.java)?.takeIf { ui.items(it, R.id.rv_reason) == 4 } }
        ui.pressItem(reasons, R.id.rv_reason, 0)
        ui.press(R.id.tv_confirm, reasons.findViewById(R.id.include_bottom))
        assertEquals("顾客不想要了", refund.findViewById<TextView>(R.id.tv_reason_content).text.toString())
        confirmRefund(refund)
        password("123456")
        ui.await("the refund in the detail") { refundInfo(detail).takeIf { it.isNotEmpty() } }
        val info = refundInfo(detail)
        // The single refund's lines give the reason, a quantity of 1 and a total of 28.00, which
        // is one noodle.
        assertTrue(info.toString(), "原因: 顾客不想要了" in info && "退款数量: 1" in info && "退款合计: 现金支付:¥28.00" in info)
        assertEquals(true, "再次退款" in texts(detail, R.id.rv_action, R.id.tv_title))
        // The backend's refunded total for the order matches the one noodle.
        assertEquals(BigDecimal("28.00"), BackendOrderRefunds.refundedOf(order()))
    }

    @Test
    fun aWrongPasswordNoGoodsAndTooMuchAreRefused() {
        val detail = openDetail()
        // a wrong refund password: nothing is cancelled
        val cancel = cancelDialog(detail)
        ui.pressItem(cancel, R.id.rv_reason, 0)
        ui.press(R.id.tv_confirm, cancel.findViewById(R.id.include_bottom))
        password("111111")
        ui.toast("密码错误")
        // After the wrong password the order's status is still 60, so nothing was cancelled.
        assertEquals(60, order().status)
        // The password dialog left open is dismissed by hand before the cancel dialog's own cancel
        // button is pressed.
        ui.dialogs().filterIsInstance<RefundVerifyPasswordDF>().forEach { it.dismiss() }
        ui.later()
        ui.press(R.id.tv_cancel, cancel.findViewById(R.id.include_bottom))
        // no goods chosen: the refund is refused
        val refund = partRefundDialog(detail)
        // With no goods added and no amount typed, even the right password ends in a refusal
        // toast.
        confirmRefund(refund)
        password("123456")
        ui.toast("请选择退款商品或填写退款金额")
        // an amount typed above what was paid shows what was paid
        val amount = ui.cells(refund, R.id.rv_refund_assets)[0].findViewById<EditText>(R.id.tv_count)
        amount.setText("100")
        ui.idle()
        // 100 exceeds the 59.00 paid, so the field shows 59.00 instead.
        assertEquals("59.00", amount.text.toString())
        // another till refunded ¥10 meanwhile: both noodles (¥56) are more than is left, refused
        BackendOrderRefunds.routes.toMap().getValue("POST /api/app/order/partRefund")(BackendStandIn.state,
            JsonParser.parseString("""{"shopId": 2001, "orderId": "OC2001001", "refundAmountDTOS": [{"payChannel": 6, "refundAmount": 10}]}""").asJsonObject)
        // Resets the typed amount, so the refund comes only from the goods added next.
        amount.setText("0")
        ui.idle()
        // Two presses add both noodles: 2 × 28.00 = 56.
        plus(refund, 0); plus(refund, 0)
        ui.await("both noodles") { amounts(refund).takeIf { it == listOf("56") } }
        confirmRefund(refund)
        password("123456")
        // 56 exceeds the 49 left, so the backend refuses the refund.
        ui.toast("退款金额超出可退金额")
        // Only the other till's 10.00 is refunded, so the refused request changed nothing.
        assertEquals(BigDecimal("10.00"), BackendOrderRefunds.refundedOf(order()))
    }

    private fun order() = BackendOrderCentre.ordersOf(BackendStandIn.state, 2001).first { it.orderId == "OC2001001" }

    /** The order home's top bar -> the self centre -> 订单管理 -> the first order (A1): its detail. */
    private fun openDetail(): View {
        ui = Ui(AppHost.launchWithShop(2001))
        ui.selfCentre(MenuPageEnum.Orders)
        centre = ui.await("the order centre") { ui.shown(OrderCenterDF::class.java) }
        rows("A1", "102", "103", "134", "135")
        ui.later()
        ui.pressItem(centre, R.id.rv_orders, 0)
        val detail = ui.await("the detail") { ui.shown(OrderDetailDF::class.java) }
        ui.await("the detail's actions") { texts(detail, R.id.rv_action, R.id.tv_title).takeIf { it.isNotEmpty() } }
        return detail
    }

    private fun tap(detail: View, title: String) {
        ui.later()
        // The action's position is found by its title, so these helpers do not depend on the order
        // of the actions.
        ui.pressItem(detail, R.id.rv_action, texts(detail, R.id.rv_action, R.id.tv_title).indexOf(title))
    }

    private fun cancelDialog(detail: View): View {
        tap(detail, "取消订单")
        // Waits until all four cancel reasons are listed, so a later pressItem has rows to hit.
        return ui.await("the cancel reasons") { ui.shown(CancelOrderDF::class.java)?.takeIf { ui.items(it, R.id.rv_reason) == 4 } }
    }

    private fun partRefundDialog(detail: View): View {
        tap(detail, "部分退款")
        // Waits until the goods lines are bound, since plus and the name checks read them.
        return ui.await("the partial refund") { ui.shown(PartRefundNewDF::class.java)?.takeIf { ui.items(it, R.id.rv_goods) > 0 } }
    }

    /** The + of the goods line [position]. */
    private fun plus(refund: View, position: Int) {
        // Clicks the + of that goods cell directly rather than the cell itself.
        ui.cells(refund, R.id.rv_goods)[position].findViewById<View>(R.id.tv_plus).performClick()
        ui.idle()
        ui.laidOut(refund, R.id.rv_goods)
        ui.idle()
    }

    /** The refund amounts shown by pay channel. */
    private fun amounts(refund: View) = texts(refund, R.id.rv_refund_assets, R.id.tv_count).map { BigDecimal(it).stripTrailingZeros().toPlainString() }

    private fun confirmRefund(refund: View) {
        ui.later()
        ui.press(R.id.tv_confirm, refund.findViewById(R.id.include_bottom))
        // Pressing confirm first raises a ConfirmCancelDF prompt, and only its confirm leads on to
        // the password dialog.
        val confirm = ui.await("请确认是否退款") { ui.shown(ConfirmCancelDF::class.java) }
        ui.press(R.id.tv_confirm, confirm)
    }

    private fun password(pwd: String) {
        // Waits for the password dialog, which appears only after the cancel or refund
        // confirmation has been pressed.
        val dialog = ui.await("the refund password") { ui.shown(RefundVerifyPasswordDF::class.java) }
        ui.keys(dialog, pwd, "确定")
    }

    private fun status(detail: View) = detail.findViewById<TextView>(R.id.tv_top_status).text.toString()

    /** The lines of the detail's refund info (each refund's descriptions). */
    private fun refundInfo(detail: View): List<String> =
        ui.cells(detail, R.id.rv_refund).flatMap { texts(it, R.id.rv_info, R.id.tv_title) }

    private fun texts(root: View, list: Int, text: Int) = ui.texts(root, list, text)

    private fun rows(vararg nums: String) =
        ui.await("the rows ${nums.toList()}") { texts(centre, R.id.rv_orders, R.id.tv_num).takeIf { it == nums.toList() } }

}
