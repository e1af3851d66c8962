/*
 * Checks how a product parsed from JSON becomes a cart item and how that item prices, discounts
 * and merges. Each test builds a fresh item with `product()`, so changing one item never affects
 * another. Prices are compared as floats for the detail fields and with `compareTo` for
 * `BigDecimal` results, so the scale of a result (21 versus 21.0) does not matter there.
 */
package com.raldenex.pos.module.order.model

import com.google.gson.Gson
import com.raldenex.pos.module.order.discount.GoodsDiscountType
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A menu product (as /api/store/product/query gives it) put into the cart, counted, discounted and merged. */
class CartItemTest {
    /**
     * Builds one product with two skus and one multi-select attribute group, where only 加蛋 is
     * auto-chosen. `extra` is spliced in before the closing brace, so a test can add a field or
     * override one, such as `productEnum`.
     */
    private fun product(extra: String = "") = Gson().fromJson("""{"name":"牛肉面","productId":100,"basePrice":2.0,"productEnum":"SKU",
        "saleUnit":"碗","skuList":[
          {"skuId":101,"name":"小碗","price":10.0,"saleStatus":"SALE_OUT","packingFee":0.5},
          {"skuId":102,"name":"大碗","price":16.0,"saleStatus":"SALE_IN","packingFee":1.0}],
        "attributeGroups":[{"attributeGroupId":7,"groupName":"加料","selectTypeEnum":"SELECT_MUL","selectMinCount":2,"attributeDtoList":[
          {"attributeId":71,"attributeName":"加蛋","price":1.5,"attrType":1,"autoChoose":true,"saleStatus":"SALE_IN"},
          {"attributeId":72,"attributeName":"加肉","price":6.0,"attrType":1,"autoChoose":false,"saleStatus":"SALE_IN"}]}]$extra}""",
        ProductDto::class.java)

    @Test
    fun totalsFollowSkuAttributesCountAndPackingFee() {
        // The item is built with no sku or attribute passed in, so every choice in it is a
        // default.
        val item = product().toCartItem()
        val detail = item.orderDetailInfo
        // Sku 101 comes first in the list but is SALE_OUT, so 102 is the expected pick.
        assertEquals("the first sku on sale", 102L to "大碗", detail.skuId to detail.skuName)
        assertEquals("auto-chosen attribute, raised to the group's minimum", listOf("加蛋" to 2), detail.attrs.map { it.attributeName to it.num })
        // The expected numbers add up as basePrice 2 + sku 16 = 18, then 18 plus 2 × 1.5 for the
        // egg = 21.
        assertEquals(listOf(18f, 21f), listOf(detail.skuPrice, detail.itemTotalPrice))
        assertEquals(BigDecimal("21.0"), item.getSingleItemPrice())
        // Counts change the total in place: 3 × 21 = 63, then 2 × 21 = 42.
        item.plusCount(2)
        assertEquals(63f, detail.itemTotalPrice)
        item.minusCount(1)
        assertEquals(42f, detail.itemTotalPrice)
        // With no `packingFee` of its own, the fee is 0.5 + 1.0 from both skus, the sold-out one
        // included.
        assertEquals("a product without its own fee: its skus' fees", 1.5f, item.getProductPackingFee())
        // Once the product has its own fee, the skus' fees no longer count.
        assertEquals(0.8f, product(""","packingFee":0.8""").toCartItem().getProductPackingFee())
        assertEquals("weighed: the total is the weighed price", 3f, product(""","productEnum":"WEIGHING_SKU"""").toCartItem().orderDetailInfo.itemTotalPrice)
    }

    @Test
    fun goodsDiscountsLowerTheSinglePrice() {
        val item = product().toCartItem()
        // Each discount is set directly on the detail, and every case starts from the single price
        // of 21.
        item.orderDetailInfo.activityType = GoodsDiscountType.DISCOUNT.code
        item.orderDetailInfo.discountAmount = BigDecimal(8)
        // An amount of 8 means 80%, so 21 × 0.8 = 16.8.
        assertEquals("8 折", 0, BigDecimal("16.8").compareTo(item.getSingleAfterDiscountPrice()))
        item.orderDetailInfo.activityType = GoodsDiscountType.REDUCTION.code
        // The same amount is subtracted here: 21 − 8 = 13.
        assertEquals("减 8 元", 0, BigDecimal(13).compareTo(item.getSingleAfterDiscountPrice()))
        item.orderDetailInfo.activityType = GoodsDiscountType.FIXED_PRICE.code
        // Here the price is replaced outright by 8.
        assertEquals("一口价 8 元", 0, BigDecimal(8).compareTo(item.getSingleAfterDiscountPrice()))
        item.send()
        assertTrue(item.isSend())
        // This undoes both the send and the fixed price set above, giving back the full 21.
        item.cancelSendAndDiscount()
        assertEquals(0, BigDecimal(21).compareTo(item.getSingleAfterDiscountPrice()))
    }

    @Test
    fun sameGoodsMergeUnlessRemarkedOrWeighed() {
        val a = product().toCartItem()
        // Two items built from the same JSON with the same defaults merge.
        assertTrue(a.isSameTo(product().toCartItem()))
        val remarked = product().toCartItem().also { it.orderDetailInfo.ext.remarkInfo = listOf("不要葱") }
        // A remark alone is enough to keep otherwise identical lines apart.
        assertFalse(a.isSameTo(remarked))
        val weighed = product(""","productEnum":"WEIGHING_SKU"""").toCartItem()
        // Weighed items never merge, even when both are built the same way.
        assertFalse(weighed.isSameTo(product(""","productEnum":"WEIGHING_SKU"""").toCartItem()))
    }
}
