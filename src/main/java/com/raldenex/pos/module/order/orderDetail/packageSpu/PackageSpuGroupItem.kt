/*
 * Describes one option group of a package, with its selectable items, selection bounds and running
 * count and price.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu

import com.raldenex.pos.module.order.model.GroupTypeEnum
import com.raldenex.pos.module.order.model.OrderDetailDto

/**
 * Unlike minCount, which defaults to zero, items and maxCount may be null.
 */
data class PackageSpuGroupItem(
    var groupName: String,
    var items: MutableList<PackageSpuSelectorItem>?,
    var minCount: Int = 0,
    var maxCount: Int?,
    var groupId: Long,
    var groupTypeEnum: GroupTypeEnum,
    var totalSelectCount: Int = 0,
    var totalPrice: Float = 0f,
    var groupAttrs: List<OrderDetailDto.OrderDetailAttr>? = null,
    var isSku: Boolean
)
