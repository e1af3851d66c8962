/*
 * Converts a package group into a selector group using the shared product list in appViewModel.
 * SKUs are filtered by their product's shelf state. Each remaining one becomes an item carrying
 * the group's name, id and type, and the result takes the group's selection bounds.
 */
@file:JvmName("PackageSpuGroupItemKt")

package com.raldenex.pos.module.order.orderDetail.packageSpu

import com.raldenex.pos.appViewModel
import com.raldenex.pos.module.order.model.OnSaleEnum
import com.raldenex.pos.module.order.model.PackageGroup
import com.raldenex.pos.module.order.model.ProductDto
import com.raldenex.pos.module.order.model.findProductById

fun PackageGroup.getPackageSpuGroupItem(): PackageSpuGroupItem {
    val list: MutableList<PackageSpuSelectorItem> = mutableListOf()
    val productList: List<ProductDto>? = appViewModel.mProductInfoList.value

    // Keep only SKUs whose product is not on shelf
    skuList?.filter {
        // Products are looked up by spuId, else skuId; a missing product or a null list counts as
        // not on shelf, so that SKU is kept.
        val isOnSale = appViewModel.mProductInfoList.value?.findProductById(it.spuId ?: it.skuId)?.onSale == OnSaleEnum.ON_SHELF
        return@filter !isOnSale
    }?.let {

        list.addAll(it.map { packageSku ->
            return@map PackageSpuSelectorItem(
                attrId = packageSku.spuId ?: packageSku.skuId,
                skuId = packageSku.skuId,
                name = packageSku.name.toString(),
                addPrice = packageSku.addPrice,
                addCount = packageSku.count,
                groupName = groupName,
                groupId = packageGroupId,
                groupTypeEnum = groupTypeEnum,
                onSale = packageSku.onSale,
                saleStatus = productList?.findProductById(packageSku.spuId ?: packageSku.skuId)?.saleStatus,
                skuName = packageSku.skuName
            )
        })
    }

    // isSku is true whenever skuList exists, even if filtering left no items; the selected count
    // and price start at zero.
    return PackageSpuGroupItem(
        groupName = groupName,
        items = list,
        minCount = selectMinCount,
        maxCount = selectMaxCount,
        groupId = packageGroupId,
        groupTypeEnum = groupTypeEnum,
        isSku = skuList != null
    )
}
