/*
 * Turns an order item's attribute object into one display string.
 */
package com.raldenex.pos.utils

import com.raldenex.pos.data.response.orderCenter.ProductAttrDTO

/**
 * 订单商品属性
 */
object OrderAttrUtil {

    /**
     * 属性的子项描述：规格、配料（多份带数量）、做法，用“/”连接
     */
    fun getAttrDesc(attr: ProductAttrDTO?): String {
        // A null attr or a null inner attrDTO gives an empty string; null sub-lists are skipped.
        val attrDTO = attr?.attrDTO ?: return ""
        val names = mutableListOf<String>()
        attrDTO.packageAttr?.forEach { names.add(it.attrDTO.attributeName) }
        attrDTO.packageIngredients?.forEach {
            val num = it.num ?: 1
            // A num of 3 gives "Name×3"; a null num or 1 gives the bare name.
            names.add(if (num > 1) "${it.attrDTO.attributeName}×$num" else it.attrDTO.attributeName)
        }
        attrDTO.packagePractices?.forEach { names.add(it.attrDTO.attributeName) }
        return names.joinToString("/")
    }
}
