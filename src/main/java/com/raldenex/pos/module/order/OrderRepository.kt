/*
 * Wraps OrderService calls for order lookup by scanned code, shop remarks and prepare-board
 * status. Each request is built from the shop and brand IDs in KeyValueUtil. makeOrderArgument and
 * headRemarks hold state that callers share, and nothing here sets them.
 */
package com.raldenex.pos.module.order

import androidx.lifecycle.MutableLiveData
import com.raldenex.baselib.http.BaseResponse
import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.OrderService
import com.raldenex.pos.data.response.PrepareBoardDto
import com.raldenex.pos.appViewModel
import com.raldenex.pos.module.order.model.QueryOrderInfoByCodeModel
import com.raldenex.pos.module.order.model.QueryOrderInfoByCodeResponse
import com.raldenex.pos.module.order.remark.ShopRemarksModel
import com.raldenex.pos.module.order.remark.ShopRemarksResponse
import com.raldenex.pos.utils.KeyValueUtil
import android.os.Bundle
import javax.inject.Inject

class OrderRepository @Inject constructor(private val mService: OrderService) : BaseRepository() {
    var makeOrderArgument: Bundle? = null
    val headRemarks = MutableLiveData<String>()
    suspend fun scanCodeToGetOrderNumber(code:String): BaseResponse<QueryOrderInfoByCodeResponse> {
        // The operator nickname comes from the app-wide user info. If any link in that chain is
        // null, toString sends the text "null".
        return mService.scanCodeToGetOrderInfo(QueryOrderInfoByCodeModel(KeyValueUtil.shopId, KeyValueUtil.brandId, code, appViewModel.userInfo.value?.shUserResponse?.nickname.toString()))
    }
    suspend fun queryShopRemarks(): BaseResponse<ShopRemarksResponse> {
        return mService.queryShopRemarks(ShopRemarksModel(shopId = KeyValueUtil.shopId, brandId = KeyValueUtil.brandId))
    }
    /**
     * Unlike the other two methods, this one unwraps the BaseResponse with getOrThrow and returns
     * the PrepareBoardDto directly instead of the raw response.
     */
    suspend fun queryPrepareBoardStatus(): PrepareBoardDto {
        return mService.queryPrepareBoardStatus(with(KeyValueUtil) { getShopBrandObject() }.apply {
            // The shop and brand object gets mealStatus 1 and channelType 1 added before it is
            // sent as the request body.
            put("mealStatus", 1)
            put("channelType", 1)
        }.toRequestBody()).getOrThrow()
    }
}
