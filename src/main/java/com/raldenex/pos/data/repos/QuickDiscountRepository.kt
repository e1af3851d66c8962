/*
 * Holds two lists of quick discounts fetched from OrderService: one for the whole order and one
 * for a single product, each exposed as a read-only StateFlow. Callers start a fetch with
 * getOrderQuickDiscounts or getGoodsQuickDiscounts. Each builds a request from the shop brand
 * object plus a type tag, then publishes the result. If getOrThrow throws, the assignment is
 * skipped and the flow keeps its previous list. clear and clearGoodsQuickDiscounts reset the lists
 * to empty.
 */
package com.raldenex.pos.data.repos

import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.OrderService
import com.raldenex.pos.data.response.OrderQuickDiscountDto
import com.raldenex.pos.utils.KeyValueUtil
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 快捷折扣仓储
 */
@Singleton
class QuickDiscountRepository
    @Inject
    constructor(
        private val api: OrderService,
    ) : BaseRepository() {
        // Starts empty, so collectors see an empty list before the first fetch completes.
        private val _orderQuickDiscounts = MutableStateFlow<List<OrderQuickDiscountDto>>(emptyList())
        val orderQuickDiscounts: StateFlow<List<OrderQuickDiscountDto>> = _orderQuickDiscounts
        private val _goodsQuickDiscounts = MutableStateFlow<List<OrderQuickDiscountDto>>(emptyList())
        val goodsQuickDiscounts: StateFlow<List<OrderQuickDiscountDto>> = _goodsQuickDiscounts

        suspend fun getOrderQuickDiscounts() {
            _orderQuickDiscounts.value = queryOrderQuickDiscount()
        }

        // Each call replaces the whole list, so goodsQuickDiscounts reflects only the most
        // recently requested skuId.
        suspend fun getGoodsQuickDiscounts(skuId: Long) {
            _goodsQuickDiscounts.value = queryGoodsQuickDiscount(skuId)
        }

        private suspend fun queryOrderQuickDiscount(): List<OrderQuickDiscountDto> =
            api
                .queryQuickDiscount(
                    KeyValueUtil.getShopBrandObject().apply { put("type", "WHOLE_ORDER_DISCOUNT") }.toRequestBody(),
                ).getOrThrow()

        // Uses the same endpoint as the whole-order query and differs only in the type tag and the
        // added productId field.
        private suspend fun queryGoodsQuickDiscount(skuId: Long): List<OrderQuickDiscountDto> =
            api
                .queryQuickDiscount(
                    KeyValueUtil
                        .getShopBrandObject()
                        .apply {
                            put("type", "ITEM_DISCOUNT")
                            put("productId", skuId)
                        }.toRequestBody(),
                ).getOrThrow()

        // Resets both lists, while clearGoodsQuickDiscounts below resets only the per-product one.
        fun clear() {
            _orderQuickDiscounts.value = emptyList()
            _goodsQuickDiscounts.value = emptyList()
        }

        fun clearGoodsQuickDiscounts() {
            _goodsQuickDiscounts.value = emptyList()
        }
    }
