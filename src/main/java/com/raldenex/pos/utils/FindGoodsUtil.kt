/*
 * Looks up a skuId among products, matching a product's own id or an on-sale SKU of a package not
 * marked abnormal, and returns a Gson round-trip copy instead of the original.
 */
package com.raldenex.pos.utils

import com.google.gson.Gson
import com.raldenex.pos.module.order.model.OnSaleEnum
import com.raldenex.pos.module.order.model.PackageStatusEnum
import com.raldenex.pos.module.order.model.ProductDto

/**
 * 根据skuId,从全部商品中,找到指定的商品(商品或套餐)
 */
object FindGoodsUtil {
  fun findGoodsBySkuId(allProducts: List<ProductDto>, skuId: Long): ProductDto? {
    allProducts.forEach {
      // A productId match returns at once with the whole skuList kept; if several items match, the
      // earliest in list order wins.
      if (skuId == it.productId) {
        val dto = Gson().fromJson(Gson().toJson(it), ProductDto::class.java)
        return dto
      } else {
        if (it.packageStatus != PackageStatusEnum.ABNORMAL) {
          val skuList = it.skuList
          if (skuList != null && skuList.isNotEmpty()) {
            skuList.forEach { sku ->
              if (skuId == sku.skuId) {
                if (sku.onSale == OnSaleEnum.ON_SALE) {
                  // 复制商品，只保留匹配的sku
                  val dto = Gson().fromJson(Gson().toJson(it), ProductDto::class.java)
                  dto.skuList = mutableListOf(sku)
                  return dto
                }
              }
            }
          }
        }
      }
    }
    return null
  }
}
