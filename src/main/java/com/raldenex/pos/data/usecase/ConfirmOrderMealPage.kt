/*
 * Source screen of a meal-out confirmation; decides which views refresh afterwards.
 */
package com.raldenex.pos.data.usecase

/**
 * ConfirmOrderMeal 源页面
 */
enum class ConfirmOrderMealPage {
    ORDER_LIST,
    ORDER_DETAIL,
    OUT_MEAL_BOARD
}
