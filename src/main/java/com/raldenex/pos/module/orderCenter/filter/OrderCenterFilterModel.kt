/*
 * One filter option: a display title, its code and an optional code list.
 */
package com.raldenex.pos.module.orderCenter.filter

data class OrderCenterFilterModel(
    var title: String,
    val code: Int,
    val codeList: List<Int>? = null
)
