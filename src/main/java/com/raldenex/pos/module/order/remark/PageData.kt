package com.raldenex.pos.module.order.remark

/**
 * 备注列表
 */
data class PageData(
    var result: MutableList<RemarksDto>
)
