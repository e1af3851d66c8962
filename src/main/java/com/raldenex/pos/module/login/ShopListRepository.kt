/*
 * Loads one page of shops for the stored brand, filtered by shop name, and maps each result with
 * ShopMapper. getShops wraps the remote call and works out whether another page exists.
 */
package com.raldenex.pos.module.login

import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.mapper.ShopMapper
import com.raldenex.pos.data.model.ShopModel
import com.raldenex.pos.data.response.SearchShopResp
import com.raldenex.pos.utils.KeyValueUtil

import javax.inject.Inject

import org.json.JSONObject

class ShopListRepository @Inject constructor(
    private val api: LoginService,
    private val mapper: ShopMapper,
) : BaseRepository() {

    /**
     * 获取门店列表
     */
    suspend fun getShops(page: Int,shopName:String?): Pair<MutableList<ShopModel>, Boolean> {
        val resp = getShopsRemote(page,shopName)
        val list = resp.shopInfoList.result.map { mapper.map(it) }.toMutableList()
        // Pages hold 20 items, the same as pageSize below. For example, page 2 with a total of 45
        // gives 40 < 45, so there is more to load; page 3 gives 60, so there is none.
        val hasMore = page.times(20) < resp.shopInfoList.total
        return Pair(list, hasMore)
    }

    private suspend fun getShopsRemote(pageNum: Int,shopName:String?= ""): SearchShopResp {
        val params = JSONObject().apply {
            put("brandId", KeyValueUtil.brandId)
            put("pageNum", pageNum)
            put("pageSize", 20)
            put("shopName",shopName)
        }.toRequestBody()
        // Only the first element of the unwrapped result is used.
        return api.searchShop(params).getOrThrow().first()
    }
}
