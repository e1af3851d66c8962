/*
 * Loads the shop's pickup sites from the order-center API and keeps them in memory as filter
 * options built from each site's name and id. getPickupSites returns the held list when it is
 * non-empty. Otherwise it requests one page of up to 50000 sites, maps the result and stores it.
 */
package com.raldenex.pos.data.repos.orderCenter

import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.OrderCenterApi
import com.raldenex.pos.data.response.orderCenter.OrderPickupSiteResp
import com.raldenex.pos.module.orderCenter.filter.OrderCenterFilterModel
import com.raldenex.pos.utils.KeyValueUtil
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PickupSiteRepository @Inject constructor(
    private val api: OrderCenterApi
) : BaseRepository() {
    /**
     * An empty list means "not loaded", so an empty remote result leads to a new request on every
     * call.
     */
    private var pickupSiteFilters: List<OrderCenterFilterModel> = emptyList()

    suspend fun getPickupSites(): List<OrderCenterFilterModel> {
        if (pickupSiteFilters.isNotEmpty()) return pickupSiteFilters
        pickupSiteFilters = queryPickupSitesRemote().result
            .map { OrderCenterFilterModel(it.name, it.id) }
        return pickupSiteFilters
    }

    private suspend fun queryPickupSitesRemote(): OrderPickupSiteResp {
        // Takes the shop/brand object from KeyValueUtil and adds paging fields before turning it
        // into the request body.
        val body = KeyValueUtil.getShopBrandObject().apply {
            put("pageNum", 1)
            put("pageSize", 50000)
        }.toRequestBody()

        // If getOrThrow throws, nothing is stored and the next getPickupSites call requests again.
        return api.queryPickupSites(body).getOrThrow()
    }
}
