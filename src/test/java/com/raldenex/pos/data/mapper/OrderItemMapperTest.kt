/*
 * Parses one page of two orders with Gson and maps it with a config whose flags are all off, then
 * checks the card fields of each. The first is a POS eat-in order with pick-up number "-1". The
 * second is a takeout order (orderType 3) on platform 4, with its own status text and a meal log.
 */
package com.raldenex.pos.data.mapper

import com.google.gson.Gson
import com.raldenex.baselib.utils.DateUtils
import com.raldenex.pos.data.response.OrderConfigResp
import com.raldenex.pos.data.response.orderCenter.OrdersPageResp
import com.raldenex.pos.module.order.model.PlatFormEnum
import org.junit.Assert.assertEquals
import org.junit.Test

/** A page of the order centre's list (/api/pos/order/page/v2) as the cards show it. */
class OrderItemMapperTest {

    @Test
    fun listCardsShowNumberStatusPriceAndMeal() {
        val page = Gson().fromJson("""{"pages":1,"total":2,"result":[
            {"orderId":"P1","orderType":2,"platform":12,"status":60,"daySn":12,"pickUpNo":"-1","mealStatus":1,"payType":6,
             "incomeAndTuanGouAmount":30.0,"submitTime":1700000000000,"estimatedTime":1700000900000,"book":false},
            {"orderId":"M2","orderType":3,"platform":4,"status":66,"statusStr":"商家已接单","daySn":3,"pickUpNo":"88",
             "platformSelfDelivery":true,"book":true,"payType":3,"payTypeStr":"在线支付","incomeAndTuanGouAmount":18.8,
             "mealLog":{"mealStatus":2,"predictMealTime":"","mealTime":""},"submitTime":1700000000000,"estimatedTime":1700000900000}]}""",
            OrdersPageResp::class.java)
        // All flags false and a null last field; the card results below hold for this config.
        val config = OrderConfigResp(OrderConfigResp.OrderConfigDto(0, false, false, false, false, null))

        // map gives one item per result entry in the same order, taken apart here as pos and
        // meituan.
        val (pos, meituan) = OrderItemMapper().map(page, config)

        assertEquals(PlatFormEnum.Pos, pos.platform)
        // pickUpNo "-1" counts as no number, so daySn 12 is shown.
        assertEquals("no pick-up number: the day's serial number", "12", pos.daySn)
        // Status 60 gives 已下单, and 30.0 gets two decimals. payType 6 gives 现金支付 though no
        // payTypeStr is sent, and the time shown is the submit time.
        assertEquals(listOf("已下单", "¥30.00", "现金支付", DateUtils.dayjs(1700000000000)),
            listOf(pos.statusText, pos.payPrice, pos.payTypeText, pos.shownTime))
        assertEquals("eat-in: meal state not shown on the card", false to true, pos.isShowMeal to pos.waitSendMeal)

        // A real pick-up number, 88, is shown instead of daySn 3.
        assertEquals("88", meituan.daySn)
        assertEquals("platform delivery: the platform's status text", "商家已接单", meituan.statusText)
        // For this takeout, the time shown is the estimated time with 送达 added, not the submit
        // time.
        assertEquals(DateUtils.dayjs(1700000900000) + "送达", meituan.shownTime)
        assertEquals("takeout not completed: meal shown, already out", true to true, meituan.isShowMeal to meituan.hasSendMeal)
    }
}
