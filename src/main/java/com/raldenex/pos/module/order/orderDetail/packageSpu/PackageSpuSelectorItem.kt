package com.raldenex.pos.module.order.orderDetail.packageSpu

import com.raldenex.pos.module.order.model.GroupTypeEnum
import com.raldenex.pos.module.order.model.OnSaleEnum
import com.raldenex.pos.module.order.model.OrderDetailDto
import com.raldenex.pos.module.order.model.SaleStatusEnum

/**
 * 套餐商品选择条目
 */
data class PackageSpuSelectorItem(
    var attrId: Long,           // 商品ID
    var skuId: Long?,           // SKU ID
    var name: String,           // 商品名称
    var showNum: Int = 0,       // 显示数量
    var addPrice: Float,        // 加价
    var addCount: Int,          // 加价数量
    var groupName: String,      // 分组名称
    var groupId: Long,          // 分组ID
    var groupTypeEnum: GroupTypeEnum, // 分组类型
    var itemStatus: Int = 0,    // 选择状态
    var attrType: Int? = null,  // 属性类型
    var saleStatus: SaleStatusEnum?,      // 销售状态
    var onSale: OnSaleEnum?,              // 上下架状态
    var packageAttrs: List<OrderDetailDto.OrderDetailAttr>? = null, // 套餐属性列表
    var skuName: String? = null // SKU名称
)
