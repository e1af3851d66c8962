// Stand-in for the app's backend (not the real server): what its ordering endpoints answer from, as seed.json holds
// it (a shop's menu, full-decrease activity, remarks, desks), and the menu in the app's ProductDto shape.
package com.raldenex.backend

import java.math.BigDecimal
import java.math.RoundingMode

/** A shop's menu; a package's group items and the app's lookups name products by product id or SKU id. */
class Menu(val categories: List<MenuCategory>?, val products: List<MenuProduct>?) {

    /** The product of an id the app sends as skuId: a product's own id or one of its SKUs' (as the app's findProductById). */
    fun productOfSku(id: Long): MenuProduct? =
        products.orEmpty().firstOrNull { p -> p.productId == id || p.skuList.orEmpty().any { it.skuId == id } }
}

class MenuCategory(val categoryId: Long, val name: String, val categorySort: Int)

/**
 * productEnum: SPU (specs in skuList; basePrice 0, a SKU's price is the whole price, as the app's spec dialog takes it),
 * SKU (basePrice), PACKAGE_SPU (basePrice plus its chosen items' addPrice), WEIGHING_SKU (basePrice per kilogram as the
 * app's WeighUtil reads it; saleUnit g, kg, jin or liang is the unit the app shows). saleStatus SALE_OUT is 售罄, onSale
 * ON_SHELF is 下架 (as the app's OnSaleEnum is read); absent they are SALE_IN and ON_SALE.
 */
class MenuProduct(
    val productId: Long,
    val name: String,
    val productEnum: String,
    val categoryIds: List<Long>?,
    val basePrice: BigDecimal,
    val packingFee: BigDecimal?,
    var saleStatus: String?,
    var onSale: String?,
    val saleUnit: String?,
    val peel: Boolean?,
    val desc: String?,
    val skuList: List<MenuSku>?,
    val attributeGroups: List<MenuAttrGroup>?,
    val ingredientGroups: List<MenuAttrGroup>?,
    val practiceGroups: List<MenuAttrGroup>?,
    val groupList: List<MenuPackageGroup>?,
) {
    val soldOut: Boolean get() = saleStatus == "SALE_OUT"
    val offShelf: Boolean get() = onSale == "ON_SHELF"

    fun attrGroups(): List<MenuAttrGroup> = attributeGroups.orEmpty() + ingredientGroups.orEmpty() + practiceGroups.orEmpty()

    fun nameOf(sku: MenuSku?): String = if (sku == null) name else "$name(${sku.name})"
}

class MenuSku(val skuId: Long, val name: String, val price: BigDecimal, val packingFee: BigDecimal?, var saleStatus: String?, var onSale: String?) {
    val soldOut: Boolean get() = saleStatus == "SALE_OUT"
    val offShelf: Boolean get() = onSale == "ON_SHELF"
}

/** selectTypeEnum SELECT_SINGLE or SELECT_MUL; weight of an attribute: kilograms (a weighed product's packing, tare). */
class MenuAttrGroup(
    val attributeGroupId: Long,
    val groupName: String,
    val selectTypeEnum: String,
    val selectMinCount: Int,
    val selectMaxCount: Int?,
    val attributeDtoList: List<MenuAttr>?,
)

class MenuAttr(val attributeId: Long, val attributeName: String, val price: BigDecimal, val autoChoose: Boolean?, var saleStatus: String?, val weight: BigDecimal?)

/** groupTypeEnum FIXED (all items come with the package) or OPTIONAL (choose between min and max). */
class MenuPackageGroup(
    val packageGroupId: Long,
    val groupName: String,
    val groupTypeEnum: String,
    val selectMinCount: Int,
    val selectMaxCount: Int?,
    val skuList: List<MenuPackageItem>?,
)

/** An item of a package group: skuId a product id (or a SPU's SKU id) of the menu, count per choice, addPrice. */
class MenuPackageItem(val skuId: Long, val count: Int?, val addPrice: BigDecimal)

/** A shop's full-decrease activity in the app's OrderFullDecreaseDto shape: 满 decreaseCondision 减 decreaseValue. */
class FullDecrease(
    val activityId: Long,
    val activityName: String?,
    val activityDesc: String?,
    val activityIntro: String?,
    val couponFlag: Boolean?,
    val discountType: String?,
    val includDiscountFlag: Boolean?,
    val joinLimitFlag: Boolean?,
    val ruleName: String?,
    val ruleList: List<FullDecreaseRule>?,
)

class FullDecreaseRule(val ruleId: Long, val decreaseCondision: BigDecimal, val decreaseType: String?, val decreaseValue: BigDecimal) {
    fun title(): String = "满${decreaseCondision.stripTrailingZeros().toPlainString()}减${decreaseValue.stripTrailingZeros().toPlainString()}"
}

/** appType 1 小程序, 2 前台APP (the POS), 3 both; orderType null for every order type. */
class Remark(val id: Long, val comment: String, val appType: Int, val orderType: Int?)

/** ShopDeskResponse as it is answered; status false: a desk out of use. */
class Desk(
    val id: Long,
    val name: String,
    val minNum: Int,
    val maxNum: Int,
    val areaCnName: String,
    val areaImage: String?,
    val shapeType: Int,
    val status: Boolean,
)

fun money(value: BigDecimal): BigDecimal = value.setScale(2, RoundingMode.HALF_UP)

private fun text(value: BigDecimal): String = money(value).toPlainString()

/** Grams of a weighed product's saleUnit, as the app's WeighUtil reads it (kilograms when unknown). */
private fun gramsOf(saleUnit: String?): Int = when (saleUnit) {
    "g" -> 1
    "jin" -> 500
    "liang" -> 50
    else -> 1000
}

/** The product as the app's ProductDto (module/order/model/ProductDto.kt): categories, specs, attributes, package groups. */
fun Menu.productDto(p: MenuProduct): Map<String, Any?> {
    val all = products.orEmpty()
    val categoryDtos = categories.orEmpty().filter { it.categoryId in p.categoryIds.orEmpty() }.map { c ->
        linkedMapOf(
            "categoryId" to c.categoryId,
            "name" to c.name,
            "categorySort" to c.categorySort,
            "productSort" to all.filter { c.categoryId in it.categoryIds.orEmpty() }.indexOf(p) + 1,
        )
    }

    fun groups(list: List<MenuAttrGroup>?, attrType: Int) = list?.map { g ->
        linkedMapOf(
            "attributeGroupId" to g.attributeGroupId,
            "groupName" to g.groupName,
            "selectTypeEnum" to g.selectTypeEnum,
            "attributeDtoList" to g.attributeDtoList.orEmpty().map { a ->
                linkedMapOf(
                    "attributeId" to a.attributeId, "attributeName" to a.attributeName, "price" to a.price,
                    "attrType" to attrType, "autoChoose" to (a.autoChoose == true), "count" to 0, "itemStatus" to 1,
                    "saleStatus" to (a.saleStatus ?: "SALE_IN"), "onSale" to "ON_SALE", "weight" to a.weight,
                )
            },
            "selectMinCount" to g.selectMinCount,
            "selectMaxCount" to g.selectMaxCount,
        )
    }

    fun sellable(item: MenuPackageItem): Boolean {
        val sub = productOfSku(item.skuId) ?: return false
        val sku = sub.skuList?.firstOrNull { it.skuId == item.skuId }
        return !sub.soldOut && !sub.offShelf && sku?.soldOut != true && sku?.offShelf != true
    }

    val skus = p.skuList.orEmpty()
    val price = when {
        p.productEnum == "WEIGHING_SKU" -> (p.basePrice * gramsOf(p.saleUnit).toBigDecimal()).movePointLeft(3)
        skus.isEmpty() -> p.basePrice
        else -> p.basePrice + (skus.filter { !it.soldOut && !it.offShelf }.ifEmpty { skus }).minOf { it.price }
    }
    val abnormal = p.groupList.orEmpty().any { g -> g.skuList.orEmpty().count(::sellable) < g.selectMinCount }
    return linkedMapOf(
        "name" to p.name,
        "menuProductId" to p.productId,
        "productId" to p.productId,
        "basePrice" to p.basePrice,
        "productEnum" to p.productEnum,
        "saleStatus" to (p.saleStatus ?: "SALE_IN"),
        "onSale" to (p.onSale ?: "ON_SALE"),
        "imageUrl" to emptyList<String>(),
        "menuCategoryDtos" to categoryDtos,
        "attributeGroups" to groups(p.attributeGroups, 0),
        "ingredientGroups" to groups(p.ingredientGroups, 1),
        "practiceGroups" to groups(p.practiceGroups, 2),
        "selectedAttrs" to null,
        "skuList" to skus.map { s ->
            linkedMapOf(
                "spuId" to p.productId, "skuId" to s.skuId, "count" to 0, "name" to s.name, "price" to s.price,
                "saleStatus" to (s.saleStatus ?: "SALE_IN"), "onSale" to (s.onSale ?: "ON_SALE"), "showRoutine" to null,
                "showPrice" to text(p.basePrice + s.price), "unit" to "份", "unitCount" to 1, "packingFee" to s.packingFee,
            )
        },
        "desc" to p.desc,
        "labelDtoList" to emptyList<Any>(),
        "showPrice" to text(price),
        "packageStatus" to if (abnormal) "ABNORMAL" else "NORMAL",
        "groupList" to p.groupList?.map { g ->
            linkedMapOf(
                "packageGroupId" to g.packageGroupId,
                "groupName" to g.groupName,
                "skuList" to g.skuList.orEmpty().mapIndexed { i, item ->
                    val sub = productOfSku(item.skuId)
                    linkedMapOf(
                        "spuId" to sub?.productId, "skuId" to item.skuId, "count" to (item.count ?: 1),
                        "name" to sub?.name, "skuName" to sub?.skuList?.firstOrNull { it.skuId == item.skuId }?.name,
                        "addPrice" to item.addPrice, "showPrice" to text(item.addPrice), "sort" to i + 1, "itemStatus" to 1,
                        "details" to "", "hasAttributes" to (sub?.attrGroups()?.isNotEmpty() == true),
                        "onSale" to (sub?.onSale ?: "ON_SALE"), "saleStatus" to if (sellable(item)) "SALE_IN" else "SALE_OUT",
                    )
                },
                "groupTypeEnum" to g.groupTypeEnum,
                "selectMinCount" to g.selectMinCount,
                "selectMaxCount" to g.selectMaxCount,
            )
        },
        "categoryId" to p.categoryIds?.firstOrNull(),
        "packingFee" to p.packingFee,
        "basicNum" to 1,
        "addSaleNum" to 1,
        "useNumLimit" to false,
        "numLimit" to null,
        "availableTime" to linkedMapOf("fullTime" to true),
        "unit" to "份",
        "unitCount" to 1,
        "aliasName" to null,
        "activities" to emptyList<Any>(),
        "activityPrices" to null,
        "attrExcludes" to null,
        "peel" to p.peel,
        "saleUnit" to p.saleUnit,
        "unitTemplateId" to 0,
        "unitTemplateName" to null,
    )
}
