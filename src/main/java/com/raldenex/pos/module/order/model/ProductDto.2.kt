package com.raldenex.pos.module.order.model

import com.raldenex.pos.appViewModel
import com.raldenex.pos.module.order.orderDetail.packageSpu.PackageSpuSelectorItem
import com.raldenex.pos.module.order.orderDetail.spu.SelectTypeEnum
import com.raldenex.pos.weigh.WeighUtil

import logcat.logcat

/**
 * 获取已选属性，排除的属性id
 * @param selectedAttr 当前已选属性id
 */
fun ProductDto.getSelectedAttrExcludes(selectedAttr: Long): List<Long> {
    val result = mutableListOf<Long>()

    attrExcludes?.forEach { priceAttributeDto ->
        val excludes = priceAttributeDto.excludes
        if (excludes.isNullOrEmpty()) return@forEach

        if (priceAttributeDto.attrId == selectedAttr) {
            result.addAll(excludes.map { it.attrId })
        }

        excludes.forEach { excludePriceAttributeDto ->
            if (excludePriceAttributeDto.attrId == selectedAttr) {
                result.add(priceAttributeDto.attrId)
            }
        }
    }

    return result
}

fun ProductDto.getAllAttrList(): List<AttributeGroupDto> {
    val list = attributeGroups?.toMutableList() ?: mutableListOf()
    if (!ingredientGroups.isNullOrEmpty()) {
        list.addAll(ingredientGroups!!)
    }
    if (!practiceGroups.isNullOrEmpty()) {
        list.addAll(practiceGroups!!)
    }
    return list
}

fun ProductDto.hasAttrList(): Boolean {
    if (attributeGroups.isNullOrEmpty() && ingredientGroups.isNullOrEmpty() && practiceGroups.isNullOrEmpty()) {
        return false
    }
    return true
}

fun ProductDto.getAttr(spuSelectorItem: PackageSpuSelectorItem): OrderDetailDto.OrderDetailAttr {
    val list = arrayListOf<OrderDetailDto.OrderDetailAttr>()
    list.addAll(this.getAllAttrList().getOrderDetailAttr())
    val attrPrice = calculatePrice(list)
    return OrderDetailDto.OrderDetailAttr(
        id = spuSelectorItem.skuId ?: spuSelectorItem.attrId,
        price = spuSelectorItem.addPrice + attrPrice,
        num = spuSelectorItem.addCount,
        count = spuSelectorItem.addCount,
        groupName = spuSelectorItem.groupName,
        packagePrice = spuSelectorItem.addPrice,
        name = spuSelectorItem.name,
        skuName = spuSelectorItem.skuName,
        packageGroupId = spuSelectorItem.groupId,
        attrType = spuSelectorItem.attrType,
        productId = productId,
        isSelect = spuSelectorItem.skuName != null,
        packageAttrs = list,
        selectTypeEnum = if (spuSelectorItem.groupTypeEnum == GroupTypeEnum.FIXED) SelectTypeEnum.SELECT_SINGLE else SelectTypeEnum.SELECT_MUL
    )
}

/**
 * 转为OrderDetailAttr
 */
fun List<AttributeDto>.mapToDetails(group: AttributeGroupDto): List<OrderDetailDto.OrderDetailAttr> {
    return map { attr ->
        OrderDetailDto.OrderDetailAttr(
            id = attr.attributeId,
            price = attr.price,
            num = 1,
            name = attr.attributeName.toString(),
            packageGroupId = group.attributeGroupId,
            attrType = attr.attrType,
            selectTypeEnum = group.selectTypeEnum,
            productId = null,
            skuName = null,
            groupName = group.groupName
        )
    }
}

/**
 * 获取默认的属性列表
 */
fun List<AttributeGroupDto>.getOrderDetailAttr(): List<OrderDetailDto.OrderDetailAttr> {
    logcat {
        "AAA:getOrderDetailAttr"
    }
    val attrList = arrayListOf<OrderDetailDto.OrderDetailAttr>()

    forEach { attributeGroup ->
        val orderDetailList = attributeGroup.attributeDtoList.filter { it.onSale != OnSaleEnum.ON_SHELF && it.saleStatus != SaleStatusEnum.SALE_OUT }
            .filter { it.autoChoose == true }
            .mapToDetails(attributeGroup)
        attrList.addAll(orderDetailList)

        //不满足最小可选数量，默认第一个可选项数量+1
        val missingCount = attributeGroup.selectMinCount - orderDetailList.size
        if (missingCount >= 1 && orderDetailList.isNotEmpty()) {
            orderDetailList.getOrNull(0)?.num = missingCount + 1
        }
    }

    return attrList
}

/**
 * 获取默认属性
 */
fun ProductDto.getDefaultOrderDetailDto(isFirstTime: Boolean = true): OrderDetailDto {
    logcat {
        "AAA:getDefaultOrderDetailDto"
    }

    val list = arrayListOf<OrderDetailDto.OrderDetailAttr>()
    var selectPrice = 0F
    var name: String? = null
    var id: Long? = null

    if (groupList.isNullOrEmpty()) {
        //不是套餐
        val firstOnSaleSku = skuList?.firstOrNull { it.onSale != OnSaleEnum.ON_SHELF && it.saleStatus != SaleStatusEnum.SALE_OUT }
        if (null != firstOnSaleSku) {
            name = firstOnSaleSku.name
            selectPrice = firstOnSaleSku.price
            id = firstOnSaleSku.skuId
        }
        list.addAll(getAllAttrList().getOrderDetailAttr())
    } else {
        //套餐
        groupList?.forEach { group ->
            var attrs = mutableListOf<OrderDetailDto.OrderDetailAttr>()
            group.skuList?.filter { it.saleStatus != SaleStatusEnum.SALE_OUT }?.forEach { sku ->
                val detailAttr = OrderDetailDto.OrderDetailAttr(
                    id = sku.skuId,
                    price = sku.addPrice,
                    num = sku.count,
                    count = sku.count,
                    groupName = group.groupName,
                    skuName = sku.skuName,
                    name = sku.name.toString(),
                    packageGroupId = group.packageGroupId,
                    productId = sku.spuId,
                    attrType = null,
                    selectTypeEnum = if (group.groupTypeEnum == GroupTypeEnum.FIXED) SelectTypeEnum.SELECT_SINGLE else SelectTypeEnum.SELECT_MUL
                )
                val dto = appViewModel.mProductInfoList.value?.findProductById(sku.spuId ?: sku.skuId)
                if (null != dto && isFirstTime) {
                    detailAttr.packageAttrs = dto.getDefaultOrderDetailDto(false).attrs
                }
                detailAttr.price = detailAttr.price + (detailAttr.packageAttrs?.let { calculatePrice(it) } ?: 0F)
                attrs.add(detailAttr)
            }

            if (group.groupTypeEnum == GroupTypeEnum.OPTIONAL) {
                attrs = attrs.take(minOf(group.selectMinCount, attrs.size)).toMutableList()
            }

            list.addAll(attrs)
        }
    }

    return OrderDetailDto(
        id = id ?: productId,
        name = this.name.toString(),
        num = 1,
        unitPrice = selectPrice + basePrice,
        parentId = 111,
        totalPrice = if (productEnum == ProductEnum.WEIGHING_SKU) calculatePrice(list) else basePrice + selectPrice + calculatePrice(
            list
        ),
        categoryId = this.categoryId,
        basePrice = basePrice + selectPrice,
        type = this.productEnum,
        skuName = name,
        attrs = list,
        saleUnit = saleUnit ?: ""
    )
}

fun List<ProductDto>.findProductById(id: Long?): ProductDto? {
    forEach {
        if (it.productId == id) return it
        val skuList: List<SkuDto>? = it.skuList
        if (skuList?.map { sku -> sku.skuId }?.contains(id) == true) return it
    }
    return null
}

/**
 * 是否是SPU商品
 */
fun ProductDto.isSpu(): Boolean {
    if (productEnum == ProductEnum.SPU && (!skuList.isNullOrEmpty() || hasAttrList())) {
        return true
    } else if (productEnum == ProductEnum.SKU && hasAttrList()) {
        return true
    }
    return false
}

/**
 * 是否是称重商品
 */
fun ProductDto.isWeighGoods(): Boolean {
    return productEnum == ProductEnum.WEIGHING_SKU
}

/**
 * 获取称重商品单位
 */
fun ProductDto.getWeighUnit(): WeighUnitEnum {
    return WeighUtil.getWeighUnit(saleUnit)
}
