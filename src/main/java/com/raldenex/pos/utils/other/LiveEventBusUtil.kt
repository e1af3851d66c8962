package com.raldenex.pos.utils.other

import com.jeremyliao.liveeventbus.LiveEventBus

object LiveEventBusUtil {
    fun refreshOrderList() {
        LiveEventBus.get("EVENT_UPDATE_ORDER_LIST").post("")
    }

    fun refreshOrderDetail() {
        LiveEventBus.get("UPDATE_ORDER_DETAIL").post("")
    }

    fun refreshOutMealBoard() {
        LiveEventBus.get("UPDATE_OUT_MEAL_BOARD").post("")
    }
}
