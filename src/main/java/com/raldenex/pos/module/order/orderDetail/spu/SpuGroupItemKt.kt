/*
 * Turns a product's SKUs and its practice, attribute and ingredient groups into an ordered
 * SpuGroupItem list. getSpuGroupItems walks skuAttrSort and calls one of the two getSpuGroupItem
 * extensions for each recognized order value, so the output follows skuAttrSort's order. Each
 * option becomes a SpuSelectorItem that carries its group's settings.
 */
@file:JvmName("SpuGroupItemKt")

package com.raldenex.pos.module.order.orderDetail.spu

import com.raldenex.pos.data.enums.SkuAttrSortEnum
import com.raldenex.pos.module.order.model.AttributeDto
import com.raldenex.pos.module.order.model.AttributeGroupDto
import com.raldenex.pos.module.order.model.OnSaleEnum
import com.raldenex.pos.module.order.model.ProductDto
import com.raldenex.pos.module.order.model.SaleStatusEnum
import com.raldenex.pos.module.order.model.SkuDto

/**
 * Order values that match no branch add nothing, and a repeated value adds its groups again; e.g.
 * a skuAttrSort holding SKU's order and then INGREDIENTS' order yields the SKU group, then one
 * group per ingredient group.
 */
fun ProductDto.getSpuGroupItems(
    filter: Boolean = false,
    skuAttrSort: List<Int>
): List<SpuGroupItem> {
    val tempList = arrayListOf<SpuGroupItem>()
    with(tempList) {
        skuAttrSort.forEach {
            when (it) {
                SkuAttrSortEnum.SKU.order -> {
                    // Nothing is added for a null or empty skuList, but a list whose SKUs are all
                    // filtered out still adds a group with no items.
                    skuList.getSpuGroupItem()?.let { addItem -> add(addItem) }
                }

                SkuAttrSortEnum.PRACTICE.order -> {
                    // Practice groups come first with isPractice true, then attribute groups with
                    // false; neither kind is filtered.
                    practiceGroups?.forEach { add(it.getSpuGroupItem(true)) }
                    attributeGroups?.forEach { add(it.getSpuGroupItem(false)) }
                }

                SkuAttrSortEnum.INGREDIENTS.order -> {
                    ingredientGroups?.forEach {
                        // Only ingredient groups receive filter, so only their options can be
                        // dropped.
                        add(it.getSpuGroupItem(false, filter))
                    }
                }

                else -> {}
            }
        }
    }
    return tempList
}

/**
 * Every option takes the group's id, name and select type, and a null weight becomes 0F.
 */
fun AttributeGroupDto.getSpuGroupItem(
    isPractice: Boolean,
    filter: Boolean = false
): SpuGroupItem {
    val items: MutableList<SpuSelectorItem> = arrayListOf()

    // When filtering, only attributes that are neither sold out nor ON_SHELF are kept
    val itemArrays: List<AttributeDto> = if (filter) {
        attributeDtoList.filter { it.saleStatus != SaleStatusEnum.SALE_OUT && it.onSale != OnSaleEnum.ON_SHELF }
            .toMutableList()
    } else {
        attributeDtoList
    }
    with(items) {
        addAll(
            itemArrays.map {
                SpuSelectorItem(
                    attrId = it.attributeId,
                    name = it.attributeName.toString(),
                    groupName = groupName.toString(),
                    isSku = false,
                    groupId = attributeGroupId,
                    isPractice = isPractice,
                    price = it.price,
                    selectTypeEnum = selectTypeEnum,
                    attrType = it.attrType,
                    saleStatus = it.saleStatus,
                    onSale = it.onSale,
                    autoChoose = it.autoChoose,
                    weight = it.weight ?: 0F,
                )
            }
        )
    }
    return SpuGroupItem(
        items = items,
        isSkuGroup = false,
        groupName = groupName.toString(),
        minCount = selectMinCount,
        maxCount = selectMaxCount,
        selectTypeEnum = selectTypeEnum,
        groupId = attributeGroupId,
        isPractice = isPractice
    )
}

// SKUs form a single-choice group with exactly one selection
fun List<SkuDto>?.getSpuGroupItem(): SpuGroupItem? {
    if (this.isNullOrEmpty()) return null

    // ON_SHELF SKUs are dropped here whatever the filter setting, while sold-out SKUs stay.
    val skuList = this.filter { it.onSale != OnSaleEnum.ON_SHELF }

    val skuSpuSelectorItem: MutableList<SpuSelectorItem> = arrayListOf()
    with(skuSpuSelectorItem) {
        addAll(
            skuList.map {
                // skuId serves as attrId and the SKU name also serves as groupName; fields not
                // passed keep SpuSelectorItem's defaults.
                SpuSelectorItem(
                    attrId = it.skuId,
                    name = it.name.toString(),
                    groupName = it.name.toString(),
                    selectTypeEnum = SelectTypeEnum.SELECT_SINGLE,
                    price = it.price,
                    isSku = true,
                    onSale = it.onSale,
                    saleStatus = it.saleStatus
                )
            }
        )
    }

    // groupId is fixed at 0 and the name at a literal label, even when no SKU survives the filter.
    return SpuGroupItem(
        groupName = "规格",
        isSkuGroup = true,
        items = skuSpuSelectorItem.toMutableList(),
        maxCount = 1,
        minCount = 1,
        selectTypeEnum = SelectTypeEnum.SELECT_SINGLE,
        groupId = 0,
        isPractice = false
    )
}
