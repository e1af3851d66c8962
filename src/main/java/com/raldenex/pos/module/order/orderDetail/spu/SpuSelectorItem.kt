package com.raldenex.pos.module.order.orderDetail.spu

import com.raldenex.pos.module.order.model.OnSaleEnum
import com.raldenex.pos.module.order.model.SaleStatusEnum

/**
 * @param attrId 属性
 * @param count 选择数量
 * @param groupName 分组名称
 * @param isSku 是否是规格 sku
 * @param groupId 分组id
 * @param isPractice 是否是做法
 * @param price 价格
 * @param selectTypeEnum 当前选中状态
 * @param hasAttribute 是否有Attribute属性
 * @param itemStatus item状态 沿用ITEM_X
 */
data class SpuSelectorItem(
    var attrId: Long,
    var name: String,
    var count: Int = 0,
    var groupName: String,
    var isSku: Boolean,
    var groupId: Long = 0,
    var isPractice: Boolean = false,
    var price: Float,
    var selectTypeEnum: SelectTypeEnum?,
    var hasAttribute: Boolean = false,
    var itemStatus: Int = 0,
    var attrType: Int? = null,
    var saleStatus: SaleStatusEnum?,

    var onSale: OnSaleEnum?,
    var autoChoose: Boolean? = false,
    var isAvailable: Boolean = true,//判断尺寸是否可选 售卖状态
    val weight: Float = 0f
)
