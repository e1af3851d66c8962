package com.raldenex.pos.module.orderCenter

import android.view.View
import android.widget.TextView
import com.raldenex.backend.BackendOrderCentre
import com.raldenex.backend.BackendOrderPlatform
import com.raldenex.backend.BackendStandIn
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.pos.MainApplication
import com.raldenex.pos.R
import com.raldenex.pos.host.AppHost
import com.raldenex.pos.host.Ui
import com.raldenex.pos.module.orderCenter.detail.OrderDetailDF
import com.raldenex.pos.module.orderCenter.detail.delivery.BottomDeliveryChannelDF
import com.raldenex.pos.module.orderCenter.detail.delivery.DeliveryAddFeeDF
import com.raldenex.pos.module.orderCenter.detail.takeOutRefund.TakeOutRefundConfirmDF
import com.raldenex.pos.module.orderCenter.detail.takeOutRefund.TakeOutRefundRejectDF
import com.raldenex.pos.route.MenuPageEnum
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
 * From an order's detail in the order centre, a takeaway platform's refund request agreed or
 * rejected, and an order's delivery called, tipped and cancelled, over the stand-in's orders of shop 2001
 * (seed.json centreOrders: 131 美团, 132 抖音外卖, 133 京东秒送 with a refund request; 134 a 达达 delivery on its way,
 * 135 a delivery not called yet, called automatically in 5 minutes; deliveryConfig: 顺丰同城 with no balance, 达达).
 * Shop 2002's 京东秒送 orders, 201 whose rider can't pick it up, 202 waiting 12 minutes for a rider.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = MainApplication::class, qualifiers = "w1280dp-h800dp-land")
class OrderPlatformJobsTest {

    private lateinit var ui: Ui
    private lateinit var centre: View

    @Before
    fun setUp() {
        AppHost.startBackend()
    }

    /** The dialogs are closed: a detail left open would still answer the order-detail refresh event of a later test. */
    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun aPlatformsRefundRequestIsAgreedOrRejectedWithAReason() {
        openCentre()
        // 美团: the request and its timeline; 同意退款 refunds the order
        var detail = openOrder("131")
        assertEquals("取消原因：餐品洒漏", text(detail, R.id.tv_apply_refund_reason))
        assertEquals(listOf("用户申请全额退款"), refundTimeline(detail))
        assertEquals(listOf("退款原因:餐品洒漏"), ui.texts(detail, R.id.rv_takeout_refund_timeline, R.id.tv_second_desc))
        ui.later()
        ui.press(R.id.tv_takeout_refund_confirm, detail)
        ui.await("refunded") { detail.takeIf { text(it, R.id.tv_top_status) == "已退款" } }
        // Timelines list newest first: the agreement sits above the request.
        assertEquals(listOf("商家同意退款", "用户申请全额退款"), refundTimeline(detail))
        assertEquals(View.GONE, detail.findViewById<View>(R.id.tv_takeout_refund_confirm).visibility)
        close(detail)
        // 抖音外卖: 同意退款 asks whether the loss is reported first
        detail = openOrder("132")
        assertEquals(listOf("用户申请退款"), refundTimeline(detail))
        ui.later()
        ui.press(R.id.tv_takeout_refund_confirm, detail)
        // Only 抖音外卖 asks for the loss report before refunding.
        val confirm = ui.await("the loss report") { ui.shown(TakeOutRefundConfirmDF::class.java) }
        assertEquals(listOf("是", "否"), ui.texts(confirm, R.id.rv_loss_report, R.id.tv_title))
        ui.press(R.id.tv_confirm, confirm)
        ui.await("refunded") { detail.takeIf { text(it, R.id.tv_top_status) == "已退款" } }
        // Refunded after the loss report; the newest step again comes first.
        assertEquals(listOf("退款成功", "用户申请退款"), refundTimeline(detail))
        close(detail)
        // 京东秒送: 拒绝 with the reason chosen; the order stays completed
        detail = openOrder("133")
        assertEquals("拒绝", text(detail, R.id.tv_takeout_refund_cancel))
        ui.later()
        ui.press(R.id.tv_takeout_refund_cancel, detail)
        val reject = ui.await("the reject") { ui.shown(TakeOutRefundRejectDF::class.java) }
        assertEquals(listOf("已与用户达成一致"), ui.texts(reject, R.id.rv_reason, R.id.tv_title))
        ui.pressItem(reject, R.id.rv_reason, 0)
        ui.press(R.id.tv_confirm, reject)
        // Waits on the timeline, since a rejected request leaves the status 已完成.
        ui.await("rejected") { detail.takeIf { refundTimeline(it).firstOrNull() == "商家拒绝退款" } }
        assertEquals("拒绝原因:已与用户达成一致", ui.texts(detail, R.id.rv_takeout_refund_timeline, R.id.tv_second_desc)[0])
        assertEquals(View.GONE, detail.findViewById<View>(R.id.tv_takeout_refund_cancel).visibility)
        assertEquals("已完成", text(detail, R.id.tv_top_status))
        assertEquals(99, BackendOrderCentre.ordersOf(BackendStandIn.state, 2001).first { it.orderId == "OC2001201" }.status)
    }

    @Test
    fun aDeliveryIsCalledOnAChannelTippedAndCancelled() {
        openCentre()
        // 135: the automatic call counts down until 取消自动呼叫
        var detail = openOrder("135")
        ui.await("the countdown") { detail.takeIf { it.findViewById<View>(R.id.tv_count_down).visibility == View.VISIBLE } }
        ui.later()
        ui.press(R.id.tv_cancel_auto_call_delivery, detail)
        ui.toast("取消自动呼叫配送成功")
        ui.await("no countdown") { detail.takeIf { it.findViewById<View>(R.id.tv_count_down).visibility == View.GONE } }
        // Newest first: the cancellation above the waiting call.
        assertEquals(listOf("已取消自动呼叫配送", "待呼叫配送"), deliveryTimeline(detail))
        // 呼叫配送: the shop's config lets the staff pick the channel; 达达 is called
        assertEquals("呼叫配送", text(detail, R.id.tv_delivery_confirm))
        ui.later()
        ui.press(R.id.tv_delivery_confirm, detail)
        val channels = ui.await("the channels") { ui.shown(BottomDeliveryChannelDF::class.java) }
        assertEquals(listOf("呼叫顺丰同城配送", "呼叫达达配送"), ui.texts(channels, R.id.rv_options, R.id.tv_title))
        // Position 1 is 达达 in the channel list asserted above.
        ui.pressItem(channels, R.id.rv_options, 1)
        ui.press(R.id.tv_confirm, channels)
        ui.toast("发起配送成功")
        ui.await("called") { detail.takeIf { text(it, R.id.tv_delivery_confirm) == "加小费" } }
        assertEquals("取消配送", text(detail, R.id.tv_delivery_cancel))
        // Newest first: the call to 达达 is the latest step.
        assertEquals("已呼叫达达", deliveryTimeline(detail)[0])
        assertTrue("当前配送商: 达达" in ui.texts(detail, R.id.rv_delivery_info, R.id.tv_title))
        // 加小费: 3元 more on the delivery fee
        ui.later()
        ui.press(R.id.tv_delivery_confirm, detail)
        val tips = ui.await("the tips") { ui.shown(DeliveryAddFeeDF::class.java) }
        // Position 2 is the 3元 tip, which makes the platform's fee 9.00.
        ui.pressItem(tips, R.id.rv_fee, 2)
        ui.press(R.id.tv_confirm, tips)
        ui.toast("加小费成功")
        ui.await("the fee with the tip") { detail.takeIf { "物流平台收费（元）: 9.00" in ui.texts(it, R.id.rv_delivery_info, R.id.tv_title) } }
        close(detail)
        // 134 on its way with its rider: 取消配送, confirmed; it can be called again or delivered by the shop
        detail = openOrder("134")
        assertTrue("骑手姓名: 李师傅" in ui.texts(detail, R.id.rv_delivery_info, R.id.tv_title))
        assertEquals(listOf("骑手已取餐", "骑手已接单", "已呼叫达达"), deliveryTimeline(detail))
        ui.later()
        ui.press(R.id.tv_delivery_cancel, detail)
        ui.press(R.id.tv_confirm, ui.await("the confirmation") { ui.shown(ConfirmCancelDF::class.java) })
        // After cancelling, the confirm button offers to call again and the cancel button offers
        // the shop's own delivery.
        ui.await("cancelled") { detail.takeIf { text(it, R.id.tv_delivery_confirm) == "重新呼叫配送" } }
        assertEquals("门店自行配送", text(detail, R.id.tv_delivery_cancel))
        // four steps: three shown and 展开进度
        assertEquals("展开进度", ui.texts(detail, R.id.rv_delivery_timeline, R.id.tv_expand)[3])
        assertEquals(listOf("配送已取消", "骑手已取餐", "骑手已接单"), deliveryTimeline(detail).take(3))
    }

    @Test
    fun rejectsWithoutAReasonAndTheServersRefusalsAreShown() {
        openCentre()
        // 美团: a reject needs a reason typed
        var detail = openOrder("131")
        ui.later()
        ui.press(R.id.tv_takeout_refund_cancel, detail)
        // Reassigned for each order's reject dialog.
        var reject = ui.await("the reject") { ui.shown(TakeOutRefundRejectDF::class.java) }
        ui.press(R.id.tv_confirm, reject)
        ui.toast("请输入拒绝理由")
        ui.type(R.id.edt_other_reason, "餐品已送达", reject)
        ui.later()
        ui.press(R.id.tv_confirm, reject)
        ui.await("rejected") { detail.takeIf { refundTimeline(it).firstOrNull() == "商家拒绝退款" } }
        close(detail)
        // 京东秒送: a reason must be chosen
        detail = openOrder("133")
        ui.later()
        ui.press(R.id.tv_takeout_refund_cancel, detail)
        reject = ui.await("the reject") { ui.shown(TakeOutRefundRejectDF::class.java) }
        ui.press(R.id.tv_confirm, reject)
        // 京东秒送's own message differs from the typed-reason one of 美团.
        ui.toast("拒绝理由不能为空")
        ui.later()
        ui.press(R.id.tv_cancel, reject)
        close(detail)
        // 抖音外卖: the reasons listed; none chosen, the platform refuses the reject
        detail = openOrder("132")
        ui.later()
        ui.press(R.id.tv_takeout_refund_cancel, detail)
        reject = ui.await("the reject") { ui.shown(TakeOutRefundRejectDF::class.java) }
        // Seven reasons listed, none chosen before confirming.
        assertEquals(7, ui.items(reject, R.id.rv_reason))
        ui.press(R.id.tv_confirm, reject)
        ui.toast("拒绝原因不能为空")
        // The platform refused the reject, so the timeline still holds only the request.
        assertEquals(listOf("用户申请退款"), refundTimeline(detail))
        ui.later()
        ui.press(R.id.tv_cancel, reject)
        close(detail)
        // 135: 顺丰同城's account can't pay the call; the refusal is shown and the channels stay to pick another
        detail = openOrder("135")
        ui.later()
        ui.press(R.id.tv_delivery_confirm, detail)
        val channels = ui.await("the channels") { ui.shown(BottomDeliveryChannelDF::class.java) }
        // Confirmed with no channel picked: the first, 顺丰同城, is the one called.
        ui.press(R.id.tv_confirm, channels)
        ui.toast("顺丰同城账户余额不足，请充值后再呼叫")
        // The channel dialog stays open after the refusal so another channel can be picked.
        assertTrue(ui.shown(BottomDeliveryChannelDF::class.java) != null)
        assertEquals("呼叫配送", text(detail, R.id.tv_delivery_confirm))
    }

    @Test
    fun aRidersPickUpFailureIsDeniedOrAgreed() {
        // Shop 2002 holds the 京东秒送 orders 201 and 202.
        openCentre(2002)
        var detail = openOrder("201")
        assertEquals(listOf("同意", "拒绝"), listOf(text(detail, R.id.tv_delivery_confirm), text(detail, R.id.tv_delivery_cancel)))
        val delivery = BackendOrderPlatform.deliveryOf(BackendStandIn.state, "OC2002201")!!
        // presses the answer, and reopens the order once the stand-in has it, until its timeline starts with [timeline]
        fun answer(button: Int, timeline: String) {
            ui.later()
            ui.press(button, detail)
            ui.await("the answer") { delivery.takeIf { !it.applying } }
            close(detail)
            // Reassigns the outer detail, which the caller then reads.
            detail = openOrder("201")
            ui.await(timeline) { detail.takeIf { deliveryTimeline(it).firstOrNull() == timeline } }
        }
        // 拒绝: the rider keeps the order
        answer(R.id.tv_delivery_cancel, "商家拒绝骑手取货失败")
        assertTrue("骑手姓名: 周师傅" in ui.texts(detail, R.id.rv_delivery_info, R.id.tv_title))
        assertEquals(View.GONE, detail.findViewById<View>(R.id.tv_delivery_confirm).visibility)
        close(detail)
        // the rider reports it again; 同意: the order is sent out to riders again
        delivery.applying = true
        detail = openOrder("201")
        // The 同意 button is back once the detail sees the new request.
        ui.await("asked again") { detail.takeIf { it.findViewById<View>(R.id.tv_delivery_confirm).visibility == View.VISIBLE } }
        answer(R.id.tv_delivery_confirm, "商家同意骑手取货失败，已重新派单")
        // Re-dispatched to riders, so no rider is named yet.
        assertTrue("骑手姓名: -" in ui.texts(detail, R.id.rv_delivery_info, R.id.tv_title))
    }

    @Test
    fun aPlatformDeliveryWaitingTenMinutesBecomesTheShops() {
        openCentre(2002)
        val detail = openOrder("202")
        // No confirm button while waiting for a rider; only 转为自配送 is offered.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.tv_delivery_confirm).visibility)
        assertEquals("转为自配送", text(detail, R.id.tv_delivery_cancel))
        ui.later()
        ui.press(R.id.tv_delivery_cancel, detail)
        ui.await("the shop's own delivery") { detail.takeIf { text(it, R.id.tv_delivery_confirm) == "确认送达" } }
        assertEquals("取消配送", text(detail, R.id.tv_delivery_cancel))
        assertTrue("当前配送商: 商家自配送" in ui.texts(detail, R.id.rv_delivery_info, R.id.tv_title))
        assertEquals("已转为商家自配送", deliveryTimeline(detail)[0])
    }

    /** The order home's top bar -> the self centre -> 订单管理: the order centre of [shop] once its list is in. */
    private fun openCentre(shop: Long = 2001) {
        ui = Ui(AppHost.launchWithShop(shop))
        ui.selfCentre(MenuPageEnum.Orders)
        centre = ui.await("the order centre") { ui.shown(OrderCenterDF::class.java) }
        ui.await("the orders") { ui.texts(centre, R.id.rv_orders, R.id.tv_num).takeIf { it.isNotEmpty() } }
    }

    /** The order of pick-up number [no], searched for in the order centre, and its detail once it shows it. */
    private fun openOrder(no: String): View {
        ui.later()
        val search = centre.findViewById<View>(R.id.include_search_view)
        // The search bar is opened once; later calls find it already shown and type into it.
        if (search.visibility != View.VISIBLE) ui.press(R.id.view_search, centre)
        ui.type(R.id.edt_search, no, search)
        ui.press(R.id.tv_search, search)
        // Waits until the search has narrowed the list to this one order.
        ui.await("the order $no") { ui.texts(centre, R.id.rv_orders, R.id.tv_num).takeIf { it.size == 1 } }
        ui.later()
        ui.pressItem(centre, R.id.rv_orders, 0)
        // Waits for this order's number, so a detail still showing an earlier order is not taken.
        return ui.await("the detail of $no") { ui.shown(OrderDetailDF::class.java)?.takeIf { text(it, R.id.tv_num) == "#$no" } }
    }

    private fun close(detail: View) {
        ui.later()
        detail.findViewById<View>(R.id.view_shadow).performClick()
        // Lets the dismissal finish before the next detail is opened.
        ui.idle()
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    private fun refundTimeline(detail: View) = ui.texts(detail, R.id.rv_takeout_refund_timeline, R.id.tv_desc)

    private fun deliveryTimeline(detail: View) = ui.texts(detail, R.id.rv_delivery_timeline, R.id.tv_desc)

}
