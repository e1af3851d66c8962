/*
 * Sort key selector that scans every given product for a regular, listed, on-sale product in the
 * category. Such categories yield false, and as Boolean sort keys false orders before true.
 */
package com.raldenex.pos.module.order

import com.raldenex.pos.module.order.model.CategoryDto
import com.raldenex.pos.module.order.model.OnSaleEnum
import com.raldenex.pos.module.order.model.ProductDto
import com.raldenex.pos.module.order.model.SaleStatusEnum

/**
 * 返回 true 表示该分类下没有“无活动、上架、在售中”的常规商品。
 */
internal class OrderViewModelInitCategoryDataSortedListClosure2(
    private val products: List<ProductDto>
) : (CategoryDto) -> Comparable<*>? {
    override fun invoke(categoryDto: CategoryDto): Comparable<*>? {
        products.forEach { product ->
            val hasActivity = product.activities?.isNotEmpty() == true
            val hasRegularAvailable = !hasActivity
                    && !product.menuCategoryDtos.isNullOrEmpty()
                    && product.onSale == OnSaleEnum.ON_SALE
                    && product.saleStatus == SaleStatusEnum.SALE_IN
                    && product.menuCategoryDtos?.map { it.categoryId }?.contains(categoryDto.categoryId) == true

            if (hasRegularAvailable) {
                // Returns at the first match. An empty product list falls through to true.
                return false
            }
        }
        return true
    }
}
