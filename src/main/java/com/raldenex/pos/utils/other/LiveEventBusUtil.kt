/*
 * Each method posts an empty string on one fixed LiveEventBus key. The post is the refresh signal
 * and the payload carries nothing.
 */
package com.raldenex.pos.utils.other

import com.jeremyliao.liveeventbus.LiveEventBus

object LiveEventBusUtil {
    fun refreshOrderList() {
        LiveEventBus.get<String>("EVENT_UPDATE_ORDER_LIST").post("")
    }

    fun refreshOrderDetail() {
        LiveEventBus.get<String>("UPDATE_ORDER_DETAIL").post("")
    }

    fun refreshOutMealBoard() {
        LiveEventBus.get<String>("UPDATE_OUT_MEAL_BOARD").post("")
    }
}
