package com.raldenex.pos.module.order.model

import com.raldenex.pos.data.response.ProductActivityDto
import java.io.Serializable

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
