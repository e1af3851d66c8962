/*
 * Enumeration of two plain values, ALL and CANTEEN_FOOD_DINNER, with no fields or behaviour.
 */
package com.raldenex.pos.module.orderCenter.detail

enum class OrderDetailDescEnum {
    //全部，食堂套餐
    ALL,
    CANTEEN_FOOD_DINNER
}
