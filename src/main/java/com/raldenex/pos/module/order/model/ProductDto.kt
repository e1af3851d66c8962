/*
 * Holds a serializable product record plus extension functions that turn a product into default
 * order lines. getDefaultOrderDetailDto either takes the first sellable sku and the product's
 * auto-chosen attributes, or walks package groups and builds one line per sub-item. Attribute
 * lines come from getOrderDetailAttr via mapToDetails, and prices are summed with calculatePrice.
 * For package sub-items it finds the sub-product in appViewModel.mProductInfoList with
 * findProductById and calls itself once more with isFirstTime set to false. getAllAttrList,
 * hasAttrList and isSpu classify the product by its attribute groups and skus.
 */
package com.raldenex.pos.module.order.model

import com.raldenex.pos.data.response.ProductActivityDto
import java.io.Serializable
import com.raldenex.pos.appViewModel
import com.raldenex.pos.module.order.orderDetail.packageSpu.PackageSpuSelectorItem
import com.raldenex.pos.module.order.orderDetail.spu.SelectTypeEnum
import com.raldenex.pos.weigh.WeighUtil
import logcat.logcat

/**
 * Most fields are nullable vars. unitCount defaults to 0, unit defaults to "份" and packingFee
 * defaults to 0f. The last four fields are read-only.
 */
data class ProductDto(
	var name: String?,
	var menuProductId: Long?,
	var productId: Long,
	var basePrice: Float,
	var productEnum: ProductEnum,
	var saleStatus: SaleStatusEnum?,
	var onSale: OnSaleEnum?,
	var imageUrl: MutableList<String>?,
	var menuCategoryDtos: MutableList<CategoryDto>?,
	var attributeGroups: MutableList<AttributeGroupDto>?,
	var ingredientGroups: MutableList<AttributeGroupDto>?,
	var practiceGroups: MutableList<AttributeGroupDto>?,
	var selectedAttrs: MutableList<AttributeDto>?,
	var skuList: MutableList<SkuDto>?,
	var desc: String?,
	var labelDtoList: MutableList<LabelDto>?,
	var showPrice: String?,
	var packageStatus: PackageStatusEnum?,
	var groupList: MutableList<PackageGroup>?,// 套餐小商品组
	var categoryId: Long?,
	var packingFee: Float? = 0f,
	var basicNum: Int?,
	var addSaleNum: Int?,
	var useNumLimit: Boolean?,
	var numLimit: Int?,
	var availableTime: AvailableTimeDto?,
	var unit: String? = "份",


	/**
	 * 单位数量
	 */
	var unitCount: Int = 0,

	var aliasName: String?,
	/**
	 * 菜品活动信息
	 */
	var activities: List<ProductActivityDto>?,
	// 活动价格
	var activityPrices: String?,
	var attrExcludes: MutableList<AttrExclude>?,// 互斥
	val peel: Boolean?,
	val saleUnit: String?,
	val unitTemplateId: Long,
	val unitTemplateName: String?
) : Serializable

/**
 * 获取已选属性，排除的属性id
 * @param selectedAttr 当前已选属性id
 */
fun ProductDto.getSelectedAttrExcludes(selectedAttr: Long): List<Long> {
    // Exclusion rules count in both directions. With rule A excluding [B, C], selecting A returns
    // [B, C] and selecting B returns [A]. The result can hold the same id more than once.
    val result = mutableListOf<Long>()

    attrExcludes?.forEach { priceAttributeDto ->
        val excludes = priceAttributeDto.excludes
        // A rule whose excludes is null or empty is skipped in both directions.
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
    // toMutableList builds a new list, so the additions below leave the product's attributeGroups
    // unchanged. The order is attribute, then ingredient, then practice groups.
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
    // Returns false only when all three group lists are null or empty.
    if (attributeGroups.isNullOrEmpty() && ingredientGroups.isNullOrEmpty() && practiceGroups.isNullOrEmpty()) {
        return false
    }
    return true
}

/**
 * Builds a package line from a selector item. Its price is the item's addPrice plus the total of
 * this product's default attribute lines, which are attached as packageAttrs.
 */
fun ProductDto.getAttr(spuSelectorItem: PackageSpuSelectorItem): OrderDetailDto.OrderDetailAttr {
    val list = arrayListOf<OrderDetailDto.OrderDetailAttr>()
    list.addAll(this.getAllAttrList().getOrderDetailAttr())
    val attrPrice = list.calculatePrice()
    // attrId takes skuId and falls back to attrId. FIXED groups map to single select and every
    // other group type maps to multi select.
    return OrderDetailDto.OrderDetailAttr(
        attrId = spuSelectorItem.skuId ?: spuSelectorItem.attrId,
        price = spuSelectorItem.addPrice + attrPrice,
        num = spuSelectorItem.addCount,
        addCount = spuSelectorItem.addCount,
        groupName = spuSelectorItem.groupName,
        addPrice = spuSelectorItem.addPrice,
        attributeName = spuSelectorItem.name,
        skuName = spuSelectorItem.skuName,
        groupId = spuSelectorItem.groupId,
        attrType = spuSelectorItem.attrType,
        spuId = productId,
        packageAttrs = list,
        selectType = if (spuSelectorItem.groupTypeEnum == GroupTypeEnum.FIXED) SelectTypeEnum.SELECT_SINGLE else SelectTypeEnum.SELECT_MUL
    )
}

/**
 * 转为OrderDetailAttr
 */
fun List<AttributeDto>.mapToDetails(group: AttributeGroupDto): List<OrderDetailDto.OrderDetailAttr> {
    // Each line gets num 1, takes its group's id, name and select type, and leaves spuId and
    // skuName null.
    return map { attr ->
        OrderDetailDto.OrderDetailAttr(
            attrId = attr.attributeId,
            price = attr.price,
            num = 1,
            attributeName = attr.attributeName.toString(),
            groupId = group.attributeGroupId,
            attrType = attr.attrType,
            selectType = group.selectTypeEnum,
            spuId = null,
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

    // Only attributes with autoChoose true that pass the onSale and saleStatus checks become
    // lines.
    forEach { attributeGroup ->
        val orderDetailList = attributeGroup.attributeDtoList.filter { it.onSale != OnSaleEnum.ON_SHELF && it.saleStatus != SaleStatusEnum.SALE_OUT }
            .filter { it.autoChoose == true }
            .mapToDetails(attributeGroup)
        attrList.addAll(orderDetailList)

        //不满足最小可选数量，默认第一个可选项数量+1
        val missingCount = attributeGroup.selectMinCount - orderDetailList.size
        if (missingCount >= 1 && orderDetailList.isNotEmpty()) {
            // This changes the same object already added to attrList, so the new count shows in
            // the result.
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
            // Package sub-items are filtered only on sold-out status, not on onSale.
            group.skuList?.filter { it.saleStatus != SaleStatusEnum.SALE_OUT }?.forEach { sku ->
                val detailAttr = OrderDetailDto.OrderDetailAttr(
                    attrId = sku.skuId,
                    price = sku.addPrice,
                    num = sku.count,
                    addCount = sku.count,
                    groupName = group.groupName,
                    skuName = sku.skuName,
                    attributeName = sku.name.toString(),
                    groupId = group.packageGroupId,
                    spuId = sku.spuId,
                    attrType = null,
                    selectType = if (group.groupTypeEnum == GroupTypeEnum.FIXED) SelectTypeEnum.SELECT_SINGLE else SelectTypeEnum.SELECT_MUL
                )
                // Looks up the sub-product by spuId, or by skuId when spuId is null.
                val dto = appViewModel.mProductInfoList.value?.findProductById(sku.spuId ?: sku.skuId)
                // The recursive call passes false, so attributes are attached one level deep and
                // recursion stops there.
                if (null != dto && isFirstTime) {
                    detailAttr.packageAttrs = dto.getDefaultOrderDetailDto(false).attrs
                }
                // Adds the sub-item's attribute total to its addPrice. When packageAttrs is null,
                // 0 is added.
                detailAttr.price = detailAttr.price + (detailAttr.packageAttrs?.let { it.calculatePrice() } ?: 0F)
                attrs.add(detailAttr)
            }

            if (group.groupTypeEnum == GroupTypeEnum.OPTIONAL) {
                // OPTIONAL groups keep only the first selectMinCount items. For example, 5 items
                // with a minimum of 2 keep the first 2. Other group types keep every item.
                attrs = attrs.take(minOf(group.selectMinCount, attrs.size)).toMutableList()
            }

            list.addAll(attrs)
        }
    }

    // skuPrice and basePrice both include the chosen sku's price on top of the product's
    // basePrice.
    return OrderDetailDto(
        skuId = id ?: productId,
        spuName = this.name.toString(),
        skuCount = 1,
        skuPrice = selectPrice + basePrice,
        index = 111,
        itemTotalPrice = if (productEnum == ProductEnum.WEIGHING_SKU) list.calculatePrice() else basePrice + selectPrice + list.calculatePrice(),
        categoryId = this.categoryId,
        basePrice = basePrice + selectPrice,
        productEnum = this.productEnum,
        skuName = name,
        attrs = list,
        unit = saleUnit ?: ""
    )
}

fun List<ProductDto>.findProductById(id: Long?): ProductDto? {
    // Products are checked in list order and the first match wins. A product matches on its own
    // productId or on any of its sku ids.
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
    // An SPU product counts when it has skus or attribute groups. A SKU product counts only when
    // it has attribute groups. Any other product type returns false.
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
    // Passes saleUnit to WeighUtil, and it may be null.
    return WeighUtil.getWeighUnit(saleUnit)
}
