/*
 * Goods data for one printed label; only desc is mutable and defaults to empty, while SubItem's
 * num and attrType may be null.
 */
package com.raldenex.pos.data.model

/**
 * 打印标签商品数据类
 */
data class PrintLabelGoodsModel(
    val current: Int,
    val name: String,
    val pageNo: String,
    val skuName: String,
    var desc: String = ""
) {
    data class SubItem(
        val name: String,
        val num: Int?,
        val attrType: Int?
    )
}
