package com.raldenex.pos.module.order.model

import com.raldenex.pos.module.order.orderDetail.spu.SelectTypeEnum

import java.io.Serializable

// 属性组
data class AttributeGroupDto(

    var attributeGroupId: Long,  // 属性组ID

    var groupName: String?,     // 属性组名称

    var selectTypeEnum: SelectTypeEnum, // 属性选择方式

    var attributeDtoList: List<AttributeDto>,   // 属性列表

    var selectMinCount: Int,  // 最小选择几个

    var selectMaxCount: Int?

) : Serializable
