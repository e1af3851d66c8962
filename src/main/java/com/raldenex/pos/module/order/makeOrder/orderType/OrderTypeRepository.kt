/*
 * Gives the meal-type screen access to CheckoutApi; queryDeskList passes the query straight
 * through and casts the response to a desk list.
 */
package com.raldenex.pos.module.order.makeOrder.orderType

import com.raldenex.baselib.http.BaseResponse
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.pos.data.api.CheckoutApi
import javax.inject.Inject

/**
 * 堂食类型选择
 */
class OrderTypeRepository @Inject constructor(private val api: CheckoutApi) : BaseRepository() {
    /**
     * 查询店铺桌子信息
     */
    suspend fun queryDeskList(query: QueryDeskModel): BaseResponse<List<ShopDeskResponse>> {
        // The generic type is not checked at runtime, so a wrong element type fails only when the
        // list items are read.
        @Suppress("UNCHECKED_CAST")
        return api.queryDeskList(query) as BaseResponse<List<ShopDeskResponse>>
    }
}
