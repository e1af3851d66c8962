/*
 * Holds one selectable group, either the SKU group or an attribute group, with its options and
 * selection limits; its total fields default to zero.
 */
package com.raldenex.pos.module.order.orderDetail.spu

data class SpuGroupItem(
    var groupName: String,
    var isSkuGroup: Boolean,
    var items: List<SpuSelectorItem>?,
    var minCount: Int = 0,
    var maxCount: Int?,
    var groupId: Long,
    var selectTypeEnum: SelectTypeEnum = SelectTypeEnum.SELECT_SINGLE,
    var totalSelectCount: Int = 0,
    var totalPrice: Float = 0F,
    var isPractice: Boolean
)
