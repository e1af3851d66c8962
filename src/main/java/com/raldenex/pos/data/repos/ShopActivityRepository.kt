/*
 * Fetches the eat-in shop activities for the current brand, shop and member, maps each result
 * through ActivityMapper, and publishes the list on a read-only StateFlow. Observers see an empty
 * list until queryActivityList completes; if the request fails, getOrThrow throws and the flow
 * keeps its previous value.
 */
package com.raldenex.pos.data.repos

import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.api.OrderService
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.order.shopActivity.activity.ActivityDetailModel
import com.raldenex.pos.module.order.shopActivity.activity.ActivityMapper
import com.raldenex.pos.utils.KeyValueUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject
import javax.inject.Inject

class ShopActivityRepository @Inject constructor(private val mService: OrderService) :
    BaseRepository() {
    private val _activities = MutableStateFlow<List<ActivityDetailModel>>(emptyList())
    val activities: StateFlow<List<ActivityDetailModel>> = _activities

    suspend fun queryActivityList() {
        val memberInfo = appViewModel.memberInfo.value
        val request = JSONObject().apply {
            put("brandId", KeyValueUtil.getBrandId())
            put("shopId", KeyValueUtil.getShopId())
            put("platform", 12)
            put("orderType", OrderType.EAT_IN.value)
            // With no member loaded this is null, and org.json's put with a null value leaves the
            // key out of the request.
            put("memberId", memberInfo?.memberId)
        }
        val resp = mService.queryActivityList(request.toRequestBody()).getOrThrow()
        val mapper = ActivityMapper()
        // Replaces the whole list rather than merging, so activities from an earlier query are
        // dropped.
        _activities.value = resp.map { mapper.map(it) }
    }
}
