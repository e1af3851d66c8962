package com.raldenex.pos.module.order.model

import java.io.Serializable

/**
 * 1、属性比如辣度,便当大小,羊的部位等... 可解释为广义上的规格
 * 2、配料比如香菜，洋葱等一些 一定范围内可添加 影响价格的
 * 3、做法 不影响价格，一些可选的做法，比如半熟，生的，不葱不姜等
 *
 * @param attrType 属性类型
 * @param autoChoose true：有这个属性的是必选，false：是可选
 * @param count 有效SKU的数量，有多个goodsType类型的属性，更新数量也是不同的类型
 * @param itemStatus 1：仅这个属性有效，2：类型1中有配料也有做法，其中的配料有效
 */
data class AttributeDto(
    var attributeId: Long,
    var attributeName: String?,
    var price: Float,
    var attrType: Int = AttrType.Attribute.value,
    var autoChoose: Boolean? = false,
    var count: Int = 0,
    var itemStatus: Int = 0,
    var saleStatus: SaleStatusEnum?,    // 0，无效，1，有效
    var onSale: OnSaleEnum?,            // 是否上架, 0，未上架 ，1，已上架
    val weight: Float?
) : Serializable
