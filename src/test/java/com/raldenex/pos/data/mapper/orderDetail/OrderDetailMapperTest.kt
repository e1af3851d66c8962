/*
 * Builds OrderDetailMapper from its nine part mappers and feeds it JSON that Gson reads into
 * OrderDetailResp, with an empty second list and an all-false config. One test covers a POS eat-in
 * order paid in cash: header rows, goods line, pay rows with change, merchant discounts, assets
 * and member. The other covers a takeout order with a rider's waybill, a masked phone with an
 * extension and one part refund. It checks the delivery stage, delivery rows and timeline, the
 * refund rows and the takeout refund timeline.
 */
package com.raldenex.pos.data.mapper.orderDetail

import com.google.gson.Gson
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.data.response.OrderConfigResp
import com.raldenex.pos.data.response.orderCenter.OrderDetailResp
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.module.orderCenter.detail.delivery.DeliveryStage
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The order centre's detail screen model, read from the backend's JSON as Retrofit's Gson converter reads it. */
class OrderDetailMapperTest {
    /**
     * The part mappers are passed by position; the refund mapper gets its own content mapper.
     */
    private val mapper = OrderDetailMapper(
        OrderDetailOrderInfoMapper(), OrderDetailPayInfoMapper(), OrderDetailDeliveryInfoMapper(),
        OrderDetailRefundInfoMapper(OrderDetailContentInfoMapper()), TakeOutRefundInfoMapper(),
        OrderDetailDiscountInfoMapper(), OrderDetailAddressInfoMapper(), OrderDetailGoodsInfoMapper(), AssetsListMapper()
    )
    private val config = OrderConfigResp(OrderConfigResp.OrderConfigDto(0, false, false, false, false, null))

    /**
     * Parses json into OrderDetailResp and maps it with no extra list and the shared config.
     */
    private fun map(json: String) = mapper.map(Gson().fromJson(json, OrderDetailResp::class.java), emptyList(), config)

    /**
     * Title and content as text for each item, so rows compare as pairs.
     */
    private fun List<com.raldenex.pos.module.orderCenter.detail.OrderDetailItem>.texts() = map { it.title to it.content.toString() }

    /**
     * Shared base-info fields, with %s filled by String.format with the order id. It starts with a
     * quote, so it is placed right after an opening brace.
     */
    private val base = """"orderId":"%s","daySn":7,"submitTime":1700000000000,"estimatedTime":1700000900000,"book":false,"shCreateTime":1700000000000"""
    /**
     * Shared pay fields: total 50.0, paid 45.5, activity discount 4.5, nothing refunded.
     */
    private val pay = """"itemTotalAmount":50.0,"userPaidAmount":45.5,"refundTotalAmount":0.0,"income":45.5,"fullDataStatus":true,"totalActivityAmount":4.5"""

    @Test
    fun eatInOrderPaidInCash() {
        val model = map("""{"orderBaseInfo":{${base.format("P1001")},"orderType":2,"platform":12,"status":60,"pickUpNo":"A07",
            "deskName":"T3","logisticsCode":"0","incomeAndTuanGouAmount":45.5},
          "payInfo":{$pay,"payType":6,"payTypeStr":"现金","paidAmount":50.0,"boxFee":2.0},
          "productInfo":[{"id":"d1","spuName":"牛肉面","skuName":"大碗","skuCount":2,"unitTemplateName":"碗","productEnum":"SKU",
            "skuId":"s1","skuPrice":20.0,"originSkuPrice":20.0,"itemTotalPrice":40,"refundMaxSkuCount":2,"ext":{"remarkInfo":["不要葱"]},
            "attrs":[{"num":1,"attrDTO":{"attributeName":"加蛋","attrType":1}},{"num":1,"attrDTO":{"attributeName":"微辣","attrType":2}}]}],
          "discounts":[{"id":1,"discountId":9,"amount":4.5,"name":"满减","type":9,"merchantPart":4.5}],
          "deliveryConfig":{"deliveryStatus":0},"userInfo":{"userName":"王","phone":"138****0000"}}""")

        assertEquals(OrderType.EAT_IN, model.orderType)
        assertEquals(PlatFormEnum.Pos, model.platform)
        // The desk name takes the daySn slot, and pickUpNo becomes the call number.
        assertEquals("the desk names the order, the pick-up number is called", "T3" to "A07", model.daySn to model.callNum)
        val info = model.orderInfo.orderInfos.texts().toMap()
        assertEquals("已下单", model.orderInfo.statusText)
        // Rows are looked up by title, so their order in orderInfos does not affect this check.
        assertEquals(listOf("已下单", "堂食", "T3", "A07", "POS"), listOf("订单状态", "订单类型", "桌号", "取餐号", "订单来源").map { info[it] })
        val goods = model.goodsList.single()
        // name is spuName/skuName, and countDesc is the count 2 followed by the unit name. desc
        // joins the two attribute names after 1x, and remark is the first remarkInfo entry.
        assertEquals(listOf("牛肉面/大碗", "2碗", "1x加蛋，微辣", "不要葱"), listOf(goods.name, goods.countDesc, goods.desc, goods.remark))
        // Some rows keep the source's digits (¥50.0, -¥4.5) and others have two decimals (¥45.50).
        // Change is received 50.0 minus due 45.5, which gives ¥4.50.
        assertEquals(
            listOf("订单总额" to "¥50.0", "实付金额" to "¥45.50", "优惠合计" to "-¥4.5", "满减" to "-¥4.5", "打包费" to "¥2.0",
                "预计收入" to "¥45.50", "支付方式" to "现金", "应收金额" to "¥45.5", "实收金额" to "¥50.0", "找零" to "¥4.50"),
            model.payInfo.payInfos.texts()
        )
        // The 满减 discount is listed under merchant with its 4.5 amount.
        assertEquals(listOf(OrderDetailModel.OrderDiscountPopupItem("满减", 4.5)), model.discountInfo.merchant)
        // One asset line: income 45.5 in 元, with payType 6.
        assertEquals(listOf(OrderDetailModel.AssetsItem("现金", BigDecimal("45.5"), "元", 6)), model.assetsList)
        assertEquals("王", model.memberInfo?.userName)
        // With the Elvis operator, this passes only if both are null.
        assertNull("no delivery or address for eat-in", model.deliveryInfo ?: model.addressInfo)
    }

    @Test
    fun takeoutOrderDeliveredByARiderWithAPartRefund() {
        val model = map("""{"orderBaseInfo":{${base.format("W2002")},"orderType":3,"platform":10,"status":66,"deliverStatus":15,
            "deliveryType":"美团跑腿","deliveryName":"李","deliveryPhone":"139","deliveryFee":"5.00","privacyPhone":"13800000000_1234",
            "addressDTO":{"recipientName":"张","recipientPhone":"138****1234","recipientAddress":"人民路1号"}},
          "payInfo":{$pay,"payType":3,"payTypeStr":"微信支付"},"productInfo":[],"discounts":[],
          "deliveryConfig":{"deliveryStatus":15,"deliveryChannel":204},
          "deliveryInfo":[{"statusDesc":"配送中","comment":"骑手已取餐","updateTime":1700000600000}],
          "partRefundDetails":[{"shCreateTime":1700000700000,"userName":"店长","afterSaleDeal":"shop","refundReason":"少送一份",
            "amount":20,"refundBusinessType":4,"refundBusinessTypeStr":"商家同意退款","shStatus":60,"type":1,"platform":10,
            "details":[{"id":"d1","spuName":"牛肉面","skuCount":1,"skuId":"s1","skuPrice":20.0,"originSkuPrice":20.0,
              "itemTotalPrice":20,"refundMaxSkuCount":1,"partRefundSkuCount":1,"productEnum":"SKU"}]}]}""")

        // Status 66 shows the mapper's own text 已接单, since this order sends no statusStr.
        assertEquals("a self-run order shows its own status text", "已接单", model.orderInfo.statusText)
        // privacyPhone is split at the underscore into the number and the extension of the call
        // hint.
        assertEquals(OrderDetailModel.AddressInfo("张", "138****1234", "拨打号码13800000000后，输入分机号1234", "人民路1号"), model.addressInfo)
        val delivery = model.deliveryInfo!!
        // With deliveryStatus 15 and channel 204, the stage pair is ShowMap and Cancel.
        assertEquals("a running waybill can be tracked or cancelled", DeliveryStage.ShowMap to DeliveryStage.Cancel, delivery.deliveryStage)
        // The fee string is shown as given, and the missing cancel fee shows as "-".
        assertEquals(listOf("当前配送商" to "美团跑腿", "骑手姓名" to "李", "骑手电话" to "139", "物流平台收费（元）" to "5.00", "配送取消收费（元）" to "-"),
            delivery.deliveryInfoItems.texts())
        assertEquals(listOf("配送中" to "骑手已取餐"), delivery.deliveryTimeLines.map { it.text to it.desc })
        val refund = model.refundInfo!!.refundDetails.single()
        // drop(1) skips the first row. The rest are the operator, the side (shop gives 门店), the
        // reason, a 否 flag, the count 1 and the amount ¥20.
        assertEquals(listOf("店长", "门店", "少送一份", "否", "1", "¥20"), refund.refundDescs.texts().drop(1).map { it.second })
        // The refunded goods line carries its name and its partRefundSkuCount of 1.
        assertEquals(listOf("牛肉面" to 1), refund.refundContent.map { it.good!!.name to it.good!!.partRefundSkuCount })
        val line = model.takeOutRefundInfo!!.timeLines.single()
        // The single timeline line holds the business-type text, 退款成功 joined with the reason, and
        // the operator.
        assertEquals(listOf("商家同意退款", "退款成功:少送一份", "店长"), listOf(line.text, line.desc, line.userName))
    }
}
