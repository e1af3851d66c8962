/*
 * Serializable limits for a fulfil selection; each field defaults to Int.MAX_VALUE or false, so an
 * unset limit never restricts.
 */
package com.raldenex.pos.module.order.shopActivity.fullfil

import java.io.Serializable

data class FulfilLimit(
    val singleMaxCount: Int = Int.MAX_VALUE, // 每单最大可选份数
    val allMaxCount: Int = Int.MAX_VALUE, // 最大商品类数
    val surplusStock: Int = Int.MAX_VALUE, // 商品剩余库存
    val isAttrsFree: Boolean = false  // 所有规格是否组合起来免费
) : Serializable
