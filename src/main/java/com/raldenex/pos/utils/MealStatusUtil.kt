/*
 * Looks up the MealStatusEnum that has the given code, or returns null when no constant has it.
 */
package com.raldenex.pos.utils

import com.raldenex.pos.data.enums.MealStatusEnum

/**
 * 出餐状态
 */
object MealStatusUtil {

    fun getMealStatus(mealStatus: Int): MealStatusEnum? {
        return MealStatusEnum.values().find { it.code == mealStatus }
    }
}
