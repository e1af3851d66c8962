/*
 * Extension helpers for a package selector item: an attribute check through the shared product
 * list, and a display name.
 */
@file:JvmName("PackageSpuSelectorItemKt")

package com.raldenex.pos.module.order.orderDetail.packageSpu

import com.raldenex.pos.appViewModel
import com.raldenex.pos.module.order.model.hasAttrList

/**
 * packageSpuSelectorItem 对应的商品是否有属性列表
 */
fun PackageSpuSelectorItem.hasAttributes(): Boolean {
    // An attrId with no product found yields false.
    val attr = appViewModel.getProductFromList(this.attrId)
    return (attr != null && attr.hasAttrList())
}

/**
 * packageSpuSelectorItem 获取全称，包括 SKU 名称
 */
fun PackageSpuSelectorItem.getFullName(): String {
    // Example: Cola with SKU Large gives Cola(Large).
    return if (skuName.isNullOrEmpty()) name else "$name($skuName)"
}
