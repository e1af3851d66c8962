/*
 * Checks how a product parsed from JSON exposes its attribute groups, which attributes it
 * pre-chooses, and how exclusions between attributes are looked up. One SPU holds a temperature
 * group, a topping group and an empty sweetness group, plus a single exclusion rule from 热 to both
 * toppings.
 */
package com.raldenex.pos.module.order.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/** Choosing attributes on a product: what is pre-chosen and what a choice rules out. */
class ProductDtoTest {

    @Test
    fun attributeChoicesAndExclusions() {
        val product = Gson().fromJson("""{"name":"奶茶","productId":200,"basePrice":12.0,"productEnum":"SPU",
            "attributeGroups":[{"attributeGroupId":1,"groupName":"温度","selectTypeEnum":"SELECT_SINGLE","selectMinCount":1,"attributeDtoList":[
              {"attributeId":11,"attributeName":"热","price":0,"autoChoose":true,"saleStatus":"SALE_IN"},
              {"attributeId":12,"attributeName":"冰","price":0,"autoChoose":true,"saleStatus":"SALE_OUT"}]}],
            "ingredientGroups":[{"attributeGroupId":2,"groupName":"小料","selectTypeEnum":"SELECT_MUL","selectMinCount":0,"attributeDtoList":[
              {"attributeId":21,"attributeName":"珍珠","price":2.0,"attrType":1,"autoChoose":true,"onSale":"ON_SHELF"},
              {"attributeId":22,"attributeName":"椰果","price":1.5,"attrType":1,"autoChoose":true}]}],
            "practiceGroups":[{"attributeGroupId":3,"groupName":"甜度","selectTypeEnum":"SELECT_SINGLE","selectMinCount":0,"attributeDtoList":[]}],
            "attrExcludes":[{"attrId":11,"attrType":0,"excludes":[{"attrId":21,"attrType":1},{"attrId":22,"attrType":1}]}]}""",
            ProductDto::class.java)

        assertEquals(true, product.isSpu())
        // Groups are listed as attributes, then ingredients, then practices, which is the order of
        // the three JSON lists.
        assertEquals(listOf("温度", "小料", "甜度"), product.getAllAttrList().map { it.groupName })
        val chosen = product.getDefaultOrderDetailDto().attrs
        // 冰 is auto-chosen but SALE_OUT, and 珍珠 carries an `onSale` value, so neither appears. 椰果
        // is kept with its group id 2.
        assertEquals("auto-chosen, sold out and off-shelf left out", listOf("热" to 1L, "椰果" to 2L), chosen.map { it.attributeName to it.groupId })
        // The expected total is basePrice 12 + 热 0 + 椰果 1.5 = 13.5.
        assertEquals(13.5f, product.getDefaultOrderDetailDto().itemTotalPrice)
        assertEquals("hot rules out both toppings", listOf(21L, 22L), product.getSelectedAttrExcludes(11))
        // Only 11 declares excludes, so 22 reaches 11 by a reverse lookup of that rule.
        assertEquals("a topping rules out hot", listOf(11L), product.getSelectedAttrExcludes(22))
        // An attribute named in no rule gets an empty list, not null.
        assertEquals(emptyList<Long>(), product.getSelectedAttrExcludes(12))
    }
}
