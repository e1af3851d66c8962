package com.raldenex.pos.module.order.model

// 取餐类型枚举
enum class MealTypeEnum(val code: Int) {
    /**
     * Match on code, not ordinal: ordinal starts at 0, code at 1.
     */
    MEAL_BY_NOTIFICATION(1), // 广播取餐
    MEAL_BY_NUMBER(2),         // 按号取餐
    MEAL_TO_DESK(3)          // 送餐到桌
}
