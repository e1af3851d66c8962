/*
 * Keeps cart item totals per product ID and per category ID, and turns product and category lists
 * into wrappers that carry those totals. updateData rebuilds both maps, and the extension
 * functions then read one map, giving zero to any ID it lacks.
 */
package com.raldenex.pos.module.order

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.pos.data.model.CartCountModel
import com.raldenex.pos.module.order.model.CategoryDto
import com.raldenex.pos.module.order.model.CategoryWrapper
import com.raldenex.pos.module.order.model.ProductDto
import com.raldenex.pos.module.order.model.ProductWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CartCountViewModel @Inject constructor() : BaseViewModel() {

    val productCountMap: MutableMap<Long, Int> = mutableMapOf() // 商品ID对应的数据
    val categoryCountMap: MutableMap<Long, Int> = mutableMapOf() // 分类ID对应的数据

    fun updateData(data: List<CartCountModel>, categories: List<CategoryDto>) {
        // Clearing first makes each call a full recount rather than adding to earlier totals.
        clearData()
        data.forEach { item ->
            productCountMap[item.productId] = (productCountMap[item.productId] ?: 0) + item.count

            // distinct stops a repeated category from counting twice, and only categories found in
            // categories are counted. An item of count 2 with categoryIds [5,5,9], where only 5 is
            // known, adds 2 to category 5 and nothing to category 9.
            item.categoryIds.distinct().forEach { id ->
                categories.firstOrNull { it.categoryId == id }?.let {
                    categoryCountMap[id] = (categoryCountMap[id] ?: 0) + item.count
                }
            }
        }
    }
    fun clearData(){
        productCountMap.clear()
        categoryCountMap.clear()
    }
}

/**
 * 重新处理分类数量
 */
fun List<CategoryDto>.buildCategoryWrapper(map: Map<Long, Int>): List<CategoryWrapper> {
    return this.map { item ->
        CategoryWrapper(item, map[item.categoryId] ?: 0)
    }
}

/**
 * 重新处理商品数量
 */
fun List<ProductDto>.buildProductWrapper(map: Map<Long, Int>): List<ProductWrapper> {
    return this.map { item ->
        ProductWrapper(item, map[item.productId] ?: 0)
    }
}
