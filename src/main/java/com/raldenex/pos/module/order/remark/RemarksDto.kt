package com.raldenex.pos.module.order.remark

/**
 * 备注内容
 */
data class RemarksDto(
    val id: Long,
    val brandId: Long,
    val shopId: Long,
    val comment: String,
    val appType: Int,
    val orderType: Int?,
    val logicalDel: Boolean?
)
