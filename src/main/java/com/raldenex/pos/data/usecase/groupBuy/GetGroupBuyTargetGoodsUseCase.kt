/*
 * Picks one product that a group-buy ticket can be redeemed on. It matches the ticket's ids
 * against every product held by the order view model, keeps the sellable matches and returns the
 * first one, or null.
 */
package com.raldenex.pos.data.usecase.groupBuy

import com.google.gson.Gson
import com.raldenex.pos.data.response.ShopActivityDto
import com.raldenex.pos.module.order.model.OnSaleEnum
import com.raldenex.pos.module.order.model.ProductDto
import com.raldenex.pos.module.order.model.SaleStatusEnum
import com.raldenex.pos.module.order.orderViewModel
import javax.inject.Inject

class GetGroupBuyTargetGoodsUseCase @Inject constructor() {
    operator fun invoke(ticketInfo: ShopActivityDto): ProductDto? {
        // orderViewModel must be set before this runs, or the !! throws.
        val activityProducts = getActivityProducts(ticketInfo, orderViewModel!!.allProducts)
        if (activityProducts.isEmpty()) {
            return null
        }
        return filterOutGoods(activityProducts).firstOrNull()
    }

    // 券的商品 id 既可能是商品 id，也可能是单个 sku 的 id
    private fun getActivityProducts(tickInfo: ShopActivityDto, allProducts: List<ProductDto>): List<ProductDto> {
        val list = mutableListOf<ProductDto>()
        for (dto in allProducts) {
            // One product can be added several times: once for its own id and once for each sku
            // whose id is listed.
            if (tickInfo.productIds.contains(dto.productId)) {
                // A Gson round trip gives a separate copy, so the later skuList change leaves the
                // shared product untouched.
                list.add(Gson().fromJson(Gson().toJson(dto), ProductDto::class.java))
            }
            for (id in tickInfo.productIds) {
                val skuList = dto.skuList ?: continue
                for (sku in skuList) {
                    if (id == sku.skuId) {
                        val copy = Gson().fromJson(Gson().toJson(dto), ProductDto::class.java)
                        // Narrows the copy to the single matched sku.
                        copy.skuList = mutableListOf(sku)
                        list.add(copy)
                    }
                }
            }
        }
        return list
    }

    private fun filterOutGoods(productList: List<ProductDto>): List<ProductDto> {
        val list = mutableListOf<ProductDto>()
        for (dto in productList) {
            if (dto.onSale != OnSaleEnum.ON_SHELF && dto.saleStatus != SaleStatusEnum.SALE_OUT) {
                val matchedSkus = dto.skuList?.filter {
                    it.onSale == OnSaleEnum.ON_SALE && it.saleStatus != SaleStatusEnum.SALE_OUT
                }
                // 有 sku 但没有一个符合条件时跳过该商品
                if (!dto.skuList.isNullOrEmpty() && matchedSkus?.isEmpty() == true) {
                    continue
                }
                list.add(dto)
            }
        }
        return list
    }
}
