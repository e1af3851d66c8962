/*
 * Loads a shop's group-buy activities and decides which ones the current cart can use. Each
 * backend request is a JSON body carrying the brand and shop ids from KeyValueUtil. The platform
 * list starts loading eagerly when the repository is built. handleCanUseGroupList publishes the
 * usable activity ids to canUseGroupList. filterActivityList then combines those ids with the
 * activity list from queryShopActivityList and the live cart to mark and narrow activities for
 * display.
 */
package com.raldenex.pos.data.repos

import com.raldenex.baselib.http.getOrNull
import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.CoroutineScopeFactory
import com.raldenex.baselib.utils.catchAll
import com.raldenex.baselib.utils.flowOnIO
import com.raldenex.baselib.utils.toRequestBody
import com.raldenex.pos.data.api.OrderService
import com.raldenex.pos.data.enums.GroupBuyPlatformEnum
import com.raldenex.pos.data.enums.ShopActivityFilterEnum
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.data.response.ShopActivityDto
import com.raldenex.pos.data.response.ShopActivityPlatformDto
import com.raldenex.pos.data.response.ShopActivityPlatformListDto
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.ProductEnum
import com.raldenex.pos.utils.KeyValueUtil
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import logcat.logcat
import org.json.JSONArray
import org.json.JSONObject

class ShopActivityListRepository @Inject constructor(
    private val mService: OrderService,
    private val cartRepo: CartRepository
) : BaseRepository() {

    companion object {
        /**
         * Shared by every instance because it sits in the companion object, and it is mutable, so
         * any caller's change is seen by all.
         */
        val filters = mutableListOf<ShopActivityFilterEnum>(
            ShopActivityFilterEnum.ALL, ShopActivityFilterEnum.DAI_JIN, ShopActivityFilterEnum.TAO_CAN
        )
    }

    private val ioScope = CoroutineScopeFactory.createScope()
    private val _canUseGroupList = MutableStateFlow<List<String>>(mutableListOf())
    val canUseGroupList: StateFlow<List<String>> = _canUseGroupList

    /**
     * Because of SharingStarted.Eagerly the query runs as soon as the repository is created, and
     * collectors see an empty list until it finishes.
     */
    val otherPlatforms: Flow<List<ShopActivityPlatformDto>> = flow {
        logcat { "otherPlatforms:query" }
        val response = queryShopActivityPlatforms()
        // A sentinel entry with id -1 is always placed first, ahead of the platforms the server
        // returns.
        val dataList = mutableListOf(ShopActivityPlatformDto(id = -1, platformName = "全部"))
        dataList.addAll(response.result)
        emit(dataList)
    }.catchAll()
        .flowOnIO().stateIn(ioScope, SharingStarted.Eagerly, emptyList())

    suspend fun handleCanUseGroupList(preOrder: PreviewOrderResp, cartItems: List<CartItem>) {
        _canUseGroupList.value = queryCanUseGroupList(preOrder, cartItems)
    }

    /**
     * The DTOs passed in are changed in place: isAvailable is rewritten on each object kept by the
     * type filter, so the caller's allActivityList objects change too.
     */
    fun filterActivityList(
        allActivityList: List<ShopActivityDto>, searchContent: String,
        selectedFilter: ShopActivityFilterEnum,
        canUseGroupList: List<String>
    ): MutableList<ShopActivityDto> {
        val activityList = when (selectedFilter) {
            ShopActivityFilterEnum.ALL -> {
                allActivityList
            }

            ShopActivityFilterEnum.DAI_JIN -> {
                allActivityList.filter { it.isDajin }
            }

            ShopActivityFilterEnum.TAO_CAN -> {
                allActivityList.filter { !it.isDajin }
            }
        }
        // 标记可用性
        activityList.forEach {
            if (it.groupBuyType == 1) {
                it.isAvailable = true
            } else {
                // Cart emptiness is read from cartRepo's live state, not from any list the caller
                // holds, so an empty cart makes every activity whose groupBuyType is not 1
                // unavailable.
                it.isAvailable = canUseGroupList.contains(it.activityId) && cartRepo.cartItems.value.isNotEmpty()
            }
        }

        return if (searchContent.isBlank()) {
            activityList.toMutableList()
        } else {
            activityList.filter {
                // Both sides are lowercased with Locale.ROOT, so the match ignores case and does
                // not depend on the device locale; for example, "Ab" matches a name "xaby".
                it.name.lowercase(Locale.ROOT).contains(searchContent.lowercase(Locale.ROOT))
            }.toMutableList()
        }
    }

    suspend fun queryShopActivityList(
        cartItems: List<CartItem>, platformEnum: GroupBuyPlatformEnum, otherPlatformId: Int
    ): List<ShopActivityDto> {
        val productList = JSONArray()
        for (it in cartItems) {
            val productItem = JSONObject()
            productItem.put("productId", it.orderDetailInfo.skuId)
            productItem.put("price", it.orderDetailInfo.skuPrice)
            productList.put(productItem)
        }
        // 不属于称重商品时，使用itemTotalPrice
        // 称重商品时，使用weightTotalPrice
        val productTotalPrice = cartItems.map {
            val weightTotalPrice = it.orderDetailInfo.weightTotalPrice
            if (it.productInfo.productEnum == ProductEnum.WEIGHING_SKU && weightTotalPrice != null) {
                it.orderDetailInfo.weightTotalPrice!!.toFloat()
            } else {
                it.orderDetailInfo.itemTotalPrice
            }
        }.sum()

        val platformCode = getPlatformCode(platformEnum, otherPlatformId)
        val request = JSONObject()
        request.put("brandId", KeyValueUtil.getBrandId())
        request.put("shopId", KeyValueUtil.getShopId())
        request.put("orderPrice", productTotalPrice)
        request.put("productList", productList)
        request.put("platform", platformCode)
        // getOrThrow means a failed response propagates to the caller instead of yielding an empty
        // list.
        return mService.queryShopActivityList(request.toRequestBody()).getOrThrow()
    }

    private fun getPlatformCode(gbpe: GroupBuyPlatformEnum, otherPlatformId: Int): Int {
        return when (gbpe) {
            // For Other, the id the user picked from otherPlatforms is sent instead of an enum
            // code.
            GroupBuyPlatformEnum.Other -> otherPlatformId
            else -> gbpe.code
        }
    }

    private suspend fun queryShopActivityPlatforms(): ShopActivityPlatformListDto {
        val request = JSONObject()
        request.put("brandId", KeyValueUtil.getBrandId())
        request.put("shopId", KeyValueUtil.getShopId())
        return mService.queryShopActivityPlatforms(request.toRequestBody()).getOrThrow()
    }

    private suspend fun queryCanUseGroupList(
        preOrder: PreviewOrderResp, cartItems: List<CartItem>
    ): List<String> {
        val request = JSONObject()
        request.put("brandId", KeyValueUtil.getBrandId())
        request.put("shopId", KeyValueUtil.getShopId())
        // The order price here is the preview's userPaidAmount, not the summed cart prices used by
        // queryShopActivityList.
        request.put("orderPrice", preOrder.userPaidAmount)
        val products = JSONArray()
        for (cartItem in cartItems) {
            val product = JSONObject()
            product.put("productId", cartItem.orderDetailInfo.skuId)
            product.put("price", cartItem.orderDetailInfo.skuPrice)
            product.put("categoryId", cartItem.orderDetailInfo.categoryId)
            product.put("skuCount", cartItem.orderDetailInfo.skuCount)
            products.put(product)
        }
        request.put("productList", products)
        // A failed call gives an empty list rather than an exception, so every activity whose
        // groupBuyType is not 1 is then shown as unavailable.
        val r = mService.queryCanUseGroupList(request.toRequestBody()).getOrNull()
        return r ?: emptyList()
    }
}
