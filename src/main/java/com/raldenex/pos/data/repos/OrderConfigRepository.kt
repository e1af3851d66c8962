/*
 * Caches the shop's order configuration and holds the meal type currently selected for ordering.
 * getOrderConfig queries OrderService once and then serves the cached response until clear drops
 * it. selectedMealType starts at MEAL_BY_NOTIFICATION, and the setters overwrite its value
 * directly.
 */
package com.raldenex.pos.data.repos

import com.raldenex.baselib.http.getOrThrow
import com.raldenex.baselib.mvvm.BaseRepository
import com.raldenex.baselib.utils.catchAll
import com.raldenex.baselib.utils.toMutableStateFlow
import com.raldenex.pos.data.api.OrderService
import com.raldenex.pos.data.response.OrderConfigResp
import com.raldenex.pos.module.order.makeOrder.orderType.MealType
import com.raldenex.pos.module.order.model.MealTypeEnum
import com.raldenex.pos.utils.KeyValueUtil
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

@Singleton
class OrderConfigRepository @Inject constructor(
    private val orderService: OrderService,
) : BaseRepository() {
    private var orderConfigResp: OrderConfigResp? = null

    /** 默认取餐方式code */
    var defaultMealTypeCode: Int? = null

    /**
     * Queries only while nothing is cached. A failed query throws from getOrThrow and leaves the
     * cache null, so the next call retries.
     */
    suspend fun getOrderConfig(): OrderConfigResp {
        if (orderConfigResp == null) {
            orderConfigResp = queryOrderConfigRemote()
        }
        return orderConfigResp!!
    }

    private suspend fun queryOrderConfigRemote(): OrderConfigResp {
        val shopId = KeyValueUtil.getShopId()
        return orderService.queryOrderConfig(shopId).getOrThrow()
    }

    private val ioScope = CoroutineScope(Dispatchers.IO)

    /** 选中的取餐方式, 默认是 [MealTypeEnum.MEAL_BY_NOTIFICATION] */
    val selectedMealType: MutableStateFlow<MealType> = flow { emit(MealType("", MealTypeEnum.MEAL_BY_NOTIFICATION.code)) }
        .catchAll()
        .stateIn(ioScope, SharingStarted.Eagerly, MealType("", MealTypeEnum.MEAL_BY_NOTIFICATION.code))
        .toMutableStateFlow()

    fun setDefaultMealType() {
        // Falls back to MEAL_BY_NOTIFICATION when no default code is set, for example after clear.
        selectedMealType.value = MealType("", defaultMealTypeCode ?: MealTypeEnum.MEAL_BY_NOTIFICATION.code)
    }

    fun setCurrentEmptyMealType() {
        // Keeps the current code and only blanks the first field of the MealType.
        selectedMealType.value = MealType("", selectedMealType.value.code)
    }

    /**
     * selectedMealType is left untouched here, so call setDefaultMealType to reset the selection.
     */
    fun clear() {
        orderConfigResp = null
        defaultMealTypeCode = null
    }
}
